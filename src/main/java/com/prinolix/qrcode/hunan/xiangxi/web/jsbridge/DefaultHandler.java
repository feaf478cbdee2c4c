/*
 * Fallback handler for messages that have no registered handler. It logs the raw arguments and
 * replies with an error that contains them.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.util.Log;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;

public class DefaultHandler extends BaseHandler {

  private String TAG = "DefaultHandler";

  public DefaultHandler(ISuperWebHost superWebHost) {
    super(superWebHost);
  }

  @Override
  public void exec(BridgeTransferData data) {
    Log.e(TAG, "there is no handler for this message " + data.args);
    jsCallbackError("There is no handler for this message" + data.args);
  }
}
