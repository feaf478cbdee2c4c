/*
 * Runs a card top-up supplement screen that swaps three fragments in R.id.frame in response to the
 * NFC hooks it overrides: a card prompt (frgnfcinit), a pending-order view (frgcircleorder) and a
 * result view (frgcirclecomplete). Network work is driven through EventBus.
 * LoadSupplementListEvent, ApplySupplementEvent and SupplementResultConfirmEvent each start an
 * action, and that action's callback here posts a follow-up event: LoadSupplementListDoneEvent,
 * the parsed CardAbordPrepareBean, or SupplementResultConfirmSuccessEvent. The pending order is
 * saved both in the application's SharePreferenceData and in the DBManagerThird database, and
 * DoNfcPause reads the saved copy to decide whether the order view is shown. share is set in
 * onCreateInitView and must exist before any NFC hook or result view runs, and the EventBus
 * registration made there is undone in onDestroy.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.db.DBManagerThird;
import com.prinolix.qrcode.hunan.xiangxi.db.DBThirdItemHolder;
import com.prinolix.qrcode.hunan.xiangxi.event.ApplySupplementEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.LoadSupplementListDoneEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.LoadSupplementListEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.SupplementResultConfirmEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.SupplementResultConfirmSuccessEvent;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgcirclecomplete;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgcircleorder;
import com.prinolix.qrcode.hunan.xiangxi.fragment.frgnfcinit;
import com.prinolix.qrcode.hunan.xiangxi.net.action.ApplySupplementAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QuerySupplementListAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.SupplementResultConfirmAction;
import com.prinolix.qrcode.hunan.xiangxi.nfc.AtyNfcBase;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SerCompleteReport;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SharePreferenceData;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.CardAbordBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.CardAbordPrepareBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every action response handled here is a list: index 0 is a code where "01" means success, index
 * 1 is a message shown for other codes in the list query, and index 2 is the JSON body.
 */
