/*
 * Shows a card's type, number and balance from a cardbaseinfoBean in the fragment arguments, and
 * passes the submit tap to the host activity. onAttach runs before initView. It binds the host as
 * Fragment2AtyInteraction, reads the bean (building a default one if the read throws) and loads
 * the type and name arrays and the format strings that initView then uses. The type name comes
 * from matching the card number's first eight characters against the CardType array and taking the
 * CardTypeName entry at the same index. Submit calls DoNext only when characters four to seven are
 * one of three accepted codes; any other code shows a toast instead.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.cardbaseinfoBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.frgNfcBase;

public class frgCardInfo extends frgNfcBase {
    private TextView tv_cardtype, tv_cardno, tv_cardbalance;
    private Button btn_submit;

    /**
     * Parallel arrays: entry i of sCardTypes is the code whose display name is entry i of
     * sCardNames.
     */
    private String[] sCardNames, sCardTypes;

    private String sCardno_format, sBalance_format;

    private cardbaseinfoBean mBean = null;

    private Fragment2AtyInteraction mLinstener = null;

    @Override
    protected void findView(View view) {
        tv_cardtype = (TextView) view.findViewById(R.id.tv_cardtype);
        tv_cardno = (TextView) view.findViewById(R.id.tv_cardno);
        tv_cardbalance = (TextView) view.findViewById(R.id.tv_cardbalance);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
    }

    @Override
    protected View inflaterView(LayoutInflater mLayoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mLayoutInflater.inflate(R.layout.frgcardinfo, container, false);
    }

    @Override
    protected void initView(View view) {
        // A card number shorter than eight characters makes the substring calls below throw
        // StringIndexOutOfBoundsException.
        String sCardno = mBean.getsCardNO();
        //1.根据卡片类型，在xml  -- string-array中检索卡片名称
        String sCtype = sCardno.substring(0, 8);
        // i follows the position in sCardTypes so the matching name can be taken from sCardNames;
        // if no code matches, tv_cardtype keeps its layout text.
        int i = 0;
        for (String z : sCardTypes) {
            if (z.equals(sCtype)) {  //搜索到
                tv_cardtype.setText(sCardNames[i]);
                break;
            }
            i++;
        }
        //2。显示卡余额
        tv_cardbalance.setText(String.format(sBalance_format, mBean.getiBalance() / 100.0f));
        // The balance above is held in cents and shown in units, e.g. 1234 becomes 12.34f before
        // formatting; the card number is put into cardno_format unchanged.
        tv_cardno.setText(String.format(sCardno_format, sCardno));

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext = null;
                mLinstener.DoNext();
            }
        });

        //3.不为空圈卡的卡类型，进行提示
        String _temp = sCardno.substring(4, 8);
        // Only codes 0210, 0410 or 0212 at characters 4 to 7 keep the DoNext listener. Any other
        // code sets a new listener, which replaces the first, so submit then only shows the toast.
        if (!_temp.equals("0210") && !_temp.equals("0410") && !_temp.equals("0212")) {
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(getActivity(), "此卡类型不支持空圈");
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Fragment2AtyInteraction, otherwise attaching fails with
        // RuntimeException.
        if (context instanceof Fragment2AtyInteraction) {
            mLinstener = (Fragment2AtyInteraction) context;
        } else {
            throw new RuntimeException("must implement Fragment2AtyInteraction!");
        }

        // Any exception while reading the argument, such as getArguments() returning null or a
        // failed cast, leads to a default bean with a balance of 1 cent and a fixed card number,
        // so initView still has data.
        try {
            mBean = (cardbaseinfoBean) getArguments().getParcelable("com.prinolix.qrcode.hunan.xiangxi.basecardinfo");
        } catch (Exception e) {
            e.printStackTrace();
            mBean = new cardbaseinfoBean();
            mBean.setiBalance(1);
            mBean.setsCardNO("4430020910001234");
        }

        sCardNames = getResources().getStringArray(R.array.CardTypeName);
        sCardTypes = getResources().getStringArray(R.array.CardType);
        if (sCardTypes.length != sCardTypes.length)
            throw new RuntimeException("card type must compatible with card name");

        sCardno_format = getResources().getString(R.string.cardno_format);
        sBalance_format = getResources().getString(R.string.cardbalance_format);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach drops this fragment's reference to the host activity.
        mLinstener = null;
    }
}
