package com.prinolix.qrcode.hunan.xiangxi.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes a service tab square: before its first draw, the tab's height is set to its width.
 */
public class ManageMoreTab implements ViewTreeObserver.OnPreDrawListener {
    private ImageView imageView;

    public ManageMoreTab(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onPreDraw() {
        int width = imageView.getWidth();
        if (width == 0) {
            return true;
        }
        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = width;
        imageView.setLayoutParams(params);
        return false;
    }
}
