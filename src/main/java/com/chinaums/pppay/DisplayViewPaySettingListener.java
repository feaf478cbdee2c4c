/*
 * On click, closes the given popup and then starts PaySettingActivity from the owning activity,
 * with no extras.
 */
package com.chinaums.pppay;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

final class DisplayViewPaySettingListener implements View.OnClickListener {
    final DisplayViewPayActivity activity;
    final PopupWindow window;

    DisplayViewPaySettingListener(DisplayViewPayActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
        Intent i = new Intent(activity, PaySettingActivity.class);
        activity.startActivity(i);
    }
}
