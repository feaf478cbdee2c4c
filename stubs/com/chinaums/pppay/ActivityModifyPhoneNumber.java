// Stand-in for the payment SDK's missing part (not served): the reserved phone number change screen.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.chinaums.pppay.util.MessageUtil;
import com.chinaums.pppay.view.TimerButton;

public class ActivityModifyPhoneNumber extends BasicActivity {
    public EditText phoneInput, codeInput;
    public Button confirmButton;
    public TimerButton timerButton;
    public String timerTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneInput = add(new EditText(this));
        codeInput = add(new EditText(this));
        timerButton = add(new TimerButton(this));
        confirmButton = add(new Button(this));
        confirmButton.setText(StringRes.confirm);
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
        codeInput.addTextChangedListener(new CardNumberWatcher(this));
    }

    public static void hideProgress(ActivityModifyPhoneNumber a) {
        MessageUtil.dismissLoading();
    }

    public static void cancelModify(ActivityModifyPhoneNumber a) {
        a.finish();
    }
}
