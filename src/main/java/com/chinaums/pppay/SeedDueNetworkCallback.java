/*
 * On action, checks connectivity through CommonUtil.isNetworkAvailable. With no network it passes
 * a no-connection prompt to access$3800 and stops; with a network it calls access$3700.
 * SeedDueRetryRunnable runs the same branch.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class SeedDueNetworkCallback implements ActionCallback {
    final SeedDueIdentifyActivity activity;

    SeedDueNetworkCallback(SeedDueIdentifyActivity act) {
        activity = act;
    }

    @Override
    public final void onAction() {
        if(!CommonUtil.isNetworkAvailable(activity.getApplicationContext(), false)) {
            SeedDueIdentifyActivity.access$3800(activity, "未连接到互联网\n请打开网络连接");
            return;
        }
        String tip = activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt);
        SeedDueIdentifyActivity.access$3700(activity);
    }
}
