/*
 * Switches a submit button's background drawable and a delete icon's visibility as the watched
 * text goes between empty and non-empty. Only onTextChanged acts; the before and after callbacks
 * are empty.
 */
package com.prinolix.qrcode.hunan.xiangxi.view.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.MyDrawableUtils;

public class LoginPhoneEditextChangeListner implements TextWatcher {
    Button btn_submit;
    Context context;
    ImageView iv_delete_phone;

    public LoginPhoneEditextChangeListner(Context context, Button btn_submit, ImageView iv_delete_phone) {
        this.btn_submit = btn_submit;
        this.context = context;
        this.iv_delete_phone = iv_delete_phone;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The whole current text is measured, not the changed range, so any edit that leaves
        // nothing lands here. For example, deleting the last remaining character gives length 0,
        // which applies the not-input button shape and hides the delete icon; typing one character
        // applies the theme shape and shows the icon.
        if (charSequence.toString().length() == 0) {
            btn_submit.setBackground(MyDrawableUtils.getDrawble(context, R.drawable.shape_aty_login_notinputphonebutton));
            iv_delete_phone.setVisibility(View.GONE);
        } else {
            btn_submit.setBackground(MyDrawableUtils.getDrawble(context, R.drawable.shape_common_appthmebutton));
            iv_delete_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
