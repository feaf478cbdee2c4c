/*
 * Turns any object into a JSON string with Gson, leaving HTML characters such as < and &
 * unescaped.
 */
package com.prinolix.qrcode.hunan.xiangxi.bigtools;

import com.google.gson.GsonBuilder;

public class ParamGSONUtils {

    public static String beanToString(Object object){
        return new  GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }
}
