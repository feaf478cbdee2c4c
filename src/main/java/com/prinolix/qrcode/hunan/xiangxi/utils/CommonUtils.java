package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    /**
     * The text with the characters from start to end shown in color and clickable: a click there
     * calls listener. The TextView needs a LinkMovementMethod to pass the click on.
     */
    public static CharSequence getClickableSpan(String text, final int color, int start, int end, final View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
