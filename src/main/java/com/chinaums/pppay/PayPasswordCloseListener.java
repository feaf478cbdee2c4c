/*
 * Closes the password-entry screen by finishing ActivityInputPayPassword when the attached view is
 * clicked.
 */
package com.chinaums.pppay;

import android.view.View;

final class PayPasswordCloseListener implements View.OnClickListener {
    final ActivityInputPayPassword activity;
    PayPasswordCloseListener(ActivityInputPayPassword activityInputPayPassword) {
        activity = activityInputPayPassword;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
