/*
 * Watches the phone field of ActivityModifyPhoneNumber with the same enabling rule as
 * CardNumberWatcher, so the confirm button follows whichever field changed last. The button is
 * clickable with the red rounded background only when the trimmed phone text has 11 characters and
 * the trimmed code text has 7. Otherwise it is unclickable with button_initail. The before and on
 * hooks do nothing.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneNumberWatcher implements TextWatcher {
    final ActivityModifyPhoneNumber activity;
    
    PhoneNumberWatcher(ActivityModifyPhoneNumber activity2) {
        activity = activity2;
    }
    
    @Override
    public final void afterTextChanged(Editable editable) {
        String check = editable.toString().trim(); 
        String card = activity.codeInput.getText().toString().trim();
        if (check.length() == 11 && card.length() == 7) {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        } else {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        }
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
     
    }
}
