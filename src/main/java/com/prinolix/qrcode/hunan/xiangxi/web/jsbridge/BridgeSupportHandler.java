/*
 * Answers whether a bridge method name is registered with JsBridgeManager.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.support.annotation.NonNull;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeSupportHandler extends BaseHandler {

  public BridgeSupportHandler(@NonNull ISuperWebHost superWebHost) {
    super(superWebHost);
  }

  @Override
  public void exec(BridgeTransferData data) {
    // Expects argsJson to be non-null, meaning args parsed as JSON. For example,
    // {"method":"openMap"} replies {"isSupport":true}, and an unregistered or missing name gives
    // false.
    String method = data.argsJson.optString("method");
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("isSupport", JsBridgeManager.isBridgeSupport(method));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    jsCallbackSuccess(jsonObject);
  }
}
