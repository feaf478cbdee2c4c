/*
 * ActionCallback that clears the current session through the SessionManager singleton. The card
 * list is not touched here.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.util.ActionCallback;

final class SelectBankCardRefreshCallback implements ActionCallback {
    final SelectBankCardActivity activity;

    SelectBankCardRefreshCallback(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        SessionManager.getInstance().clearSession();
    }
}
