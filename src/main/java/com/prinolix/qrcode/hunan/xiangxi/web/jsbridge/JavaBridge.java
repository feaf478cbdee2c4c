/*
 * Entry point exposed to page JavaScript. call() decodes a URL-encoded message and routes it to
 * the host's JsHandlerManager, either as return data or as a signal to flush queued requests.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class JavaBridge {

  private ISuperWebHost host;

  public JavaBridge(@NonNull ISuperWebHost superWebHost) {
    this.host = superWebHost;
  }

  @JavascriptInterface
  public void call(final String message) {
    // JavascriptInterface methods run off the UI thread, so the handling is posted to the
    // WebView's thread.
    host.getWebView().post(new Runnable() {
      @Override
      public void run() {
        String data = null;
        try {
          data = URLDecoder.decode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        }
        // A message that fails to decode, such as one with a malformed percent escape, leaves data
        // null and is dropped.
        if (data != null && host != null) {
          JsHandlerManager handlerManager = host.getJsHandlerManager();
          if (data.startsWith("yy://return/")) {
            //接收到的是一个回调数据
            handlerManager.handlerReturnData(data);
          } else if (data.startsWith("yy://")) {
            //接收的是一个js的请求数据
            handlerManager.flushMessageQueue();
          }
        }
      }
    });
  }
}
