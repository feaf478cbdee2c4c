package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

/**
 * The reply of a sign-in: the uid and token every later request carries.
 */
public class LoginBean {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
