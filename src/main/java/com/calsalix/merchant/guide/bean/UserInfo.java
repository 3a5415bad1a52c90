/*
 * Keeps one instance, created when the class is initialised and returned by getInstance, so every
 * caller shares the same token and autoLogin values.
 */
package com.calsalix.merchant.guide.bean;

/**
 * In-memory session state of the signed-in user (not parsed from JSON).
 */
public class UserInfo {

    private static final UserInfo instance = new UserInfo();

    private String token;
    private boolean autoLogin;

    public static UserInfo getInstance() {
        return instance;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
