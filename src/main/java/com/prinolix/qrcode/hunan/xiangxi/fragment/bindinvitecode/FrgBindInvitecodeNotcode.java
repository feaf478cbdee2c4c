/*
 * Collects a 4-character invite code and sends it to the server as a bind request, then routes the
 * reply back to the hosting ActivityBindInvitecode. A tap on submit checks the length, shows the
 * activity's progress indicator and starts a BindInvitecodeAction with this fragment as its
 * callback. The action later calls onBindInvitecodeSucces or onBindInvitecodeFaild. Those
 * callbacks either hand off to the activity's follow-up query, or hide the progress and show an
 * error.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment.bindinvitecode;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityBindInvitecode;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.BindInvitecodeAction;

import java.util.ArrayList;

public class FrgBindInvitecodeNotcode extends Fragment implements BindInvitecodeAction.Inter_BindInvitecode, View.OnClickListener {

    private VerificationCodeEditText et_invitecode;
    private Button btn_submit;
    private View content;
    private Context context;
    private ActivityBindInvitecode activity;

    private void bindView() {
    et_invitecode = content.findViewById(R.id.et_invitecode);
    btn_submit = content.findViewById(R.id.btn_submit);
    }

    private void initView() {
    btn_submit.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_bindinvitecode_notcode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        context = getContext();
        // The callbacks and the click handler call methods only ActivityBindInvitecode has, so the
        // host must be that class.
        activity = (ActivityBindInvitecode) getActivity();
        bindView();
        initView();
    }

    //输入邀请码，网络请求成功
    @Override
    public void onBindInvitecodeSucces(ArrayList<String> responseBeans) {

        // Reading index 0 of an empty or null list, or a null result code, lands in the catch
        // block. There the progress is hidden and a generic error dialog is shown.
        try {
            String resultCode = responseBeans.get(0);
            // "01" means the code was bound; the progress indicator is left showing while the
            // activity runs its follow-up query.
            if (resultCode.equals("01")) {
                //绑定成功
                activity.requestQueryBindInvitcode();
            } else {
                // Every other result code hides progress and passes the code and the whole reply
                // list to the activity's shared result handling.
                activity.dissmissInvitecodeProgress();
                activity.checkAllUpadate(resultCode,responseBeans);
            }


        } catch (Exception E) {
            activity.dissmissInvitecodeProgress();
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onBindInvitecodeFaild(String backinfo) {
        activity.dissmissInvitecodeProgress();
        activity.showExceptionAlertDialog(backinfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:

                //请求绑定邀请码逻辑
                String invitecodeString = et_invitecode.getText().toString();

                // Anything but exactly 4 characters is rejected with a toast and sends no request;
                // for example "123" or "12345" fails, while "A1B2" passes this check.
                if(TextUtils.isEmpty(invitecodeString) || !(invitecodeString.length() == 4)){
                    ToastUtils.showToast(context,getString(R.string.bindinvitecode_inputnottrue_promt));

                }else{
                    // Progress is shown before the request starts, and each callback path except
                    // "01" hides it again.
                    activity.showInvitecodePrpgress();
                    BindInvitecodeAction bindInvitecodeAction = new BindInvitecodeAction(activity,this);
                    // The request sends the stored login phone, the fixed value "01" and the
                    // entered code.
                    bindInvitecodeAction.sendAction(activity.sharePreferenceLogin.getLoginPhone(),"01",invitecodeString);
                }

                break;
        }
    }
}
