package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.app.Activity;

import com.google.gson.JsonObject;

import okhttp3.Callback;

/**
 * 卡业务网关：充值前验卡（卡号、金额，单位分）
 */
public class PayRequestUtils {

    public static void requestCheckCard(Activity activity, String cardNo, String amount, Callback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("cardNo", cardNo);
        data.addProperty("amount", amount);
        QrcodeRequestUtils.post("checkCard", data, callback);
    }
}
