/*
 * Base for bridge handlers. handler() records the reply callback and the request, checks that the
 * host still exists, then passes the request to the subclass's exec(). Subclasses reply through
 * the jsCallback methods, and every one of them ends in the CallBackFunction stored by the latest
 * handler() call. Those replies therefore work only after handler() has run. The host is held
 * weakly, and the lifecycle hooks are no-ops by default for subclasses to override.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class BaseHandler implements BridgeHandler {

  private BridgeTransferData bridgeTransferData;

  /**
   * Held weakly so a handler that outlives its page does not keep the host alive. Once the host is
   * collected, getActivity() and getSuperWebHost() return null.
   */
  private WeakReference<ISuperWebHost> superWebHost;
  /**
   * Holds the application context rather than the host's, so keeping it does not retain an
   * Activity.
   */
  @Keep protected Context context;

  private CallBackFunction callBackFunction;

  public BaseHandler(@NonNull ISuperWebHost superWebHost) {
    this.superWebHost = new WeakReference<>(superWebHost);
    this.context = superWebHost.getContext().getApplicationContext();
  }

  /** 返回Activity对象 */
  @Keep
  protected @Nullable Activity getActivity() {
    if (null != superWebHost && superWebHost.get() != null) {
      return superWebHost.get().getActivity();
    }
    return null;
  }

  @Keep
  protected Context getApplicationContext() {
    return context;
  }

  public BridgeTransferData getBridgeTransferData() {
    return bridgeTransferData;
  }

  @Keep
  protected ISuperWebHost getSuperWebHost() {
    if (null != superWebHost && superWebHost.get() != null) {
      return superWebHost.get();
    }

    return null;
  }

  @Override
  public void handler(BridgeTransferData data, CallBackFunction callBackFunction) {
    // Stored before the host check so that the error reply below has a callback to go to.
    this.callBackFunction = callBackFunction;
    ISuperWebHost superWebHost = getSuperWebHost();
    if (null == superWebHost) {
      jsCallbackError("getSuperWebHost == null");
      return;
    }
    // Saved before exec() so subclasses can read the current request through
    // getBridgeTransferData().
    bridgeTransferData = data;
    exec(data);
  }

  @Override
  public void jsCallback(BridgeProcessResult result) {
    if (null == result) {
      result = new BridgeProcessResult();
    }

    // A "retain" key in data is copied into result.retain. For example, data {"retain":true} gives
    // retain true, while a non-boolean value gives false. Null data is replaced by an empty
    // object, so the reply always carries one.
    if (null != result.data) {
      if (result.data.has("retain")) {
        result.retain = result.data.optBoolean("retain", false);
      }
    } else {
      result.data = new JSONObject();
    }

    callBackFunction.onCallBack(result.toString());
  }

  @Override
  public void jsCallbackError(String message) {
    BridgeProcessResult result = BridgeProcessResult.getErrorBean();
    result.message = message;
    this.jsCallback(result);
  }

  @Override
  public void jsCallbackForRaw(String json) {
    // Sends the string as given, without the BridgeProcessResult wrapping.
    callBackFunction.onCallBack(json);
  }

  @Override
  public void jsCallbackSuccess(@Nullable JSONObject data) {
    BridgeProcessResult result = BridgeProcessResult.getSuccessBean();
    result.data = data;
    this.jsCallback(result);
  }

  @Override
  public void jsRetainCallback(BridgeProcessResult result) {
    if (null == result) {
      result = new BridgeProcessResult();
    }

    if (null == result.data) {
      result.data = new JSONObject();
    }
    // Forced to true whatever the caller set, unlike jsCallback, which reads it from data.
    result.retain = true;
    callBackFunction.onCallBack(result.toString());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent resultData) {}

  @Override
  public void onAppear() {}

  @Override
  public void onDestroy() {}

  @Override
  public void onDisappear() {}

  @Override
  public void onRemove() {}

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {}
}
