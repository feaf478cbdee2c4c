/*
 * Drives the NFC card top-up screen by swapping fragments in and out of the single frame_cardinfo
 * container: a read-card prompt, card details, an amount picker, a pending top-up order and a
 * top-up result. The NFC callbacks inherited from AtyNfcBase pick which fragment follows. Both
 * failure callbacks clear the shared card data and fall back to the prompt. Card number, balance
 * and charge amount are read from the application's shared data object and packed into one reused
 * Bundle before a fragment is attached. Most show methods create a fragment and hand it to their
 * reshow counterpart to attach, and each remove method detaches its fragment only while that
 * fragment is resumed.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgCardInfo;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgcirclecomplete;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgcircleorder;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgmoneyselect;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgnfcinit;
import com.prinolix.qrcode.hunan.xiangxi.nfc.AtyNfcBase;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SharePreferenceData;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.cardbaseinfoBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.frgNfcBase;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

import java.util.List;
import java.util.Map;

/**
 * Gets DoNext from its fragments through frgNfcBase.Fragment2AtyInteraction and card-read results
 * through the AtyNfcBase callbacks it overrides.
 */
public class AtyNfcinit extends AtyNfcBase implements frgNfcBase.Fragment2AtyInteraction{

    /**
     * Shared card data that every reshow reads for the card number and balance, and that is
     * cleared when a read fails or the card is not supported.
     */
    private SharePreferenceData share = null;
    private frgnfcinit mFrgNfcInit = null;
    private frgCardInfo mFrgCardInfo = null;
    private frgmoneyselect mFrgMoneySelect = null;
    private frgcircleorder mFrgReCircleOrder = null;
    private frgcirclecomplete mFrgCircleComplete = null;
    /**
     * One Bundle reused for every fragment's arguments; each use clears it first, so only the key
     * for the fragment being attached remains in it.
     */
    private Bundle mBundle = null;

