package com.prinolix.qrcode.hunan.xiangxi.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user: login state, phone number, and the uid and token that every backend request
 * carries. One instance per process, bound to a private preferences file by init.
 */
public class SharePreferenceLogin {
    private static final String SHARELOGIN = "SHARELOGIN";
    private static final String KEY_LOGIN_STATUS = "KEY_LOGIN_STATUS";
    private static final String KEY_LOGIN_PHONE = "KEY_LOGIN_PHONE";
    private static final String KEY_UID = "KEY_UID";
    private static final String KEY_TOKEN = "KEY_TOKEN";

    private static SharePreferenceLogin instance;
    private SharedPreferences share;

    public static synchronized SharePreferenceLogin getInstance() {
        if (instance == null) {
            instance = new SharePreferenceLogin();
        }
        return instance;
    }

    public void init(Context context) {
        share = context.getApplicationContext().getSharedPreferences(SHARELOGIN, Context.MODE_PRIVATE);
    }

    public boolean getLoginStatus() {
        return share.getBoolean(KEY_LOGIN_STATUS, false);
    }

    public String getLoginPhone() {
        return share.getString(KEY_LOGIN_PHONE, "");
    }

    public String getUid() {
        return share.getString(KEY_UID, "");
    }

    public String getToken() {
        return share.getString(KEY_TOKEN, "");
    }

    /** Stores a successful sign-in. */
    public boolean saveLogin(String phone, String uid, String token) {
        return share.edit().putBoolean(KEY_LOGIN_STATUS, true).putString(KEY_LOGIN_PHONE, phone)
                .putString(KEY_UID, uid).putString(KEY_TOKEN, token).commit();
    }

    /** Signing out forgets everything the sign-in stored. */
    public boolean clear() {
        return share.edit().clear().commit();
    }
}
