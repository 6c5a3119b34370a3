package com.jaltaren.jing.bean;

/**
 * A login's answer: the authorization for later requests, the user's id and the server's app
 * configuration.
 */
public class LoginNewBean {
    public String authorization;
    public String userId;
    public MyAppServerConfigInfo config;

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
