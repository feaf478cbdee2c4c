/*
 * Shows the result of a top-up: the card number, the balance before, the amount charged and the
 * balance after, plus a smiling or sad icon depending on success. onAttach reads a
 * circleResultBean from the fragment arguments, or builds a failed default result if that read
 * throws. findView loads the views and format strings, and initView fills them in. All money
 * values are held in cents and divided by 100 for display. The submit button closes the host
 * activity only when the result was a success.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.frgNfcBase;

public class frgcirclecomplete extends frgNfcBase {
    private TextView tv_before, tv_amount, tv_after, tv_cardno;
    private Button btn_submit;
    private ImageView iv_icon;
    private circleResultBean mBean = null;

    /**
     * Loaded in findView through getString, which needs the fragment to be attached to a context.
     */
    private String sBeforeCircle_format, sChargeAmount_format, sAfterCircle_format, sCardNO_format;

    @Override
    protected void findView(View view) {
        tv_before = (TextView) view.findViewById(R.id.tv_before);
        tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        tv_after = (TextView) view.findViewById(R.id.tv_after);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        iv_icon = (ImageView) view.findViewById(R.id.iv_usericon);
        tv_cardno = (TextView) view.findViewById(R.id.tv_cardno);

        sBeforeCircle_format = getString(R.string.beforecircle_format);
        sChargeAmount_format = getString(R.string.chargeamount_format);
        sAfterCircle_format = getString(R.string.aftercircle_format);
        sCardNO_format = getString(R.string.cardno_format);
    }

    @Override
    protected View inflaterView(LayoutInflater mLayoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mLayoutInflater.inflate(R.layout.frgcirclecomplete, container, false);
    }

    @Override
    protected void initView(View view) {
        tv_cardno.setText(String.format(sCardNO_format, mBean.getsCardNO()));
        // Each cent value is divided by 100.0f before formatting, e.g. an iBefore of 2550 is
        // passed to the before-balance format as 25.5.
        tv_before.setText(String.format(sBeforeCircle_format, mBean.getiBefore() / 100.0f));
        tv_amount.setText(String.format(sChargeAmount_format, mBean.getiAmount() / 100.0f));
        tv_after.setText(String.format(sAfterCircle_format, mBean.getiAfter() / 100.0f));
        if (mBean.isSuccess()) {
            iv_icon.setImageResource(R.drawable.smiling_face);
        } else {
            iv_icon.setImageResource(R.drawable.sad_face);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a failed result the tap does nothing and the screen stays open; mContext is
                // cast to Activity, so it has to be the hosting activity or the cast throws.
                if (mBean.isSuccess()) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the read throws, the default result is unsuccessful with before 0, amount 100 and
        // after 100 cents, so initView passes 0.0, 1.0 and 1.0 to the formats and shows the sad
        // icon.
        try {
            mBean = (circleResultBean) getArguments().getParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean.key_circleresult");
        } catch (Exception e) {
            e.printStackTrace();
            mBean = new circleResultBean();
            mBean.setSuccess(false);
            mBean.setsCardNO("4430021012345678");
            mBean.setiBefore(0);
            mBean.setiAmount(100);
            mBean.setiAfter(100);
        }
    }
}
