/*
 * Drives the six masked cells of ActivityInputPayPassword from the length of the password text.
 * Each length change posts one message naming a cell to the static passwordHandler. An empty field
 * hides all six cells directly, and reaching six characters calls onPasswordComplete.
 */
package com.chinaums.pppay;

import android.annotation.SuppressLint;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

//设置文字改变的监听事件，可以根据当前文本的长度改变输入框的图片
final class PayPasswordWatcher implements TextWatcher {
    int currentLength;
    int previousLength;
    final ActivityInputPayPassword activity;
    
    PayPasswordWatcher(ActivityInputPayPassword act) {
        activity = act;
        currentLength = 0;
        previousLength = 0;
    }
	@Override
	public final void afterTextChanged(Editable editable) {
		// The previousLength test keeps a same-length replacement at six characters from calling
		// onPasswordComplete again.
		if(currentLength == 6 && currentLength != previousLength)
			activity.onPasswordComplete();
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		previousLength=s.length();
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		currentLength = s.length();
		if(currentLength == 0) {
			for(int i = 0; i < 6; i++) {
				((TextView) activity.passwordViews.get(i)).setVisibility(View.INVISIBLE);
			}
		} else {
			Message msg = new Message();
			// Growth sends what 1 with the cell of the last character, and shrinking sends what 2
			// with the first cell now empty. Going from 2 to 3 characters and going back from 3 to
			// 2 both name cell index 2.
			if(previousLength < currentLength) {
				msg.what = 1;
				msg.obj = activity.passwordViews.get(currentLength - 1);
			}else if (previousLength > currentLength) {
				msg.what = 2;
				msg.obj = activity.passwordViews.get(currentLength);
			}else
				return;
			ActivityInputPayPassword.passwordHandler.sendMessage(msg);
		}
	}
}
