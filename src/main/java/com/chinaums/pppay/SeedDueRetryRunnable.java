/*
 * Runs the network check of SeedDueNetworkCallback at most once per setting of the activity's
 * retryPending flag.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.CommonUtil;

final class SeedDueRetryRunnable implements Runnable {
    final SeedDueIdentifyActivity activity;
    
    SeedDueRetryRunnable(SeedDueIdentifyActivity act) {
        activity = act;
    }
    
    @Override
    public final void run() {
        if(activity.retryPending) {
            // The flag is cleared before any work, so repeated runs do nothing until retryPending
            // is set to true again.
            activity.retryPending = false;
            if(!CommonUtil.isNetworkAvailable(activity.getApplicationContext(), false)) {
                SeedDueIdentifyActivity.access$3800(activity, "未连接到互联网\n请打开网络连接");
            } else {
                String tip = activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt);
                SeedDueIdentifyActivity.access$3700(activity);
            }
        }
    }
}
