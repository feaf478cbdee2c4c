// Stand-in for the payment SDK's missing part (not served): the pay password setting screen. Confirming asks for
// a key (the request goes nowhere); the setting itself is not sent.
package com.chinaums.pppay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.chinaums.securitykeypad.SecurityEditText;

public class SetPasswordActivity extends BasicActivity {
    public String mode, cardNo, merchantId, merchantUserId, password, newPassword, confirmPassword;
    public Button confirmButton;
    public SecurityEditText passwordEdit, confirmPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = extra("pageFrom");
        merchantId = extra("merchantId");
        merchantUserId = extra("merchantUserId");
        passwordEdit = add(new SecurityEditText(this));
        confirmPasswordEdit = add(new SecurityEditText(this));
        confirmButton = add(new Button(this));
        confirmButton.setText(StringRes.confirm);
        passwordEdit.addTextChangedListener(new SetPasswordButtonStateWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new SetPasswordButtonStateWatcher(this));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestKey(new SetPasswordKeyCallback(SetPasswordActivity.this));
            }
        });
    }

    public void setPassword() {
    }

    public void resetPassword(String password, String confirmPassword, String keyId) {
    }

    public void onPaySuccess() {
        finish();
    }

    public void showDiscountDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).show();
    }

    public static void access$4700(SetPasswordActivity a) {
        a.finish();
    }
}
