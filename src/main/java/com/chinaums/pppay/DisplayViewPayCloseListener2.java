/*
 * Click listener that closes the popup window handed to its constructor and does nothing else.
 */
package com.chinaums.pppay;

import android.view.View;
import android.widget.PopupWindow;

final class DisplayViewPayCloseListener2 implements View.OnClickListener {
    final DisplayViewPayActivity activity;
    /**
     * Popup supplied by the creator; this listener only closes it.
     */
    final PopupWindow window;

    DisplayViewPayCloseListener2(DisplayViewPayActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
