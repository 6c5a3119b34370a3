package com.jaltaren.jing.bean;

/**
 * A login's answer as LoginActivity receives it.
 */
public class LoginBean extends LoginNewBean {
}
