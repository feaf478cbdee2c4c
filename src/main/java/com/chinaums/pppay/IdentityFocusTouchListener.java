/*
 * Touch listener that moves focus to IdentityVerifyActivity's codeEdit on any touch. It returns
 * false, so the event stays unconsumed and the touched view still handles it.
 */
package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

final class IdentityFocusTouchListener implements View.OnTouchListener {
    final IdentityVerifyActivity activity;

    IdentityFocusTouchListener(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.codeEdit.requestFocus();
        return false;
    }
}
