/*
 * Holds one JSON string of the city QR parameters in a private preferences file.
 * LoadQrcodeParamAction writes it, and the signed-in request actions parse it for the parameter
 * version they send.
 */
package com.prinolix.qrcode.hunan.xiangxi.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The city QR parameters as the backend sent them (JSON of LoadQrcodeParamBean).
 */
public class SharePreferenceParam {
    private static final String SHAREPARAM = "SHAREPARAM";
    private static final String KEY_PARAM_INFOS = "KEY_PARAM_INFOS";

    private final SharedPreferences share;

    public SharePreferenceParam(Context context) {
        share = context.getApplicationContext().getSharedPreferences(SHAREPARAM, Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string until saveParamInfos has been called.
     */
    public String getParamInfos() {
        return share.getString(KEY_PARAM_INFOS, "");
    }

    public boolean saveParamInfos(String json) {
        return share.edit().putString(KEY_PARAM_INFOS, json).commit();
    }
}
