/*
 * Static registry that maps bridge method names to handler class names, filled with five built-in
 * entries when the class loads. createJsHandler creates the mapped class by reflection through its
 * public constructor that takes ISuperWebHost. isBridgeSupport reports whether a name is mapped.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.support.annotation.Keep;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.handler.GetLocationHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.handler.OpenMapHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.handler.OpenPageHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.handler.RequestPermissionJsHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.handler.StopLocationHandler;

import java.lang.reflect.Constructor;
import java.util.HashMap;

@Keep
public final class JsBridgeManager {

  private static final HashMap<String, String> METHOD_CLASS_MAP = new HashMap<>();

  static {
    registerJsHandlers();
  }

  private JsBridgeManager() {
  }

  public static void addJsHandler(String name, Class<? extends BaseHandler> clazz) {
    // Replaces any class already registered under the same name.
    METHOD_CLASS_MAP.put(name, clazz.getName());
  }

  static BaseHandler createJsHandler(ISuperWebHost host, String name, BaseHandler defaultHandler) {
    BaseHandler handler;
    try {
      // Any failure is caught and the given default handler is returned instead. This covers an
      // unmapped name, a class that cannot be loaded and a class without that constructor.
      Class<?> clazz = host.getContext().getClassLoader().loadClass(METHOD_CLASS_MAP.get(name));
      Constructor<?> constructor = clazz.getConstructor(ISuperWebHost.class);
      handler = (BaseHandler) constructor.newInstance(host);
    } catch (Throwable e) {
      handler = defaultHandler;
      e.printStackTrace();
    }
    return handler;
  }

  static boolean isBridgeSupport(String name) {
    return METHOD_CLASS_MAP.get(name) != null;
  }

  private static void registerJsHandlers() {
    METHOD_CLASS_MAP.put("openPage", OpenPageHandler.class.getName());
    METHOD_CLASS_MAP.put("openMap", OpenMapHandler.class.getName());
    METHOD_CLASS_MAP.put("requestPermission", RequestPermissionJsHandler.class.getName());
    METHOD_CLASS_MAP.put("getLocation", GetLocationHandler.class.getName());
    METHOD_CLASS_MAP.put("stopLocating", StopLocationHandler.class.getName());
  }
}
