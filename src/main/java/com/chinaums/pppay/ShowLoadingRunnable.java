/*
 * When run, hides DialogPayActivity's content layout with GONE, so it takes no space, and shows
 * its loading layout.
 */
package com.chinaums.pppay;

import android.view.View;

final class ShowLoadingRunnable implements Runnable {

    ShowLoadingRunnable(DialogPayActivity activity) {
        this.activity = activity;
    }

    final DialogPayActivity activity;

    @Override
    public final void run() {
        activity.contentLayout.setVisibility(View.GONE);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
    }
}
