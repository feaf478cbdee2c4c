/*
 * Carries one bridge request: the raw argument string and its parsed JSON form.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.support.annotation.Keep;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class BridgeTransferData {

  public String args;
  public JSONObject argsJson;

  public static BridgeTransferData parseData(String args) {
    BridgeTransferData data = new BridgeTransferData();
    data.args = args;
    // argsJson stays null when args is null, empty or not valid JSON. args is kept as given in
    // every case.
    if (!TextUtils.isEmpty(args)) {
      try {
        data.argsJson = new JSONObject(args);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return data;
  }
}
