/*
 * Collects a name, ID number and card number for a card's yearly review. It checks them, then
 * sends a review check through CardCarefulAction to the host ActivityCardCheck. An 8-character
 * card also needs an area and a card type picked from two action sheets. It must be confirmed in a
 * dialog and is sent with a prefix built from those picks. Other card numbers are sent as typed.
 * The request is tagged "OLD" or "STUDENT" by the activity's isOldCard flag. A successful reply
 * stores the card number, the review amount and the platform order id on the activity. It then
 * asks the activity to show the payment step.
 */
package com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityCardCheck;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.IDUtils;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.cardcareful.CardCarefulAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.CardCarefulBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.view.ActionSheetDialog;
import com.prinolix.qrcode.hunan.xiangxi.view.AlertDialog;

import java.util.ArrayList;

public class FrgCardCareful extends Fragment implements CardCarefulAction.Inter_cardcareful, View.OnClickListener {

    private View content;
    private EditText et_cradcareful_name;
    private Button btn_submit;
    private ActivityCardCheck activity;
    /**
     * Replaced in onViewCreated by the activity's instance; the field is assigned there but not
     * read again.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    /**
     * areas holds the labels shown to the user and areasValue the codes sent to the server. They
     * are parallel arrays, so the same index must mean the same area in both; types and typesValue
     * work the same way.
     */
    private String[] areas;
    private String[] areasValue;
    private String[] types;
    private String[] typesValue;
    /**
     * area and type hold the chosen codes and stay null until an action-sheet item is picked.
     * areaShow and typeShow hold the matching labels used in the confirm text.
     */
    private String area;
    private String areaShow;
    private String type;
    private String typeShow;
    private String name;
    private String idcard;
    private String card;
    private TextView tv_cardrechargearea;
    private TextView tv_cardrechargetype;
    private EditText et_cradcareful_idcard;
    private EditText et_cradcareful_card;
    private AlertDialog dialog;
    private EditText et_cradcareful_student_card;
    /**
     * The ID field accepts only these characters: the digits plus upper- or lower-case X.
     */
    public static final String TYPE_1_String = "1234567890Xx";
    /**
     * Returned unchanged by MyInputListener.getInputType for the ID field.
     */
    public static final int TYPE_1 = -1;
    /**
     * 初始化年审输入框控件
     */

    private void bindView() {
    et_cradcareful_name = content.findViewById(R.id.et_cradcareful_name);
    et_cradcareful_idcard = content.findViewById(R.id.et_cradcareful_idcard);
    // Keys outside TYPE_1_String are filtered out as the ID number is typed.
    et_cradcareful_idcard.setKeyListener(new MyInputListener(TYPE_1,TYPE_1_String));
    et_cradcareful_card = content.findViewById(R.id.et_cradcareful_card);
    btn_submit = content.findViewById(R.id.btn_submit);
    tv_cardrechargearea = content.findViewById(R.id.tv_cardrechargearea);
    tv_cardrechargetype = content.findViewById(R.id.tv_cardrechargetype);

    }

