package com.jaltaren.jing.bean;

/**
 * Event bus message: set this ringtone as the phone's.
 */
public class EB_SetRing {
    public final String id;
    public final String audioUrl;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
    }
}
