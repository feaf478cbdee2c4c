/*
 * Offers two card types as image buttons and routes each tap by login state. A logged-in user goes
 * to ActivityCardCheck with an "isOldCard" flag that tells which image was tapped, and anyone else
 * goes to ActivityLogin. The views are bound in onCreatebindView and get their listener only in
 * onCreateInitView, so that order must hold.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

public class ActivityCareful extends NormalTitleActivity implements View.OnClickListener {

    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    private ImageView iv_old_card,iv_student_card;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_careful_parent);
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        // Replaces loadQrcodeParamBean with the cast result of parsing the stored parameter info.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_old_card://老人卡
                // Login state is read at tap time; without a login no flag is sent and the user
                // goes to ActivityLogin instead.
                if(sharePreferenceLogin.getLoginStatus()){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isOldCard",true);
                    transAty(ActivityCardCheck.class, bundle);
                }else{
                    transAty(ActivityLogin.class);
                }

                break;
            case R.id.iv_student_card://学生卡
                if(sharePreferenceLogin.getLoginStatus()){
                    Bundle bundle = new Bundle();
                    // Both branches send the same key to ActivityCardCheck, and only its value
                    // differs.
                    bundle.putBoolean("isOldCard",false);
                    transAty(ActivityCardCheck.class,bundle);
                }else{
                    transAty(ActivityLogin.class);
                }
                break;
        }
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.aty_carefulparent_title));
        // Needs the ImageViews bound by onCreatebindView; if this ran first, they would still be
        // null and setOnClickListener would throw.
        iv_old_card.setOnClickListener(this);
        iv_student_card.setOnClickListener(this);
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        iv_old_card = (ImageView) findViewById(R.id.iv_old_card);
        iv_student_card = (ImageView) findViewById(R.id.iv_student_card);
    }
}
