/*
 * Dialog action whose onAction does nothing; it only stores the activity passed in.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 不做任何处理
 *
 */
final class NoOpAction implements ActionCallback
{
    final DialogQuickPayActivity activity;

    NoOpAction(DialogQuickPayActivity dialogquickpayactivity) {
        activity = dialogquickpayactivity;
    }

    @Override
    public final void onAction()
    {
    }
}
