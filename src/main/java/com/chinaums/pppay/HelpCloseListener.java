/*
 * Click listener that finishes HelpActivity, returning the user to the screen that started it.
 */
package com.chinaums.pppay;

import android.view.View;

final class HelpCloseListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpCloseListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
