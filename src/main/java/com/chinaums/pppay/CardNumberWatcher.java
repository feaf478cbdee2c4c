/*
 * Watches the code field on ActivityModifyPhoneNumber. Each edit re-checks whether both fields are
 * complete, which decides whether the confirm button is enabled. It then reformats the code text
 * with separators and places the caret. Android calls beforeTextChanged, onTextChanged and
 * afterTextChanged in that order, so the fields below hold values from the current edit when
 * afterTextChanged reads them.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextWatcher;

import com.chinaums.pppay.util.CardNumberFormatter;

final class CardNumberWatcher implements TextWatcher {
    /**
     * Number of characters inserted by the current edit, set in onTextChanged; afterTextChanged
     * compares the new length with it to choose where the caret goes.
     */
    int count;
    String lastText;
    final ActivityModifyPhoneNumber activity;
    /**
     * Caret position saved before the edit; it is restored when the edit began at 0 and the new
     * length equals count.
     */
    int selection;
    int start;
    
    CardNumberWatcher(ActivityModifyPhoneNumber activity2) {
        activity = activity2;
    }
    
    @Override
    public final void afterTextChanged(Editable editable) {
        String card = editable.toString().trim();
        String check = activity.phoneInput.getText().toString().trim();
        // trim strips only the ends, so separator spaces inside the code count toward the 7.
        if (card.length() == 7 && check.length() == 11) {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        } else {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        }
        String str2 = editable.toString();
        // Reformat into groups separated by spaces, skipping the echo of our own setText
        if ((lastText == null) || (!lastText.equals(str2))) {
            lastText = CardNumberFormatter.format(str2, 3, 3, ' ');
            if (!lastText.equals(str2)) {
                activity.codeInput.setText(lastText);
                if (start == 0) {
                    if (editable.length() == count - 1) {
                        activity.codeInput.setSelection(lastText.length());
                    } else if (editable.length() == count) {
                        activity.codeInput.setSelection(selection);
                    }
                }
            }
        }
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        selection = activity.codeInput.getSelectionStart();
    }
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.start = start;
        this.count = count;
    }
}
