/*
 * Click handler that calls WelcomeActivity.access$5000 on its activity without clearing the cache
 * first, unlike the retry handler.
 */
package com.chinaums.pppay;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    WelcomeClickListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity.access$5000(activity);
    }
}
