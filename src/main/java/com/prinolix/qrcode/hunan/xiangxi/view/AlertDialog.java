/*
 * Wraps a Dialog with no window title, built from view_alertdialog, with a title, a message and
 * two buttons. builder() must run before any other method, because it inflates the view, finds its
 * widgets and creates the dialog that they all use. Each setter returns this for chaining, and
 * show() displays the result.
 */
package com.prinolix.qrcode.hunan.xiangxi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * 提示对话框：标题、内容，取消和确认按钮（设置了才显示）
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView tv_title;
    private TextView tv_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tv_msg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The button is shown only once it is configured. The listener replaces the button's click
     * handling, and nothing here closes the dialog, so the listener must call dissmiss if the
     * dialog should go away.
     */
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setOnClickListener(listener);
        btn_neg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setOnClickListener(listener);
        btn_pos.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Closes the dialog and calls no listener; a button click needs this call to close it.
     */
    public void dissmiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
