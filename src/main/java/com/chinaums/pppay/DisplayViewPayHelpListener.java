/*
 * On click, closes the given popup and then starts HelpActivity with helpCode 103 in its extras.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

final class DisplayViewPayHelpListener implements View.OnClickListener {
    final DisplayViewPayActivity activity;
    final PopupWindow window;

    DisplayViewPayHelpListener(DisplayViewPayActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The popup is closed before help starts, so it is already gone when the user returns.
        window.dismiss();
        Intent i = new Intent(activity, HelpActivity.class);
        i.putExtra("helpCode", 103);
        activity.startActivity(i);
    }
}