    @Override
    protected void onCreateInitView(){
        super.onCreateInitView();

        // Marks this screen's NFC action type before any fragment is attached.
        setsNfc_actiontype("ACTION_NFC_INIT");

        /**初始化共享文件*/
        share = ((GYDZApplication) this.getApplicationContext()).getSharedata();

        /**初始化fragment */
        showCardNotice();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.atynfcinit);
    }

    /**读卡异常（卡片不支持）*/
    @Override
    protected void DoBFCNotSupport(){
        LogUtils.e(AtyNfcinit.class.getName(),"---> get nfc info error");
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(mContext,getString(R.string.ReadCardNotSupport));
            }
        });
        // Drops the amount picker and card details, returns to the read-card prompt, then clears
        // the stored card data so a later reshow reads no number or balance from this card.
        removeMoneySelect();
        removeCardBaseInfo();
        reshowCardNotice();
        share.ClearData();
    }

    /**点击跳转至充值界面*/
    @Override
    public void DoNext(){
        doCardPay();
    }

    /** get info failure */
    @Override
    protected void DoNfcFail() {
        LogUtils.e(AtyNfcinit.class.getName(),"---> get nfc info error");
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(mContext,getString(R.string.ReadCardError));
            }
        });
        // Same recovery as DoBFCNotSupport; only the toast text differs.
        removeMoneySelect();
        removeCardBaseInfo();
        reshowCardNotice();
        share.ClearData();
    }

    /** 停止读卡响应  */
    @Override
    protected void DoNfcPause(Messenger toserMessenger) {
        // Clears the prompt, amount picker and pending order before the next screen is chosen.
        removeCardNotice();
        removeMoneySelect();
        removeReCircleOrder();

        List<Map<String,String>> thirdMsg = share.GetThirdPayMsg();
        // A non-empty list of stored third-party payment messages selects the pending-order
        // fragment, which receives toserMessenger in its arguments; a null or empty list selects
        // the card details instead.
        if(thirdMsg != null && !thirdMsg.isEmpty()){
            ToastUtils.showToast(mContext,mContext.getString(R.string.HaveFailCircleRecord));
            removeCardNotice();
            showReCircleOrder(toserMessenger);
            reshowRecircleOrder(toserMessenger);
        }else{
            ToastUtils.showToast(mContext,mContext.getString(R.string.MoveCardNotice));
            showCardBaseInfo();
            reshowCardBaseInfo();
        }
    }

    /** get info success */
    @Override
    protected void DoNfcSuccess() {
        // Replaces the read-card prompt with the card details built from the stored card number
        // and balance.
        removeCardNotice();
        showCardBaseInfo();
        reshowCardBaseInfo();
    }

    /** 支付充值 circle*/
    private void doCardPay() {
        // Removes every other fragment that can occupy frame_cardinfo, then attaches the amount
        // picker.
        removeCardNotice();
        removeReCircleOrder();
        removeCardBaseInfo();
        showMoneySelect();
        reshowMoneySelect();
    }

    /**显示并获取支付充值对象*/
    private void showMoneySelect() {
        if(!isAtyExist()){return;}
        // A new fragment is created only when none exists yet or the existing one is visible; an
        // existing fragment that is not visible makes this return without any transaction.
        if(mFrgMoneySelect != null && (!mFrgMoneySelect.isVisible())){return;}
        mFrgMoneySelect = new frgmoneyselect();
        reshowMoneySelect();
    }

    /**恢复支付充值内容*/
    private void reshowMoneySelect(){
        if(!isAtyExist()){return;}
        if(mFrgMoneySelect == null){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The picker receives the card number and balance as one parcelable under the basecardinfo
        // key.
        cardbaseinfoBean cardbase = new cardbaseinfoBean();
        cardbase.setsCardNO(share.GetPublicCardNO());
        cardbase.setiBalance(share.GetCardBalance());
        if(mBundle == null) {mBundle = new Bundle();} else {mBundle.clear(); }
        mBundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.basecardinfo",cardbase);
        mFrgMoneySelect.setArguments(mBundle);
        // commitAllowingStateLoss lets this commit after the activity has saved its state without
        // throwing IllegalStateException; such a transaction can be lost if the activity is later
        // restored.
        ft.replace(R.id.frame_cardinfo,mFrgMoneySelect).commitAllowingStateLoss();
    }

    /**删除支付充值内容*/
    private void removeMoneySelect(){
        if(!isAtyExist()){return;}
        if(mFrgMoneySelect == null){return;}
        // Only a resumed fragment is removed; one that is not yet resumed, or already gone, makes
        // this a no-op, so callers can remove fragments that may not be showing.
        if(!mFrgMoneySelect.isResumed()){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(mFrgMoneySelect);
        ft.commitAllowingStateLoss();
    }

    /**显示并获取卡片基础内容*/
    private void showCardBaseInfo() {
        if(!isAtyExist()){return;}
        // Same creation rule as showMoneySelect.
        if(mFrgCardInfo != null && (!mFrgCardInfo.isVisible())){return;}
        mFrgCardInfo = new frgCardInfo();
        reshowCardBaseInfo();
    }

    /**恢复卡片基础内容*/
    private void reshowCardBaseInfo(){
        if(!isAtyExist()){return;}
        // Builds the same card-number and balance argument as reshowMoneySelect, but for the
        // card-details fragment.
        if(mFrgCardInfo != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            cardbaseinfoBean cardbase = new cardbaseinfoBean();
            cardbase.setsCardNO(share.GetPublicCardNO());
            cardbase.setiBalance(share.GetCardBalance());
            if(mBundle == null) {mBundle = new Bundle();} else {mBundle.clear(); }
            mBundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.basecardinfo",cardbase);
            mFrgCardInfo.setArguments(mBundle);
            ft.replace(R.id.frame_cardinfo,mFrgCardInfo,frgnfcinit.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    /**删除 卡片基础内容*/
    private void removeCardBaseInfo(){
        if(!isAtyExist()){return;}
        if(mFrgCardInfo == null){return;}
        if(!mFrgCardInfo.isResumed()){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(mFrgCardInfo);
        ft.commitAllowingStateLoss();
    }

    /**显示并获取 提示充值内容*/
    private void showReCircleOrder(Messenger toser){
        if(!isAtyExist()){return;}
        // Same creation rule as showMoneySelect.
        if(mFrgReCircleOrder != null && (!mFrgReCircleOrder.isVisible())){return;}
        mFrgReCircleOrder = new frgcircleorder();
        reshowRecircleOrder(toser);
    }

    /**删除 提示充值内容*/
    private void removeReCircleOrder(){
        if(!isAtyExist()){return;}
        if(mFrgReCircleOrder == null){return;}
        if(!mFrgReCircleOrder.isResumed()){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(mFrgReCircleOrder);
        ft.commitAllowingStateLoss();
    }

    /**恢复提示充值内容*/
    private void reshowRecircleOrder(Messenger toser){
        if(!isAtyExist()){return;}
        if(mFrgReCircleOrder == null){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if(mBundle == null) {mBundle = new Bundle();} else {mBundle.clear(); }
        // The Messenger passed in from DoNfcPause is this fragment's only argument; no card data
        // is put in the Bundle.
        mBundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.toser.messenger",toser);
        mFrgReCircleOrder.setArguments(mBundle);
        ft.replace(R.id.frame_cardinfo,mFrgReCircleOrder).commitAllowingStateLoss();
    }

    /** 显示并获取提示读卡内容 */
    private void showCardNotice() {
        if(!isAtyExist()){return;}
        // Same creation rule as showMoneySelect.
        if(mFrgNfcInit != null && (!mFrgNfcInit.isVisible())){return;}
        mFrgNfcInit = new frgnfcinit();
        reshowCardNotice();
    }

    /** 恢复提示读卡内容 */
    private void reshowCardNotice(){
        if(!isAtyExist()){return;}
        if(mFrgNfcInit != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The prompt is attached with no arguments, replacing whatever frame_cardinfo
            // currently holds.
            ft.replace(R.id.frame_cardinfo,mFrgNfcInit,frgnfcinit.class.getName());
            ft.commitAllowingStateLoss();
        }
    }

    /** 删除提示读卡内容 */
    private void removeCardNotice(){
        if(!isAtyExist()){return;}
        if(mFrgNfcInit == null){return;}
        if(!mFrgNfcInit.isResumed()){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(mFrgNfcInit);
        ft.commitAllowingStateLoss();
    }

    /** 显示并获取 充值结果 */
    private void showFrgCircleResult(boolean b) {
        if(!isAtyExist()){return;}
        // Same creation rule as showMoneySelect, but this method builds and commits the
        // transaction itself instead of calling the reshow method.
        if(mFrgCircleComplete != null && (!mFrgCircleComplete.isVisible())){return;}
        mFrgCircleComplete = new frgcirclecomplete();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if(mBundle == null) {mBundle = new Bundle();} else {mBundle.clear(); }
        circleResultBean bean = new circleResultBean();
        bean.setSuccess(b);
        bean.setiBefore(share.GetCardBalance());
        bean.setiAmount(share.GetChargeMoney());
        // The after-balance is computed here rather than read back: a balance of 1000 with a
        // charge of 500 gives iAfter 1500, whether b reports success or not.
        bean.setiAfter(share.GetCardBalance() + share.GetChargeMoney());
        bean.setsCardNO(share.GetPublicCardNO());
        mBundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean.key_circleresult",bean);
        mFrgCircleComplete.setArguments(mBundle);
        ft.replace(R.id.frame_cardinfo,mFrgCircleComplete);
        ft.commitAllowingStateLoss();
    }

    /** 恢复充值结果 */
    private void reshowFrgCircleResult(boolean b) {
        if(!isAtyExist()){return;}
        // Rebuilds the same result bean as showFrgCircleResult for the existing fragment without
        // creating a new one.
        if(mFrgCircleComplete == null){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if(mBundle == null) {mBundle = new Bundle();} else {mBundle.clear(); }
        circleResultBean bean = new circleResultBean();
        bean.setSuccess(b);
        bean.setiBefore(share.GetCardBalance());
        bean.setiAmount(share.GetChargeMoney());
        bean.setiAfter(share.GetCardBalance() + share.GetChargeMoney());
        bean.setsCardNO(share.GetPublicCardNO());
        mBundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean.key_circleresult",bean);
        mFrgCircleComplete.setArguments(mBundle);
        ft.replace(R.id.frame_cardinfo,mFrgCircleComplete).commitAllowingStateLoss();
    }

    /**删除提示充值结果内容*/
    private void removeFrgCircleResult(){
        if(!isAtyExist()){return;}
        if(mFrgCircleComplete == null)  {return;}
        if(!mFrgCircleComplete.isResumed()){return;}
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(mFrgCircleComplete);
        ft.commitAllowingStateLoss();
    }

    /**返回事件按钮*/
    @Override
    public void onBackPressed() {
        // The checks run from the deepest screen back: amount picker returns to card details, card
        // details or pending order return to the read-card prompt.
        if (mFrgMoneySelect != null &&  mFrgMoneySelect.isVisible()) {
            removeMoneySelect();
            removeReCircleOrder();
            removeCardNotice();
            reshowCardBaseInfo();
        }else if(mFrgCardInfo != null && mFrgCardInfo.isVisible()){
            removeMoneySelect();
            removeCardBaseInfo();
            removeReCircleOrder();
            reshowCardNotice();
        }else if(mFrgReCircleOrder != null && mFrgReCircleOrder.isVisible()){
            removeReCircleOrder();
            removeMoneySelect();
            removeCardBaseInfo();
            reshowCardNotice();
        }else if(mFrgNfcInit != null && mFrgNfcInit.isVisible()){
            // Back from the read-card prompt closes the activity; the last branch uses default
            // handling when none of the known fragments is visible.
            finish();
        } else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeMoneySelect();
        removeCardNotice();
        removeCardBaseInfo();
        removeReCircleOrder();
        removeFrgCircleResult();
        // The fields and the shared Bundle are nulled after the remove attempts, dropping this
        // activity's references to fragments and card data.
        mFrgMoneySelect = null;
        mFrgCardInfo = null;
        mFrgNfcInit = null;
        mFrgReCircleOrder = null;
        mFrgCircleComplete = null;
        if(mBundle != null) {mBundle.clear(); }
        mBundle = null;
    }
}
