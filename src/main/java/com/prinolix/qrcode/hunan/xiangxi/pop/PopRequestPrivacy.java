package com.prinolix.qrcode.hunan.xiangxi.pop;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * The privacy-consent pop-up: the consent text with its box, and the decline and accept buttons.
 * It cannot be dismissed by back or by a touch outside; the caller sets what the buttons do.
 */
public class PopRequestPrivacy {

    public TextView tv_privacy;
    public CheckBox cb_privacy;
    public Button btn_neg;
    public Button btn_pos;

    private final Dialog dialog;

    public PopRequestPrivacy(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.pop_request_privacy);
        dialog.setCancelable(false);
        tv_privacy = (TextView) dialog.findViewById(R.id.tv_privacy);
        cb_privacy = (CheckBox) dialog.findViewById(R.id.cb_privacy);
        btn_neg = (Button) dialog.findViewById(R.id.btn_neg);
        btn_pos = (Button) dialog.findViewById(R.id.btn_pos);
    }

    public void show(Activity activity) {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
