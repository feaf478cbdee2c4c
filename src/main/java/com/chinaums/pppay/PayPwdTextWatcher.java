/*
 * Keeps the confirm button of ModifyPayPwdActivity enabled only while the old, new and confirm
 * password fields all hold non-blank text. It checks after each text change and ignores the before
 * and during events.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class PayPwdTextWatcher implements TextWatcher {
    final ModifyPayPwdActivity activity;

    PayPwdTextWatcher(ModifyPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Each field is trimmed first, so a field of spaces only counts as empty. One blank field
        // is enough to make the button unclickable with the initial background. Only when all
        // three have text does it become clickable with the red selector.
        if ((TextUtils.isEmpty(activity.oldPwdEdit.getText().toString().trim()))
                || (TextUtils.isEmpty(activity.newPwdEdit.getText().toString()
                .trim()))
                || (TextUtils.isEmpty(activity.confirmPwdEdit.getText().toString()
                .trim()))) {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        } else {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence,
                                  int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1,
                              int paramInt2, int paramInt3) {
    }
}
