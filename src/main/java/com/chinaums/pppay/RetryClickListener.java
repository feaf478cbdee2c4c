/*
 * Retry click handler: clears cached data for the welcome activity held by WelcomeErrorHandler,
 * then reruns WelcomeActivity.access$5000 on it.
 */
package com.chinaums.pppay;

import android.view.View;

import com.chinaums.pppay.util.CommonUtil;

final class RetryClickListener implements View.OnClickListener {
    final WelcomeErrorHandler holder;
    RetryClickListener(WelcomeErrorHandler errorHandler) {
        holder = errorHandler;
    }

    @Override
    public final void onClick(View view) {
        // Runs before access$5000 so that the rerun starts without the old cached data.
        CommonUtil.clearCache(holder.activity);
        WelcomeActivity.access$5000(holder.activity);
    }
}