    /**
     * 设置确认按钮和下拉框点击事件
     */
    private void initSubmit() {
    //下拉框点击事件
    tv_cardrechargearea.setOnClickListener(this);
    tv_cardrechargetype.setOnClickListener(this);
    //请求年审校验逻辑
    btn_submit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        name = et_cradcareful_name.getText().toString();
        idcard = et_cradcareful_idcard.getText().toString();
        card = et_cradcareful_card.getText().toString();

        // The checks run in order and only the first failure is shown, so an empty name is
        // reported even if the ID is also wrong.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(activity, getString(R.string.frg_cardcareful_name_hint));
        } else if (TextUtils.isEmpty(idcard) || !IDUtils.isID(idcard)) {
            ToastUtils.showToast(activity, getString(R.string.frg_cardcareful_idcard_hint_correct));
        } else if (TextUtils.isEmpty(card)) {
            ToastUtils.showToast(activity, getString(R.string.frg_cardcareful_card_hint));
        } else if (card.length() == 8 && TextUtils.isEmpty(area)) {
            ToastUtils.showToast(activity, "请选择区域");
        } else if (card.length() == 8 && TextUtils.isEmpty(type)) {
            ToastUtils.showToast(activity, "请选择卡类型");
        } else {
            requestCheck();

        }

        }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
    initSubmit();

    }

    /**
     * 请求年审校验逻辑
     */
    private void requestCheck() {
    // Progress is shown before branching; the cancel button, onCarefulSucces and onCarefulFaild
    // each hide it.
    activity.showProgress();
    //判断是否为市民卡逻辑
    if (card.length() == 8) {
        // If the dialog is null or already showing, nothing further happens on this tap.
        if (dialog != null && !dialog.isShowing()) {
            String text = "您将要为卡号为" + card + "的" +areaShow +  typeShow + "进行年审，是否确认？";
            dialog.setTitle("温馨提示").setMsg(text)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dissmiss();
                            activity.dissmissProgress();
                        }
                    })
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dissmiss();

                            // The card field is overwritten, so the success callback stores the
                            // prefixed value. For example, "12345678" with area code A and type
                            // code T becomes "4111" + A + T + "12345678".
                            card = "4111"+area+type+card;

                            CardCarefulAction cardCarefulAction = new CardCarefulAction(activity,FrgCardCareful.this);
                            // The same request with the same tags is sent in the non-8-character
                            // branch below.
                            if(activity.isOldCard) {
                                cardCarefulAction.sendAction("OLD", name, idcard, card);
                            }else{
                                cardCarefulAction.sendAction("STUDENT", name, idcard, card);
                            }

                        }
                    }).show();
        }
    } else {
        //普通卡请求逻辑
        CardCarefulAction cardCarefulAction = new CardCarefulAction(activity, this);

        if(activity.isOldCard) {
            cardCarefulAction.sendAction("OLD", name, idcard, card);
        }else{
            cardCarefulAction.sendAction("STUDENT", name, idcard, card);
        }

    }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.frg_card_careful, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view;
        activity = (ActivityCardCheck) getActivity();
        loadQrcodeParamBean = activity.loadQrcodeParamBean;

        // Loaded before the views are bound, so the sheet listeners always find filled arrays.
        areas = getResources().getStringArray(R.array.rechargecard_area);
        areasValue = getResources().getStringArray(R.array.rechargecard_area_value);
        types = getResources().getStringArray(R.array.rechargecard_type);
        typesValue = getResources().getStringArray(R.array.rechargecard_type_value);

        bindView();
        initView();

        // Built after the views and reused for every confirmation; requestCheck guards against it
        // being null.
        dialog = new AlertDialog(getActivity()).builder().setCancelable(false);
    }

    /**
     * 年审校验网络请求返回成功处理
     * @param responseBeans
     */
    @Override
    public void onCarefulSucces(ArrayList<String> responseBeans) {
        // Progress is hidden first, so it is gone even when parsing fails and the catch block
        // runs.
        activity.dissmissProgress();
        try {
            String resultCode = responseBeans.get(0);
            if (resultCode.equals("01")) {

                // Index 2 of the reply holds the JSON body, while index 0 holds the result code.
                CardCarefulBean cardCarefulBean = (CardCarefulBean) JsonComomUtils.parseAllInfo(responseBeans.get(2), new CardCarefulBean());

                // For 8-character cards this is the prefixed number built in the confirm handler,
                // not the typed one.
                activity.cardNo = card;
                activity.rechargemoney = cardCarefulBean.getReviewAmount();
                activity.platOrderId = cardCarefulBean.getPlateOrderId();

                activity.showCardcarefulPay();
            } else {
                activity.checkAllUpadate(resultCode,responseBeans);
            }
        } catch (Exception e) {
            activity.showExceptionAlertDialog();
        }
    }

    @Override
    public void onCarefulFaild(String info) {
        // A failed request only hides progress here; no message is shown by this fragment.
        activity.dissmissProgress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //区域下拉框点击事件
            case R.id.tv_cardrechargearea:

                ActionSheetDialog areaDialog = new ActionSheetDialog(activity).builder()
                        .setTitle("请选择区域").setCancelable(true).setCanceledOnTouchOutside(true);
                // A new sheet is built on each tap with one item per label, so picking again
                // replaces the earlier choice.
                for (int i = 0; i < areas.length; i++) {
                    areaDialog.addSheetItem(areas[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The handler treats which as 1-based: which = 1 selects areas[0] and
                            // areasValue[0].
                            tv_cardrechargearea.setText(areas[which - 1]);
                            area = areasValue[which - 1];
                            areaShow = areas[which - 1];
                        }
                    });
                }

                areaDialog.show();

                break;
            //类型下拉框点击事件
            case R.id.tv_cardrechargetype:

                ActionSheetDialog typeDialog = new ActionSheetDialog(activity).builder()
                        .setTitle("请选择卡类型").setCancelable(true).setCanceledOnTouchOutside(true);
                for (int i = 0; i < types.length; i++) {
                    typeDialog.addSheetItem(types[i], ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The same 1-based mapping as the area sheet, applied to types and
                            // typesValue.
                            tv_cardrechargetype.setText(types[which - 1]);
                            type = typesValue[which - 1];
                            typeShow = types[which - 1];
                        }
                    });
                }

                typeDialog.show();

                break;
        }
    }

    /**
     * A key listener whose accepted characters and input type come straight from its constructor
     * arguments.
     */
    private class MyInputListener extends NumberKeyListener{

        private int type;
        private String chars;

        public MyInputListener(int inputType,String keyString) {
            this.type = inputType;
            this.chars = keyString;
        }

        @Override
        protected char[] getAcceptedChars() {
            return chars.toCharArray();
        }

        @Override
        public int getInputType() {
            return type;
        }
    }
}
