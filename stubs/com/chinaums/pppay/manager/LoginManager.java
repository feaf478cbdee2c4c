// Stand-in for the payment SDK's missing part (not served): the signed-in pay user.
package com.chinaums.pppay.manager;

import com.chinaums.pppay.model.PayInfo;

public class LoginManager {
    static PayInfo user;

    public static void saveLogin(PayInfo payInfo, String userId) {
        user = payInfo;
        user.userId = userId;
    }

    public static void saveUser(PayInfo payInfo, String userId) {
        saveLogin(payInfo, userId);
    }

    public static void logout() {
        user = null;
    }

    public static void reset() {
        logout();
    }

    public static String getUserId() {
        return user == null ? null : user.userId;
    }

    public static String getAccountName() {
        return user == null ? null : user.userName;
    }
}
