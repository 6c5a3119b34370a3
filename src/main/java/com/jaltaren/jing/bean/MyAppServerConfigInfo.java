package com.jaltaren.jing.bean;

/**
 * The app configuration the server hands out.
 */
public class MyAppServerConfigInfo {

    /**
     * Non-zero where only phone-number sign-in is offered.
     */
    public int provinceStatus;

    public int getProvinceStatus() {
        return provinceStatus;
    }
}
