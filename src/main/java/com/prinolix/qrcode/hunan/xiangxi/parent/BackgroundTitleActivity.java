package com.prinolix.qrcode.hunan.xiangxi.parent;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * A titled screen whose title bar takes a colour of the screen's choosing, so that a background
 * can show through it.
 */
public abstract class BackgroundTitleActivity extends NormalTitleActivity {

    public void setMyTitleColor(@ColorRes int color) {
        findViewById(R.id.rl_title_bar).setBackgroundColor(ContextCompat.getColor(this, color));
    }
}
