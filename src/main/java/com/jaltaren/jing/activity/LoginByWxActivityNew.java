package com.jaltaren.jing.activity;

/**
 * The sign-in screen that the app opens.
 */
public class LoginByWxActivityNew extends LoginByWxActivity {
}
