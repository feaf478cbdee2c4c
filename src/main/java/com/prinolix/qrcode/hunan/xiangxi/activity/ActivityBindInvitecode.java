/*
 * Shows whether the logged-in user has a bound invite code. Once layout finishes, it shows a
 * progress indicator and sends a query for the stored login phone. QueryBindInvitecodeAction
 * reports back through the two callbacks, and each one hides the indicator. On success, element 0
 * of the result is a status code and, for "01", element 2 is a JSON payload. The answer decides
 * which of two fragments fills fl_bindinvitecode_content.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.fragment.bindinvitecode.FrgBindInvitecodeHavecode;
import com.prinolix.qrcode.hunan.xiangxi.fragment.bindinvitecode.FrgBindInvitecodeNotcode;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryBindInvitecodeAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.GetQueryBindInvitecodeBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.BackgroundTitleActivity;

import java.util.ArrayList;

/**
 * @describe 功能描述:用户绑定邀请码
 */
public class ActivityBindInvitecode extends BackgroundTitleActivity
        implements QueryBindInvitecodeAction.Inter_QueryBindInvitevode {
    private QueryBindInvitecodeAction queryBindInvitecodeAction;
    /**
     * Pre-created so parseAllInfo has an instance to fill; the returned object then replaces it.
     */
    private GetQueryBindInvitecodeBean getQueryBindInvitecodeBean = new GetQueryBindInvitecodeBean();
    private FrgBindInvitecodeHavecode frgBindInvitecodeHavecode;
    private FrgBindInvitecodeNotcode frgBindInvitecodeNotcode;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
        showProgress();
        requestQueryBindInvitcode();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        setTitle(getString(R.string.bindinvitecode_title));
        setMyTitleColor(R.color.transparency);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_bindinvitecode);
    }

    public void requestQueryBindInvitcode() {
        queryBindInvitecodeAction = new QueryBindInvitecodeAction(this, this);
        queryBindInvitecodeAction.sendAction(sharePreferenceLogin.getLoginPhone(), "01");
    }


    @Override
    public void onQueryBindInvitevodeSucces(ArrayList<String> listData) {
        dissmissProgress();
        // A null or short list, a null code or an unparsable payload all end in the generic error
        // dialog.
        try {
            String code = listData.get(0);
            if (code.equals("01")) {
                //已绑定邀请码
                getQueryBindInvitecodeBean = (GetQueryBindInvitecodeBean) JsonComomUtils.parseAllInfo(listData.get(2), getQueryBindInvitecodeBean);
                showFrg(0, getQueryBindInvitecodeBean.getCode());
            } else if (code.equals("03")) {
                showFrg(1, "");
            } else {
                checkAllUpadate(code, listData);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onQueryBindInvitevodeFaild(String errorMsg) {
        dissmissProgress();
        showExceptionAlertDialog(errorMsg);
    }

    /**
     * code 0 builds the have-code fragment with inviteStr under CARDNO; any other value builds the
     * no-code fragment with an empty Bundle and ignores inviteStr.
     */
    public void showFrg(int code, String inviteStr) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        if (code == 0) {
            frgBindInvitecodeHavecode = new FrgBindInvitecodeHavecode();
            Bundle bundle = new Bundle();
            bundle.putString("CARDNO", inviteStr);
            frgBindInvitecodeHavecode.setArguments(bundle);
            fm.replace(R.id.fl_bindinvitecode_content, frgBindInvitecodeHavecode);
        } else {
            frgBindInvitecodeNotcode = new FrgBindInvitecodeNotcode();
            Bundle bundle = new Bundle();
            frgBindInvitecodeNotcode.setArguments(bundle);
            fm.replace(R.id.fl_bindinvitecode_content, frgBindInvitecodeNotcode);
        }
        // commitAllowingStateLoss lets the replacement run even after the activity saved its
        // state, at the cost that the change may be lost if that state is restored.
        fm.commitAllowingStateLoss();
    }

    /**
     * Public wrappers around the inherited progress methods, for callers that hold this activity.
     */
    public void showInvitecodePrpgress() {
        showProgress();
    }

    public void dissmissInvitecodeProgress() {
        dissmissProgress();
    }

}
