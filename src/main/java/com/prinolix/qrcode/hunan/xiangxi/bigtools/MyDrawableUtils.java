/*
 * Wraps ContextCompat.getDrawable so callers turn a drawable resource id into a Drawable for the
 * given context.
 */
package com.prinolix.qrcode.hunan.xiangxi.bigtools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

public class MyDrawableUtils {

    public static Drawable getDrawble(Context context, @DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
