/*
 * Watches the SMS code field. It enables the confirm button whenever the field holds
 * non-whitespace text, and regroups the text with CardNumberFormatter.format(input, 3, 3, ' ').
 * beforeTextChanged saves the cursor and onTextChanged saves start and count; afterTextChanged
 * then uses both to place the cursor after writing back the formatted text.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextWatcher;

import com.chinaums.pppay.util.CardNumberFormatter;

final class SmsCodeTextWatcher implements TextWatcher {
    SmsCodeTextWatcher(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    final VerifySmsCodeActivity activity;
    /**
     * Holds the last formatted text, so the watcher call caused by its own setText can be
     * recognised.
     */
    String lastText;// 定义一个变量记住前一次的字符
    int cursor;
    int start;
    int count;

    @Override
    public final void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        } else {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        }
        String input = s.toString();
        // setText below triggers this watcher again; the match with lastText ends that nested call
        // before it formats again.
        if (lastText != null && lastText.equals(input)) {
            return;
        }

        lastText = CardNumberFormatter.format(input, 3, 3, ' ');
        if (!lastText.equals(input)) {
            activity.smsCodeInput.setText(lastText);
            // The cursor is moved only for changes starting at index 0. If the length equals count
            // - 1 the cursor goes to the end, and if it equals count the saved cursor is restored;
            // otherwise setText's default placement stays.
            if (this.start == 0) {
                if (s.length() == this.count - 1) {
                    activity.smsCodeInput.setSelection(lastText.length());
                } else if (s.length() == this.count) {
                    activity.smsCodeInput.setSelection(this.cursor);

                }
            }

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count,
                                        int after) {
        // Saved before the edit so the original cursor position can be restored after formatting.
        this.cursor = activity.smsCodeInput
                .getSelectionStart();

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        this.start = start;
        this.count = count;

    }
}
