package com.jaltaren.jing.bean;

/**
 * The app configuration the server hands out.
 */
public class MyAppServerConfigInfo {

    /**
     * Non-zero where only phone-number sign-in is offered.
     */
    public int provinceStatus;
    /**
     * 1 while video ads (and so the buy-or-watch dialog) are on.
     */
    public int videoAdStatus;
    /**
     * An inner ad shows every forceAdICount media switches.
     */
    public int forceAdICount;

    public int getProvinceStatus() {
        return provinceStatus;
    }

    public boolean canShowVideoAD() {
        return videoAdStatus == 1;
    }

    public int getForceAdICount() {
        return forceAdICount;
    }
}
