package com.jaltaren.jing.bean;

/**
 * A login's answer: the authorization for later requests and the user's id.
 */
public class LoginNewBean {
    public String authorization;
    public String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "LoginNewBean{userId=" + userId + "}";
    }
}
