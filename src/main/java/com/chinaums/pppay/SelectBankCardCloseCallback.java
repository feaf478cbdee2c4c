/*
 * ActionCallback that clears cached data through CommonUtil.clearCache, using the card selection
 * activity as the context.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class SelectBankCardCloseCallback implements ActionCallback {
    final SelectBankCardActivity activity;

    SelectBankCardCloseCallback(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        CommonUtil.clearCache(activity);
    }
}
