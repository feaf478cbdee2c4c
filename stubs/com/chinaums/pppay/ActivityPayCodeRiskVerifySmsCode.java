// Stand-in for the payment SDK's missing part (not served): the SMS check a risky pay-code payment asks for.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.chinaums.pppay.util.MessageUtil;
import com.chinaums.pppay.view.TimerButton;

public class ActivityPayCodeRiskVerifySmsCode extends BasicActivity {
    public EditText codeInput;
    public Button nextButton;
    public TimerButton timerButton;
    public MessageUtil.LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        codeInput = add(new EditText(this));
        timerButton = add(new TimerButton(this));
        nextButton = add(new Button(this));
        nextButton.setText(StringRes.confirm);
        codeInput.addTextChangedListener(new CardNumberFormatWatcher(this));
    }

    public static void onVerifyFailed(ActivityPayCodeRiskVerifySmsCode a) {
        if (a.progressDialog != null)
            a.progressDialog.dismiss();
        a.codeInput.setText("");
    }
}
