// Stand-in for the payment SDK's missing part (not served): the pay password change screen. The change is not sent.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.Button;

import com.chinaums.securitykeypad.SecurityEditText;

public class ModifyPayPwdActivity extends BasicActivity {
    public Button confirmButton;
    public SecurityEditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    public String encryptedOldPwd, encryptedNewPwd, encryptedConfirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldPwdEdit = add(new SecurityEditText(this));
        newPwdEdit = add(new SecurityEditText(this));
        confirmPwdEdit = add(new SecurityEditText(this));
        confirmButton = add(new Button(this));
        confirmButton.setText(StringRes.confirm);
        PayPwdTextWatcher watcher = new PayPwdTextWatcher(this);
        oldPwdEdit.addTextChangedListener(watcher);
        newPwdEdit.addTextChangedListener(watcher);
        confirmPwdEdit.addTextChangedListener(watcher);
    }

    public static void access$4400(ModifyPayPwdActivity a, String keyId) {
    }
}
