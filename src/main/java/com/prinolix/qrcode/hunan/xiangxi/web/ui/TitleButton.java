package com.prinolix.qrcode.hunan.xiangxi.web.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A title bar button: an icon and/or a word, and its click listener.
 */
public class TitleButton extends TextView {

    public TitleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The button's default look. Without a title it keeps the word of its layout.
     */
    public void setFallbackUi(String title, int icon, View.OnClickListener listener, boolean visible) {
        if (!TextUtils.isEmpty(title)) {
            setText(title);
        }
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        setListener(listener);
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBitmap(Bitmap bitmap, View.OnClickListener listener) {
        setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null, null);
        setListener(listener);
    }

    /**
     * Shows the title, or else the icon text.
     */
    public void setIconText(String title, String iconStr) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        setText(TextUtils.isEmpty(title) ? iconStr : title);
    }

    public void setListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public static class Params {
        public String title;
        public int icon;
        public String iconStr;
        public Bitmap bitmap;
        public View.OnClickListener listener;
        public boolean disable;
    }
}
