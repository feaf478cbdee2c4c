/*
 * Builds a bottom-anchored menu dialog from view_actionsheet. builder() must run before any other
 * method, because it creates the dialog and finds the title and the item container that every
 * setter uses. Each setter returns this for chaining, and show() displays the result. Every added
 * item is a row from item_actionsheet; clicking it reports the row's position and then dismisses
 * the dialog.
 */
package com.prinolix.qrcode.hunan.xiangxi.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;

/**
 * 底部选择菜单：标题、若干选项和取消；选项点击时回调其序号（从 1 开始）
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        Blue("#037BFF");

        /**
         * A hex colour string that addSheetItem parses for the row's text.
         */
        private String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private Context context;
    private Dialog dialog;
    private TextView tv_title;
    private LinearLayout ll_content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Cancel only dismisses the dialog; it calls no item listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number comes from the rows already in ll_content, so the first item added gets 1 and
        // the third gets 3. It is final so that each click reports its own number.
        final int which = ll_content.getChildCount() + 1;
        // Inflated against ll_content without attaching, so the row keeps its layout params until
        // addView attaches it.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_actionsheet, ll_content, false);
        item.setText(text);
        item.setTextColor(Color.parseColor(color.color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, and then the sheet closes.
                listener.onClick(which);
                dialog.dismiss();
            }
        });
        ll_content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
