/*
 * Takes a phone number, checks its form locally and sends LoginAction. On a "01" reply it stores
 * the phone with the uid and token parsed from the reply's third element, then closes.
 * LoginPhoneEditextChangeListner watches the field to update the submit button and the delete
 * icon, and the delete icon empties the field. phone is captured at click time and read again in
 * onLoginSucces, so the saved number is the one that was submitted.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.LoginAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoginBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.view.listener.LoginPhoneEditextChangeListner;

import java.util.ArrayList;

/**
 * 手机号登录: on success the phone, uid and token are stored and the screen closes; the caller
 * re-reads the login state in onStart.
 */
public class ActivityLogin extends NormalTitleActivity implements LoginAction.Inter_login {

    private EditText et_phone;
    private ImageView iv_delete_phone;
    private Button btn_submit;
    private String phone;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        et_phone = (EditText) findViewById(R.id.et_phone);
        iv_delete_phone = (ImageView) findViewById(R.id.iv_delete_phone);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.login_title));
        et_phone.addTextChangedListener(new LoginPhoneEditextChangeListner(this, btn_submit, iv_delete_phone));
        iv_delete_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_phone.setText("");
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone = et_phone.getText().toString().trim();
                // The button is only restyled while the field is empty, so the number is checked here.
                if (phone.length() == 0) {
                    ToastUtils.showToast(ActivityLogin.this, getString(R.string.login_toast_inputphone));
                } else if (!phone.matches("1\\d{10}")) {
                    // The pattern demands exactly 11 digits starting with 1, tested on the trimmed
                    // text: "12345678901" passes, while ten digits or a space inside the number
                    // fail.
                    ToastUtils.showToast(ActivityLogin.this, getString(R.string.login_toast_phoneerror));
                } else {
                    // The progress shown here is hidden in both callbacks, success or failure.
                    showProgress();
                    new LoginAction(ActivityLogin.this, ActivityLogin.this).sendAction(phone);
                }
            }
        });
    }

    @Override
    public void onLoginSucces(ArrayList<String> list) {
        dissmissProgress();
        // A null reply shows the generic error; any code other than "01" goes with the full list
        // to checkAllUpadate.
        if (list == null) {
            showExceptionAlertDialog();
        } else if ("01".equals(list.get(0))) {
            LoginBean loginBean = (LoginBean) JsonComomUtils.parseAllInfo(list.get(2), new LoginBean());
            sharePreferenceLogin.saveLogin(phone, loginBean.getUid(), loginBean.getToken());
            finish();
        } else {
            checkAllUpadate(list.get(0), list);
        }
    }

    @Override
    public void onLoginFaild(String msg) {
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }
}
