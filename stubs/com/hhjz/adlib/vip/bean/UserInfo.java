/*
 * Stand-in for the ad SDK's user bean (com.hhjz.adlib, not served); the API server's user info.
 */
package com.hhjz.adlib.vip.bean;

public class UserInfo {
    public String uuid;
    public String nikeName;
    public String phoneNo;
    public String iconPath;
    /**
     * "1" for a member.
     */
    public String memberStatus;
    public boolean visitor;

    public String getUuid() {
        return uuid;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public boolean isVisitor() {
        return visitor;
    }
}
