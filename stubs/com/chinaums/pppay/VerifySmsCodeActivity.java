// Stand-in for the payment SDK's missing part (not served): the SMS code check that finishes binding a card.
package com.chinaums.pppay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.util.MessageUtil;
import com.chinaums.pppay.view.TimerButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VerifySmsCodeActivity extends BasicActivity {
    public String pageFrom, resultCode, licenseCode, mobile, merchantId, merchantUserId, cardPhoneNum, cardType, cardNum,
            bankName, bankCode, userName, creditCardCvn2, debitCardPassword, authCode, cardExpire, certNo, userId, phone,
            email, cardJson, cardExtInfo, countdownHint;
    public CardInfo pendingCard;
    public Button confirmButton;
    public EditText smsCodeInput;
    public TimerButton timerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageFrom = extra("pageFrom");
        mobile = extra("mobile");
        merchantId = extra("merchantId");
        merchantUserId = extra("merchantUserId");
        cardNum = extra("cardNum");
        smsCodeInput = add(new EditText(this));
        timerButton = add(new TimerButton(this));
        confirmButton = add(new Button(this));
        confirmButton.setText(StringRes.confirm);
        smsCodeInput.addTextChangedListener(new SmsCodeTextWatcher(this));
    }

    public void onPaySuccess() {
        finish();
    }

    public void onSmsDialogCancel() {
        finish();
    }

    /** expDate (yyyyMMdd) lies before today. */
    public boolean isSeedExpired(String expDate) {
        return expDate.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) < 0;
    }

    public static void access$4000(VerifySmsCodeActivity a, String title, String message) {
        new AlertDialog.Builder(a).setTitle(title).setMessage(message).show();
    }

    public static void access$4500(VerifySmsCodeActivity a) {
        a.finish();
    }

    public static void access$4800(VerifySmsCodeActivity a) {
        MessageUtil.dismissLoading();
        a.smsCodeInput.setText("");
    }

    public static void access$4900(VerifySmsCodeActivity a) {
        a.finish();
    }

    public static void access$5000(VerifySmsCodeActivity a, String licenseCode) {
        a.licenseCode = licenseCode;
    }

    public static void access$5100(VerifySmsCodeActivity a) {
        a.finish();
    }

    public static void access$5500(VerifySmsCodeActivity a) {
        a.go(SetPasswordActivity.class, a.pageFrom, "0005");
    }
}
