/*
 * Watches the SMS code field of ActivityPayCodeRiskVerifySmsCode. On each edit it enables the next
 * button when the trimmed text is non-empty and greys it out when it is empty, then writes a
 * space-grouped form back to the field and moves the cursor. beforeTextChanged and onTextChanged
 * record the cursor position and the edit span, and afterTextChanged reads them.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextWatcher;

import com.chinaums.pppay.util.CardNumberFormatter;

final class CardNumberFormatWatcher implements TextWatcher {
    final ActivityPayCodeRiskVerifySmsCode activity;
    int start;
    int count;
    /**
     * Last text written back to the field. Because setText fires afterTextChanged again with this
     * same text, the equality check returns early and the watcher does not loop.
     */
    String lastText;
    int cursor;

    CardNumberFormatWatcher(ActivityPayCodeRiskVerifySmsCode activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (s.toString().trim().length() <= 0) {
            activity.nextButton.setClickable(false);
            activity.nextButton.setBackgroundResource(DrawableIds.button_initail);
        } else {
            activity.nextButton.setClickable(true);
            activity.nextButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }

        String currentText = s.toString();
        if (lastText != null && lastText.equals(currentText)) {
            return;
        }
        // 每3位插入一个空格
        lastText = CardNumberFormatter.format(currentText, 3, 3, ' ');
        if (!lastText.equals(currentText)) {
            activity.codeInput.setText(lastText);
            // The cursor is adjusted only when the edit began at index 0: it goes to the end, or
            // back to the position saved in beforeTextChanged, depending on how the length
            // compares with the inserted count.
            if (start == 0) {
                if (s.length() == count - 1)
                    activity.codeInput.setSelection(lastText.length());
                else if (s.length() == count)
                    activity.codeInput.setSelection(cursor);
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        cursor = activity.codeInput.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.start = start;
        this.count = count;

    }
}
