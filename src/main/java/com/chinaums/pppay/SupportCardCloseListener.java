/*
 * Finishes SupportCardActivity on any click of the view it is set on.
 */
package com.chinaums.pppay;

import android.view.View;

final class SupportCardCloseListener implements
        View.OnClickListener {

    SupportCardCloseListener(SupportCardActivity activity) {
        this.activity = activity;
    }

    final SupportCardActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
