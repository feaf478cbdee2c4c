// Stand-in for the payment SDK's missing part (not served): toasts and the loading dialog.
package com.chinaums.pppay.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class MessageUtil {
    static LoadingDialog loading;

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showLoading(Context context, String msg, boolean cancelable) {
        dismissLoading();
        loading = new LoadingDialog(context, msg, cancelable);
        loading.show();
    }

    public static void dismissLoading() {
        if (loading != null && loading.isShowing())
            loading.dismiss();
        loading = null;
    }

    public static void dismissProgress() {
        dismissLoading();
    }

    public static class LoadingDialog extends Dialog {

        public LoadingDialog(Context context, String msg, boolean cancelable) {
            super(context);
            TextView text = new TextView(context);
            text.setText(msg);
            setContentView(text);
            setCancelable(cancelable);
        }
    }
}
