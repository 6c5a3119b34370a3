/*
 * Stand-in for Umeng one-click sign-in's result (com.umeng.umverify, not served): {"code","msg","token"}.
 */
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {
    public String code;
    public String msg;
    public String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
