/*
 * On action, closes the SessionManager singleton when no network is available instead of
 * prompting, and otherwise calls access$3700 on the activity. It differs from
 * SeedDueNetworkCallback only in that offline branch.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class SeedDueNetworkRetryListener implements ActionCallback {
    final SeedDueIdentifyActivity activity;
    
    SeedDueNetworkRetryListener(SeedDueIdentifyActivity act) {
        activity = act;
    }
    
    @Override
    public final void onAction() {
        if(!CommonUtil.isNetworkAvailable(activity.getApplicationContext(), false)) {
            SessionManager.getInstance().close();
        } else {
            String tip = activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt);
            SeedDueIdentifyActivity.access$3700(activity);
        }
    }
    
}
