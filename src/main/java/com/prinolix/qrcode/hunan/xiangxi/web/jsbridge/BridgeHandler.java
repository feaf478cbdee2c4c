/*
 * Contract for each bridge handler. exec does the work, handler is the entry point that receives
 * the reply callback, the jsCallback methods send replies, and the on* methods relay page and
 * Activity lifecycle events.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import org.json.JSONObject;

@Keep
public interface BridgeHandler {

  void exec(BridgeTransferData data);

  void handler(BridgeTransferData data, CallBackFunction callBackFunction);

  void jsCallback(BridgeProcessResult result);

  void jsCallbackError(String message);

  void jsCallbackForRaw(String json);

  void jsCallbackSuccess(@Nullable JSONObject data);

  void jsRetainCallback(BridgeProcessResult result);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onAppear();

  void onDestroy();

  void onDisappear();

  void onRemove();

  void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
}
