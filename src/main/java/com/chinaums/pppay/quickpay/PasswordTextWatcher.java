/*
 * Tracks a six-digit password field. beforeTextChanged records the old length and onTextChanged
 * the new one. Each change in length then shows or hides one dot through the activity's
 * dotHandler, clearing the field hides all six dots, and reaching six characters submits the
 * password.
 */
package com.chinaums.pppay.quickpay;

import android.view.View;
import android.annotation.SuppressLint;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;

final class PasswordTextWatcher implements TextWatcher {
    final QuickPayInputPasswordActivity activity;
    final ArrayList dotViews;
    int length;
    int previousLength;

    PasswordTextWatcher(QuickPayInputPasswordActivity activity, ArrayList arraylist) {
        this.activity = activity;
        this.dotViews = arraylist;
        this.length = 0;
        this.previousLength = 0;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Comparing with the previous length stops a second submit when the text changes but stays
        // at six characters; typing the sixth digit, going from 5 to 6, submits once.
        if (this.length == 6 && this.length != this.previousLength) {
            this.activity.submitPassword();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        this.previousLength = charsequence.length();
    }

    @SuppressLint("NewApi")
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        this.length = charsequence.length();

        if (this.length == 0) {
            // Clearing the field hides all six dots directly, without going through the handler.
            for (int l = 0; l < 6; l++) {
                ((TextView) this.dotViews.get(l)).setVisibility(View.INVISIBLE);
            }

            return;
        }
        Message message = new Message();

        // Growing from 2 to 3 characters shows dot index 2, and shrinking from 3 to 2 hides dot
        // index 2, the one just emptied. Equal lengths send nothing.
        if (this.previousLength < this.length) {
            message.what = 1;
            message.obj = this.dotViews.get(this.length - 1);
        } else if (this.previousLength > this.length) {
            message.what = 2;
            message.obj = this.dotViews.get(this.length);
        } else {
            return;
        }

        this.activity.dotHandler.sendMessage(message);
    }
}
