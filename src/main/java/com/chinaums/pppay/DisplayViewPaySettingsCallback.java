/*
 * ActionCallback that clears cached data through CommonUtil.clearCache, using
 * DisplayViewPayActivity as the context. It does not navigate itself.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class DisplayViewPaySettingsCallback implements ActionCallback {
    final DisplayViewPayActivity activity;

    DisplayViewPaySettingsCallback(DisplayViewPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        CommonUtil.clearCache(activity);
    }
}
