package com.jaltaren.jing.bean;

/**
 * One line that runs across the VIP page.
 */
public class BarrageInfo {
    public String content;
}
