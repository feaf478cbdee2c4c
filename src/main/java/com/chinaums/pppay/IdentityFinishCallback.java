/*
 * Finishes IdentityVerifyActivity when the action fires. When its actionType is 256, it also shows
 * a long toast with the download-success text.
 */
package com.chinaums.pppay;

import android.widget.Toast;

import com.chinaums.pppay.util.ActionCallback;

final class IdentityFinishCallback implements ActionCallback {
    final IdentityVerifyActivity activity;

    IdentityFinishCallback(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        activity.finish();
        // The toast uses the application context, so it can still appear after finish has been
        // called on the activity.
        if (activity.actionType == 256) {// 弹出下载成功提示
            Toast.makeText(activity.getApplicationContext(), activity.getString(StringRes.text_download_seed_success),
                    Toast.LENGTH_LONG).show();
        }
    }
}
