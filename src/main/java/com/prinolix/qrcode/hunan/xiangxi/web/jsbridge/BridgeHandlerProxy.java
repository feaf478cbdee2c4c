/*
 * InvocationHandler that forwards every proxied call to one wrapped BaseHandler by reflection.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class BridgeHandlerProxy implements InvocationHandler {

  private BaseHandler handler;

  BridgeHandlerProxy(BaseHandler handler) {
    this.handler = handler;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
    // Exceptions thrown by the handler come back wrapped in InvocationTargetException.
    return method.invoke(handler, args);
  }
}
