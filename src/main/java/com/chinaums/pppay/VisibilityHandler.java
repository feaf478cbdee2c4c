/*
 * Sets the visibility of the View passed as msg.obj: what 1 makes it VISIBLE, what 2 makes it
 * INVISIBLE, and any other what is ignored.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * obj must be a View for whats 1 and 2, or the cast throws ClassCastException.
 */
final class VisibilityHandler extends Handler {

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1) {
            ((View) paramMessage.obj).setVisibility(View.VISIBLE);
            return;
        }
        if (paramMessage.what == 2)
            ((View) paramMessage.obj).setVisibility(View.INVISIBLE);
    }
}
