// Stand-in for the payment SDK's missing part (not served): keeps the last object of each type.
package com.chinaums.pppay.cache;

import java.util.HashMap;

public class ObjectCache {
    static final HashMap<Class<?>, Object> objects = new HashMap<Class<?>, Object>();

    public static void save(Object object, Class<?> type) {
        objects.put(type, object);
    }
}
