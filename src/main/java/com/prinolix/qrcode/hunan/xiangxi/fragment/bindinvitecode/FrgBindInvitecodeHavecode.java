/*
 * Shows a card number that was passed in, as read-only text, on a screen whose only action closes
 * the host activity. The views are looked up once the layout exists. The "CARDNO" argument is then
 * copied into a disabled code field.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment.bindinvitecode;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

public class FrgBindInvitecodeHavecode extends Fragment {

    private VerificationCodeEditText et_invitecode;
    private Button btn_submit;
    private View content;
    private Context context;
    private ParentActivity activity;

    private void bindView() {
    et_invitecode = content.findViewById(R.id.et_invitecode);
    btn_submit = content.findViewById(R.id.btn_submit);
    }

    private void initView() {
    // The fragment must be created with an arguments bundle: getArguments() returning null would
    // throw here.
    String cardno = getArguments().getString("CARDNO");
    // Disabling the field and taking its focus away keeps the passed-in number from being edited.
    et_invitecode.setEnabled(false);
    et_invitecode.setFocusable(false);
    et_invitecode.setText(cardno);

    //确认按钮逻辑
    btn_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Confirming sends no request; it only closes the hosting activity.
            activity.finish();
        }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable
    ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.frg_bindinvitecode_havecode, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        context = getContext();
        // The host must be a ParentActivity, or this cast throws ClassCastException.
        activity = (ParentActivity) getActivity();
        bindView();
        initView();
    }
}
