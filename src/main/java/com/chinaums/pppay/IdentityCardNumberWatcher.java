/*
 * Text watcher for IdentityVerifyActivity's number field that updates the confirm button and
 * rewrites the field through CardNumberFormatter. beforeTextChanged saves the cursor position, and
 * onTextChanged saves where the change started and how many characters it inserted.
 * afterTextChanged uses both values after writing the formatted text back.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.chinaums.pppay.util.CardNumberFormatter;

/**
 * 号码输入框监听
 * 通过字符间加空格来格式化输入，并更新按钮状态
 */
final class IdentityCardNumberWatcher implements TextWatcher {
    /**
     * formattedText keeps the last formatter output; the three ints carry data from the earlier
     * callbacks of the same edit into afterTextChanged.
     */
    String formattedText;
    int selectionBefore;
    int changeStart;
    int changeCount;
    final IdentityVerifyActivity activity;

    IdentityCardNumberWatcher(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable edit) {
        // 按钮状态设置
        if (TextUtils.isEmpty(activity.numberEdit.getText().toString().trim())
                || TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        } else {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }

        String origin = edit.toString();
        // setText below fires text watchers again; when this watcher is attached to numberEdit,
        // the new text equals formattedText, so this check ends the nested call.
        if (formattedText != null && formattedText.equals(origin)) {// 已格式化，不再处理
            return;
        }

        formattedText = CardNumberFormatter.format(origin, 3, 3, ' ');
        // Text already in the formatted shape is left alone, so no setText and no cursor move
        // happen.
        if (formattedText.equals(origin)) {
            return;
        }

        // Cursor handling below only runs when the text actually changed shape.
        activity.numberEdit.setText(formattedText);
        // 重设文本后恢复光标位置
        if (changeStart == 0) {
            // Only edits starting at position 0 restore the cursor. edit still holds the text from
            // before setText. Example: pasting six digits into an empty field gives start 0, count
            // 6 and length 6, so the cursor returns to selectionBefore.
            if (edit.length() == (changeCount - 1)) {
                activity.numberEdit.setSelection(formattedText.length());
            } else if (edit.length() == (changeCount)) {
                activity.numberEdit.setSelection(selectionBefore);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Captured before the edit is applied, so it reflects where the cursor was prior to typing
        // or pasting.
        selectionBefore = activity.numberEdit.getSelectionStart();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

}
