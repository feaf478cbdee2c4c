/*
 * Helpers that turn server JSON text into objects. parseAllInfo fills an object of the given
 * instance's class using Gson, and parseJson pulls the respCode, respMsg and data fields into a
 * three-item list.
 */
package com.prinolix.qrcode.hunan.xiangxi.net;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonComomUtils {

    /*解析数据，失败时返回传入的对象*/
    public static Object parseAllInfo(String jsondata, Object o) {

        Gson gson = new Gson();
        try {
            // o.getClass() chooses the target type, so o must be non-null. Any parse exception is
            // swallowed, and the passed-in o is returned as the fallback.
            o = gson.fromJson(jsondata, o.getClass());
        } catch (Exception e) {
        }
        return o;
    }

    /* 解析返回json格式的数据 respCode等3个数据 list<String> */
    public static ArrayList<String> parseJson(String returninfo){
        ArrayList<String> list = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(returninfo);
            list.add(obj.getString("respCode"));
            list.add(obj.getString("respMsg"));
            list.add(obj.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key or malformed text gives null rather than a partial list, so every
            // caller must check for null.
            return null;
        }
        return list;
    }

}
