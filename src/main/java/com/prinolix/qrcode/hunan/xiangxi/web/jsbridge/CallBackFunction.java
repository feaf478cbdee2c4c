/*
 * Receives the serialized reply string that a handler sends back to the page.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

public interface CallBackFunction {
  void onCallBack(String data);
}
