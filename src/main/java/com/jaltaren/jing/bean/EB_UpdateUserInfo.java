package com.jaltaren.jing.bean;

/**
 * Event bus message: the user's info changed.
 */
public class EB_UpdateUserInfo {
    public final boolean updated;

    public EB_UpdateUserInfo(boolean updated) {
        this.updated = updated;
    }
}
