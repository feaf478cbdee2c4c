/*
 * Closes the activity's popupWindow on click, checking isShowing first so that a hidden popup is
 * left alone.
 */
package com.chinaums.pppay;

import android.view.View;

final class DisplayViewPayDismissListener implements View.OnClickListener {
    final DisplayViewPayActivity activity;

    DisplayViewPayDismissListener(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow.isShowing())
            activity.popupWindow.dismiss();
    }
}