public class AtyCardSupplement extends AtyNfcBase implements QuerySupplementListAction.Inter_querySupplementList,
        ApplySupplementAction.Inter_applySupplement, SupplementResultConfirmAction.Inter_supplementResultConfirm {
    /**
     * Each fragment field is null until its first show call. The same instance is then reused by
     * the remove and reshow methods.
     */
    private frgnfcinit mFrgNfcInit = null;
    /**
     * Taken from the application object in onCreateInitView, so its data is shared with any other
     * code that calls getSharedata.
     */
    private SharePreferenceData share = null;
    private frgcircleorder mFrgReCircleOrder = null;
    private frgcirclecomplete mFrgCircleComplete = null;

    /**
     * Opens a fresh DBManagerThird for each item and closes it after the single insert. Of the
     * keys put into the map, busOrderNo, order_num, order_status, writeAmount and card_area are
     * not stored.
     */
    private void InsertThirdPayItem(Map<String, String> item) {
        DBThirdItemHolder holder = new DBThirdItemHolder();

        // The maps built in onQuerySupplementListSuccess have no "bank_cardNO" key, so that field
        // is set to null for those orders.
        holder.setOrder_Time(item.get("order_date"));
        holder.setOrder_NO(item.get("orderNO"));
        // Both orderNO and orderSeq are filled from the plate order id, so the same value lands in
        // two columns.
        holder.setOrder_Seq(item.get("orderSeq"));
        holder.setOrder_Amount(item.get("orderAmount"));
        holder.setPublish_CardNO(item.get("publishCardNO"));
        holder.setBankCardID(item.get("bank_cardNO"));

        System.out.println("----> insert order = " + holder.toString());

        DBManagerThird tmpDB = new DBManagerThird(this);
        tmpDB.InsertItem(holder);
        tmpDB.CloseDB();
    }

    private void InsertThirdPayOrder(List<Map<String, String>> order) {
        // A null or empty list writes nothing.
        if (order != null && !order.isEmpty()) {
            for (int i = 0; i < order.size(); i++) {
                InsertThirdPayItem(order.get(i));
            }
        }
    }

    /**
     * The three remove methods share one pattern: they do nothing when the activity is gone, the
     * fragment was never created, or it is not resumed. commitAllowingStateLoss lets the removal
     * go through even after the state was saved, for example from onDestroy.
     */
    private void removeCardNotice() {
        if (!isAtyExist())
            return;
        if (mFrgNfcInit == null)
            return;
        if (!mFrgNfcInit.isResumed())
            return;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.remove(mFrgNfcInit);
        trans.commitAllowingStateLoss();
    }

    private void removeFrgCircleResult() {
        if (!isAtyExist())
            return;
        if (mFrgCircleComplete == null)
            return;
        if (!mFrgCircleComplete.isResumed())
            return;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.remove(mFrgCircleComplete);
        trans.commitAllowingStateLoss();
    }

    private void removeReCircleOrder() {
        if (!isAtyExist())
            return;
        if (mFrgReCircleOrder == null)
            return;
        if (!mFrgReCircleOrder.isResumed())
            return;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.remove(mFrgReCircleOrder);
        trans.commitAllowingStateLoss();
    }

    /**
     * Replaces whatever is in the frame with the kept prompt, tagged with the fragment's class
     * name.
     */
    private void reshowCardNotice() {
        if (!isAtyExist())
            return;
        if (mFrgNfcInit != null) {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.frame, mFrgNfcInit, frgnfcinit.class.getName());
            trans.commitAllowingStateLoss();
        }
    }

    /**
     * The after-balance is derived as before plus charge, e.g. a card balance of 1000 and a charge
     * of 500 give 1500. Because these values are read from share, this must run before
     * share.ClearData in DoNfcSuccess.
     */
    private void reshowFrgCircleResult(boolean succeed) {
        if (!isAtyExist())
            return;
        if (mFrgCircleComplete == null)
            return;

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        circleResultBean result = new circleResultBean();
        result.setSuccess(succeed);
        result.setiBefore(share.GetCardBalance());
        result.setiAmount(share.GetChargeMoney());
        result.setiAfter((share.GetCardBalance() + share.GetChargeMoney()));
        result.setsCardNO(share.GetPublicCardNO());
        bundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean.key_circleresult", result);
        mFrgCircleComplete.setArguments(bundle);

        trans.replace(R.id.frame, mFrgCircleComplete).commitAllowingStateLoss();
    }

    /**
     * The Messenger is handed to the order fragment under the ".toser.messenger" key.
     */
    private void reshowRecircleOrder(Messenger msg) {
        if (!isAtyExist())
            return;
        if (mFrgReCircleOrder == null)
            return;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.toser.messenger", msg);

        mFrgReCircleOrder.setArguments(bundle);
        trans.replace(R.id.frame, mFrgReCircleOrder).commitAllowingStateLoss();
    }

    /**
     * When an instance exists but is not visible, this returns early and leaves it alone.
     * Otherwise, on the first call or while one is visible, a new prompt replaces the old one.
     */
    private void showCardNotice() {
        if (!isAtyExist())
            return;
        if (mFrgNfcInit != null && !mFrgNfcInit.isVisible())
            return;
        mFrgNfcInit = new frgnfcinit();
        reshowCardNotice();
    }

    /**
     * Uses the same guard as showCardNotice and builds the same bundle as reshowFrgCircleResult.
     * When it returns early, the reshow call that follows in DoNfcSuccess still shows the existing
     * instance.
     */
    private void showFrgCircleResult(boolean succeed) {
        if (!isAtyExist())
            return;
        if (mFrgCircleComplete != null && !mFrgCircleComplete.isVisible())
            return;
        mFrgCircleComplete = new frgcirclecomplete();

        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        circleResultBean result = new circleResultBean();
        result.setSuccess(succeed);
        result.setiBefore(share.GetCardBalance());
        result.setiAmount(share.GetChargeMoney());
        result.setiAfter((share.GetCardBalance() + share.GetChargeMoney()));
        result.setsCardNO(share.GetPublicCardNO());
        bundle.putParcelable("com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean.key_circleresult", result);
        mFrgCircleComplete.setArguments(bundle);

        trans.replace(R.id.frame, mFrgCircleComplete).commitAllowingStateLoss();
    }

    /**
     * Uses the same guard; DoNfcPause calls reshowRecircleOrder afterwards, so an existing hidden
     * instance still gets the new Messenger.
     */
    private void showReCircleOrder(Messenger msg) {
        if (!isAtyExist())
            return;
        if (mFrgReCircleOrder != null && !mFrgReCircleOrder.isVisible())
            return;
        mFrgReCircleOrder = new frgcircleorder();
        reshowRecircleOrder(msg);
    }

    /**
     * The toast goes through runOnUiThread so it is shown on the main thread whichever thread
     * calls this hook. share is cleared at once, without waiting for the toast.
     */
    @Override
    protected void DoBFCNotSupport() {
        LogUtils.e("---> DoBFCNotSupport");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showToast(mContext, getString(R.string.ReadCardNotSupport));
            }
        });
        share.ClearData();
    }

    @Override
    protected void DoNfcFail() {
        LogUtils.e("---> DoNfcFail");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.showToast(mContext, getString(R.string.ReadCardError));
            }
        });
        share.ClearData();
    }

    /**
     * With no saved order, only a toast is shown and the card prompt stays. Otherwise the prompt
     * is removed and the order view is shown with the Messenger.
     */
    @Override
    protected void DoNfcPause(Messenger msger) {
        List<Map<String, String>> Order = share.GetThirdPayMsg();
        if (Order == null || Order.isEmpty()) {
            ToastUtils.showToast(mContext, getString(R.string.HaveNOFailCircleRecord));
            return;
        }
        ToastUtils.showToast(mContext, mContext.getString(R.string.HaveFailCircleRecord));
        removeCardNotice();
        showReCircleOrder(msger);
        reshowRecircleOrder(msger);
    }

    /**
     * A non-null card TAC leads to the success result view. Without it, the order and result views
     * are removed and the card prompt is shown again. Both paths start SerCompleteReport, and
     * ClearData comes last because the result bundle is built from share.
     */
    @Override
    protected void DoNfcSuccess() {
        LogUtils.e("----> DoNfcSuccess");
        if (share.GetCardTac() != null) {
            removeCardNotice();
            removeReCircleOrder();
            showFrgCircleResult(true);
            reshowFrgCircleResult(true);
        } else {
            removeReCircleOrder();
            removeFrgCircleResult();
            reshowCardNotice();
        }

        startService(new Intent(mContext, SerCompleteReport.class));
        share.ClearData();
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.recircle));

        // The action type is set before the card prompt is shown.
        setsNfc_actiontype("ACTION_NFC_THIRDPAY_CIRCLE");

        share = ((GYDZApplication) getApplicationContext()).getSharedata();

        showCardNotice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeCardNotice();
        removeReCircleOrder();
        removeFrgCircleResult();
    }

    /**
     * Runs on the main thread and queries the pending orders for the event's card number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(LoadSupplementListEvent event) {
        QuerySupplementListAction action = new QuerySupplementListAction(this, this);
        action.sendAction(event.cardNo);
    }

    @Override
    public void onQuerySupplementListFailed(String failCause) {
        ToastUtils.showToast(this, failCause);
    }

    @Override
    public void onQuerySupplementListSuccess(ArrayList<String> response) {
        try {
            // An empty list or a missing index throws, which is caught below and ends in the
            // exception dialog.
            String respcode = response.get(0);
            if (respcode.equals("01")) {
                List<Map<String, String>> CircleOrderList = null;
                CircleOrderList = new ArrayList<Map<String, String>>();

                // Index 2 is a JSON object whose "dataArray" field holds the order array as a
                // string.
                JSONArray Books = JSON.parseArray(JSON.parseObject(response.get(2)).getString("dataArray"));

                // 只取第一条补登订单
                if (Books.size() > 0) {
                    LogUtils.e("循环第" + 1 + "次");
                    CardAbordBean item = JSON.parseObject(Books.get(0).toString(), CardAbordBean.class);

                    // The bean is copied into the string-keyed map that SaveThirdPayMsg and
                    // InsertThirdPayItem read.
                    Map<String, String> order = new HashMap<String, String>();
                    order.put("order_date", item.getPayTime());
                    order.put("orderAmount", item.getPayMoney());
                    order.put("orderNO", item.getPlateOrderId());
                    order.put("orderSeq", item.getPlateOrderId());
                    order.put("busOrderNo", item.getBusOrderId());
                    order.put("order_num", item.getNums());
                    order.put("publishCardNO", item.getCardNo());
                    order.put("order_status", item.getStatus());
                    order.put("writeAmount", item.getWriteMoney());
                    order.put("card_area", item.getCardArea());
                    CircleOrderList.add(order);
                }

                // With an empty array an empty list is saved, so a later DoNfcPause finds no order
                // and shows only the "no failed record" toast.
                share.SaveThirdPayMsg(CircleOrderList);
                LogUtils.e("----> ack list = " + CircleOrderList.size() + ", " + CircleOrderList.toString());
                InsertThirdPayOrder(CircleOrderList);

                // Posted only after the list is saved and inserted, so subscribers see the stored
                // order.
                EventBus.getDefault().post(new LoadSupplementListDoneEvent());
            } else {
                // Any code other than "01" shows the server message at index 1.
                ToastUtils.showToast(this, response.get(1));
            }

        } catch (Exception ex) {
            // Malformed JSON, a null code or a missing index all end here.
            showExceptionAlertDialog();
        }
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.aty_card_supplement);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(ApplySupplementEvent event) {
        ApplySupplementAction action = new ApplySupplementAction(this, this);
        // The whole event is passed to the action, which reads its own fields.
        action.sendAction(event);
    }

    @Override
    public void onApplySupplementFailed(String failCause) {
        ToastUtils.showToast(this, failCause);
    }

    @Override
    public void onApplySupplementSuccess(ArrayList<String> response) {
        try {
            String respcode = response.get(0);
            if (respcode.equals("01")) {
                // The body at index 2 is parsed and posted as its own event type, for subscribers
                // of CardAbordPrepareBean.
                CardAbordPrepareBean item = JSON.parseObject(response.get(2),
                        CardAbordPrepareBean.class);
                EventBus.getDefault().post(item);
            } else {
                // Any other code goes to checkAllUpadate with the code and the full response list.
                checkAllUpadate(respcode, response);
            }
        } catch (Exception ex) {
            showExceptionAlertDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(SupplementResultConfirmEvent event) {
        SupplementResultConfirmAction action = new SupplementResultConfirmAction(this, this);
        // Sends the supplement order id, the result sign and the card TAC taken from the event.
        action.sendAction(event.getSupplementOrderId(), event.getResultSign(), event.getTac());
    }

    @Override
    public void onSupplementResultConfirmFailed(String failCause) {
        // A network failure is reported as false, so subscribers get an outcome even when no
        // response arrives.
        EventBus.getDefault().post(new SupplementResultConfirmSuccessEvent(false));
    }

    @Override
    public void onSupplementResultConfirmSuccess(ArrayList<String> response) {
        try {
            String respcode = response.get(0);
            // true is posted only for "01". Any other code, or an exception while reading the
            // response, posts false before the code check or the dialog.
            if (respcode.equals("01")) {
                EventBus.getDefault().post(new SupplementResultConfirmSuccessEvent(true));
            } else {
                EventBus.getDefault().post(new SupplementResultConfirmSuccessEvent(false));
                checkAllUpadate(respcode, response);
            }
        } catch (Exception ex) {
            EventBus.getDefault().post(new SupplementResultConfirmSuccessEvent(false));
            showExceptionAlertDialog();
        }
    }
}
