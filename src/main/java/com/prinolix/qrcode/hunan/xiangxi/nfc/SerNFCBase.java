/*
 * Runs one card operation for each non-null start intent: it attaches to a contactless transit
 * card over IsoDep on a worker thread, selects its applications, stores what it reads in the
 * shared preference instance, and then runs the flow chosen by the intent's action string. The
 * caller learns the outcome only through Message codes sent to the reply Messenger taken from the
 * intent, so outbox must be set before any flow runs. Back-end exchanges either run synchronously
 * on the worker thread through Protocol calls, or are posted as EventBus events whose answers
 * reach the @Subscribe handlers on the main thread. Those handlers continue the flow with the same
 * shared IsoDep and preference state. Annual-ticket orders are also inserted into and updated in a
 * content provider table.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.tech.IsoDep;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.DateUtils;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.db.store.ConstAnnualCardReCircle;
import com.prinolix.qrcode.hunan.xiangxi.event.ApplySupplementEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.LoadSupplementListDoneEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.LoadSupplementListEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.SupplementResultConfirmEvent;
import com.prinolix.qrcode.hunan.xiangxi.event.SupplementResultConfirmSuccessEvent;
import com.prinolix.qrcode.hunan.xiangxi.net.Protocol;
import com.prinolix.qrcode.hunan.xiangxi.net.ProtocolHandler;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationCmdAckBean;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationOrderAckBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.CardAbordExceptionBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.CardAbordPrepareBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.annualRecircleOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.utils.AbordRequestUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;
import com.prinolix.qrcode.hunan.xiangxi.utils.StringCls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * 后台访问NFC的Service基类
 */

public abstract class SerNFCBase extends Service {

    /**
     * 完成NFC后台操作，回馈完成状态
     */
    public static final int NFC_DO_COMPLETE = 0;

    /**
     * 暂停当前NFC操作
     */
    public static final int NFC_DO_PAUSE = 1;

    /**
     * 后台执行NFC发生错误
     */
    public static final int NFC_DO_ERROR = -1;

    /**
     * 手机不支持NFC
     */
    public static final int NFC_NOT_SUPPORT = -2;

    /**
     * 输出通道
     */
    public Messenger outbox = null;

    /**
     * 输入通道
     */
    public static final String KEY_INPUT_MESSENGER = "com.prinolix.qrcode.hunan.xiangxi.nfc.KEY_INPUT_MESSENGER";

    /**
     * 选择回调消息
     */
    public static final int NFC_CALLBACK_SELECT = 10;

    /**
     * 未选择回调消息
     */
    public static final int NFC_CALLBACK_UNSELECT = 11;

    protected Messenger toSer = null;

    /**
     * 用于对交通卡进行操作的IsoDep
     */
    protected IsoDep mIsoDep = null;

    /**
     * service执行的动作
     */
    protected String sAction = "ACTION_NFC_INIT";

    /**
     * Service的Context
     */
    protected Context mContext = null;

    /**
     * 共享实例
     */
    protected SharePreferenceData share = null;

    /**
     * Registers with EventBus here so the onMsgEvent handlers below receive the answers to events
     * that the flows post. The matching unregister is in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        mContext = this;
    }

    /**
     * Reads the reply Messenger from "KEY_REPLY" and the action from "key_action", checks the
     * Messenger, and hands the intent to DoNfc. A null intent starts no card work and returns the
     * default start mode.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                // An absent extra makes outbox null, which the check below rejects. An absent
                // action leaves sAction null, and the switch in DoNfc then throws inside its try
                // block, so no status is replied.
                outbox = (Messenger) intent.getParcelableExtra("KEY_REPLY");
                sAction = intent.getStringExtra("key_action");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e(getClass().getName(), "outbox " + (outbox == null) + "_");
            // The exception leaves onStartCommand on the main thread before DoNfc runs, so no card
            // work starts without a reply channel.
            if (outbox == null)
                throw new NullPointerException("outbox is null!");

            // The cast requires the application object to be GYDZApplication. share is re-read on
            // each start and used by every later step, including the event handlers.
            share = ((GYDZApplication) getApplicationContext()).getSharedata();

            //处理NFC操作
            DoNfc(intent);
        }

        // Returns the Service default start mode. All results travel through outbox, not through
        // this value.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returning null refuses binding. Communication goes only through start intents and
     * Messengers.
     */
    @Override
    public IBinder onBind(Intent intent) {
        //不需要bind service
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * 根据NFC动作执行NFC逻辑
     *
     * @param intent 用于连接Tag生成IsoDep的Intent
     */
    private void DoNfc(final Intent intent) {
        // Card I/O blocks, so it runs on a new thread. Looper.prepare lets code on this thread
        // create Handlers, such as the ProtocolHandler passed to Protocol calls. Every early
        // return below skips Looper.loop, so the thread simply ends on those paths.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                // A null IsoDep is reported as NFC_NOT_SUPPORT, whatever the cause inside
                // attachCard.
                mIsoDep = NFCManager.attachCard(intent);
                //检查NFC
                if (mIsoDep == null) {
                    ReplyCompleteStatus(NFC_NOT_SUPPORT);
                    return;
                }
                //读物理卡号
                String cardId = NFCManager.getCardId(mIsoDep);
                if (cardId == null) {
                    ReplyCompleteStatus(NFC_DO_ERROR);
                    return;
                }
                // The physical card number is saved before any selection because later back-end
                // requests and the annual order rows read it back from share.
                share.SavePhysicCardNO(cardId);
                LogUtils.e("物理卡号=" + cardId);
                //选择3F00应用
                String result = NFCManager.SelectApplet(mIsoDep, "00A40000023F00");
                try {
                    if (result == null) {
                        ReplyCompleteStatus(NFC_DO_ERROR);
                        return;
                    }
                    String ack = null;
                    //选择公交应用
                    ack = NFCManager.SelectApplet(mIsoDep, "00A4040008A000000632010105");
                    if (ack == null) {
                        ReplyCompleteStatus(NFC_DO_ERROR);
                        return;
                    }
                    // The base file is stored without a null check. DoRequestCircleCmd and the
                    // abnormal-order check later read it from share.
                    String baseFile = NFCManager.GetBaseInfo(mIsoDep);
                    LogUtils.e("baseFile: " + baseFile);
                    share.SaveBaseInfo(baseFile);

                    // Maps the action string to a number. An unrecognised string leaves -1, no
                    // case below matches, and the caller gets no status.
                    int action = -1;

                    switch (sAction) {
                        case "ACTION_NFC_INIT":
                            action = 0;
                            break;

                        case "ACTION_NFC_CIRCLE":
                            //补登
                            action = 1;
                            break;

                        case "ACTION_NFC_THIRDPAY_CIRCLE":
                            //第三方补登
                            action = 2;
                            break;
                        case "ACTION_NFC_YEAR_TRAVEL":
                            action = 3;
                            break;
                        case "ANNUAL_THIRDPAY_CIRCLE":
                            //年卡补录
                            action = 4;
                            break;
                        case "ACTION_NFC_ANNUAL_INIT":
                            //读取1004公共信息
                            action = 5;
                            break;
                    }

                    switch (action) {
                        case 0://读取公共应用信息
                            DoRequest1002();
                            break;
                        // This action does no further card work and sends no reply after the
                        // selections above.
                        case 1://补登
                            break;
                        case 2://第三方补登
                            Do1002ThirdPay();
                            break;
                        // The 1004 file is selected and the DDF type recorded before the back-end
                        // query. The query's true or false result picks PAUSE or COMPLETE.
                        case 3:
                            //请求后台补登失败记录

                            //选择1004
                            result = NFCManager.SelectApplet(mIsoDep, "00A40000021004");
                            if (result == null) {
                                ReplyCompleteStatus(NFC_DO_ERROR);
                                return;
                            }

                            share.saveDDFtype("1004");

                            // A found back-end record replies PAUSE; when there is none, the
                            // action is complete.
                            if (requestBackOrder()) {
                                ReplyCompleteStatus(NFC_DO_PAUSE);
                            } else {
                                ReplyCompleteStatus(NFC_DO_COMPLETE);
                            }
                            break;

                        // Runs the annual chain: DoRequest1004 reads, verifies and takes a random,
                        // then RequestAnnualCircleOrder asks the back end for an order.
                        case 4:
                            //年卡补录
                            //选择1004
                            result = NFCManager.SelectApplet(mIsoDep, "00A40000021004");
                            if (result == null) {
                                ReplyCompleteStatus(NFC_DO_ERROR);
                                return;
                            }

                            DoRequest1004();
                            break;
                        // Only reads and stores the 1004 public information; read1004Base sends
                        // the reply.
                        case 5:
                            //读取1004公共信息
                            //选择1004
                            result = NFCManager.SelectApplet(mIsoDep, "00A40000021004");
                            if (result == null) {
                                ReplyCompleteStatus(NFC_DO_ERROR);
                                return;
                            }

                            read1004Base();
                            break;
                    }
                } catch (NullPointerException e) {
                    // Any exception in the flows is only printed, so the caller gets no status for
                    // that run. The thread then still enters its loop below.
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keeps the worker thread alive running its message queue until that looper is
                // quit.
                Looper.loop();
            }
        }).start();
    }

    /**
     * Requires 1004 to be selected already. It stores the public information and replies COMPLETE,
     * or replies ERROR when the read returns null.
     */
    private void read1004Base() {
        String publicInfo = NFCManager.GetPublicInfo(mIsoDep);
        if (publicInfo == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }
        share.SavePublicInfo(publicInfo);
        ReplyCompleteStatus(NFC_DO_COMPLETE);
    }

    /**
     * DDF type "0105" later makes DoRequestCircleCmd send cardHome "0105" instead of "3F00".
     */
    private void Do1002ThirdPay() {

        share.saveDDFtype("0105");
        if (!getBaseinfo()) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }

        // This path sends no status itself. The reply comes from the LoadSupplementListDoneEvent
        // handler, which answers PAUSE.
        DoRequestThirdPay(share);
    }

    /**
     * 第三方补登处理
     *
     * @param share 共享数据
     */
    private void DoRequestThirdPay(SharePreferenceData share) {
        // Only the public card number goes with the event. share must already hold it, which
        // getBaseinfo's public-information read is expected to provide.
        EventBus.getDefault().post(new LoadSupplementListEvent(share.GetPublicCardNO()));
    }

    /**
     * 公共应用基本信息
     */
    private void DoRequest1002() {
        //选择公交应用
        String result = NFCManager.SelectApplet(mIsoDep, "00A4040008A000000632010105");
        // Selects the same application again, right after DoNfc has already selected it.
        if (result == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }

        // With DDF type "1002", DoRequestCircleCmd keeps cardHome at "3F00".
        share.saveDDFtype("1002");
        //读余额／读基本信息
        if (!getBaseinfo()) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }

        // COMPLETE is sent only after balance, public information and records are stored.
        // getBaseinfo has already replied ERROR on its own failures.
        ReplyCompleteStatus(NFC_DO_COMPLETE);
    }


    /**
     * 公共应用基本信息/信息认证（年票）
     */
    private void DoRequest1004() {
        //读取信息
        String publicInfo = NFCManager.GetPublicInfo(mIsoDep);
        if (publicInfo == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }
        // Verification and the random challenge follow in this order: the random is read only
        // after Verify succeeds, and each failure replies ERROR and stops.
        share.SavePublicInfo(publicInfo);
        //请求认证
        if (!NFCManager.Verify(mIsoDep)) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }
        //获取随机数
        String random = NFCManager.getRandom(mIsoDep, false);
        // A null random stops the chain before any back-end request is made.
        if (random == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }

        // The stored random is written into the order row and sent again with the command request
        // in DoAnnualRecircle.
        share.saveRandomCode(random);

        //下一步年票补登的处理
        RequestAnnualCircleOrder();
    }

    /**
     * 请求年票补录订单
     */
    private void RequestAnnualCircleOrder() {
        // Runs synchronously on the worker thread. The outcome is one of three: a pending order is
        // stored and PAUSE is replied, no order gives COMPLETE, and anything else gives ERROR.
        HashMap<String, String> hpmRequest = new HashMap<>();
        hpmRequest.put("imei", "100000000001000");
        hpmRequest.put("publicdata", share.GetPublicInfo());
        hpmRequest.put("cardNO", share.GetPublicCardNO());

        annualVerificationOrderAckBean aob = Protocol.annualVerificationOrderRequest(mContext, hpmRequest, new ProtocolHandler(mContext));

        if (aob.isSuccess()) {
            //1.（年票）存在需要补录的，保存补录信息
            ContentValues values = new ContentValues();
            values.put("physiccardno", share.GetPhysicCardNO());
            values.put("publishcardno", share.GetPublicCardNO());

            values.put("public_info", share.GetPublicInfo());

            values.put("orderno", aob.getsOrderNO());
            values.put("random", share.getRandomCode());
            values.put("validdate", aob.getsValidate());

            // DoAnnualRecircle reads this saved order number back to request the write command.
            share.SaveOrderNO(aob.getsOrderNO());

            insertAnnualRecircleOrder(values);

            //将订单记录保存到SharePreference
            List<annualRecircleOrderBean> list = new ArrayList<>();
            annualRecircleOrderBean orders = new annualRecircleOrderBean();
            orders.setsOrderNo(aob.getsOrderNO());
            orders.setsValidDate(aob.getsValidate());

            list.add(orders);

            share.saveAnnualRecircleOrder(list);

            // PAUSE leaves the IsoDep and the stored order and random in place for a later
            // DoAnnualRecircle call.
            ReplyCompleteStatus(NFC_DO_PAUSE);

        } else if (aob.isNoOrder()) {
            //2.(年票)无需要补录的订单
            ReplyCompleteStatus(NFC_DO_COMPLETE);
        } else {
            // Covers every response that is neither success nor "no order".
            ReplyCompleteStatus(NFC_DO_ERROR);
        }
    }

    /**
     * 构建异步线程用于圈存初始化并请求补登
     *
     * @param item  订单数据
     * @param share 共享数据
     */
    protected void DoCircleThread(final String item, final SharePreferenceData share) {
        // Runs on its own thread with its own looper. It performs purchase-init and circle-init on
        // the card, stores the results, and then either checks an abnormal order or requests a
        // top-up command.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                String money = "";
                try {
                    // The charge amount becomes hex text before to8String; for example 1000 gives
                    // "3e8". If anything throws, money stays "" and "00000000" is sent at
                    // circle-init instead.
                    money = NFC_Util.to8String(Integer.toHexString(share.GetChargeMoney()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Purchase-init is sent with a zero amount and the terminal ID; its response
                // supplies the counter and the balance before top-up.
                String paperInit = NFCManager.GetPurchaseInitMsg(mIsoDep, "00000000", NFC_Util.getTerminalID());
                if (paperInit == null)
                    ReplyCompleteStatus(NFC_DO_ERROR);

                // A null response has already replied ERROR and stops here. An empty response
                // stops here without any reply.
                if (TextUtils.isEmpty(paperInit))
                    return;

                LogUtils.e("paperInit: " + paperInit);
                // Characters 6–11 are stored as the sum code that DoRequestCircleCmd sends as
                // ccount. Characters 0–7 become sBefore, which DoCircle uses as the balance before
                // top-up. A response shorter than 12 characters throws here and ends the thread
                // without a reply.
                share.saveSumCode(paperInit.substring(6, 12));
                sBefore = paperInit.substring(0, 8);


                if (sBefore == null) {
                    ReplyCompleteStatus(NFC_DO_ERROR);
                }

                // Circle-init carries the charge amount. Its response is stored for the back-end
                // requests that follow.
                String circleInit = NFCManager.GetCircleInitMsg(mIsoDep, TextUtils.isEmpty(money) ? "00000000" : money, NFC_Util.getTerminalID());
                if (circleInit == null) {
                    ReplyCompleteStatus(NFC_DO_ERROR);
                    return;
                }
                share.SaveCircleInitMsg(circleInit);
                share.SetIsBigCard(true);

                //请求异常（掉单）检查
                String orderStatus = share.GetOrderStatus();
                // When the stored order status is "ONBOARD", only the abnormal-order check runs
                // and no top-up command is requested. That branch only shows toasts and sends no
                // status.
                if ("ONBOARD".equals(orderStatus)) {
                    String initMsg = share.GetCircleInitMsg();
                    String publicInfo = share.GetPublicInfo();
                    String baseInfo = share.GetBaseInfo();
                    Response response = AbordRequestUtils
                            .abordExceptionCheck(mContext, share.GetBusOrderNO(), share.GetPublicCardNO(),
                                    baseInfo, publicInfo, initMsg);

                    // An unsuccessful HTTP response is ignored with no toast and no reply.
                    if (response.isSuccessful()) {
                        try {
                            String body = response.body().string();
                            CardAbordExceptionBean responseBean = new CardAbordExceptionBean();

                            // Gson fills a CardAbordExceptionBean from the body. The nested info,
                            // data and board status are each null-checked before they are read.
                            responseBean = new Gson().fromJson(body, responseBean.getClass());

                            if (responseBean != null && responseBean.isStatus()) {
                                if (responseBean.getInfo() != null && responseBean.getInfo()
                                        .getData() != null && !TextUtils
                                        .isEmpty(responseBean.getInfo().getData().getBoardStatus())) {
                                    // "BOARDERROR" and "BOARDFAI" each get their own message. Any
                                    // other non-empty board status is shown as already topped up.
                                    if ("BOARDERROR".equals(responseBean.getInfo().getData().getBoardStatus())) {
                                        ToastUtils.showToast(mContext, "订单异常请联系公交客服查询处理");
                                    } else if ("BOARDFAI".equals(responseBean.getInfo().getData().getBoardStatus())) {
                                        ToastUtils.showToast(mContext, "订单已检校请重新贴卡");
                                    } else {
                                        ToastUtils.showToast(mContext, "订单已补登");
                                    }
                                }
                            }


                            Log.d("prepare", body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    //请求补登指令
                    DoRequestCircleCmd(item, circleInit);
                }

                Looper.loop();
            }
        }).start();

    }

    /**
     * 读取基本信息
     */
    protected void DoMoneyCircle() {
        new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                if (!getBaseinfo())
                    return;

                Looper.loop();
            }
        };
    }

    /**
     * 请求后台补登失败记录
     */
    protected boolean DoReqeustCircleFailOrder_FromBack() {
        // Builds a synchronous pay request with a zero amount to ask the back end for a failed
        // top-up record. It returns true only when the response starts with "1211"; null or any
        // other code returns false.
        Log.e("YC", "1");
        //公共交通卡号
        HashMap<String, String> hpmRequest = new HashMap<>();
        hpmRequest.put("cardNO", share.GetPublicCardNO());
        //物理卡号
        hpmRequest.put("physics_cardNO", share.GetPhysicCardNO());
        //APP的imei号码
        hpmRequest.put("imei", NFC_Util.GetIMEI(mContext));
        //订单号
        hpmRequest.put("orderNO", NFC_Util.GetOrderNO(mContext));
        //订单序号，值为当前订单号
        hpmRequest.put("orderSeq", NFC_Util.GetOrderNO(mContext));
        //交易金额
        hpmRequest.put("orderAmount", "00000000");
        //交易前卡内金额
        String hex = Integer.toHexString(share.GetCardBalance());
        // The stored balance is sent as hex text; for example 250 gives "fa" before to8String.
        String logicalCardBalance = NFC_Util.to8String(hex);
        hpmRequest.put("oldAmount", logicalCardBalance);
        //圈存初始化返回码
        hpmRequest.put("circleinit", share.GetCircleInitMsg());
        //消费初始化返回码
        hpmRequest.put("purchaseinit_data", share.GetPurchaseInitMsg());
        //公共信息数据长度
        String infoResource = share.GetPublicInfo();
        // pubLen is the character count of the public information in hex, padded to two digits: 10
        // characters give "a" and then "0a", while 512 gives "200", which is left as is. A null
        // public information throws here.
        String len = Integer.toHexString(infoResource.length());
        if (len.length() < 2)
            len = "0" + len;
        hpmRequest.put("pubLen", len);
        //公共应用信息文件
        hpmRequest.put("publicdata", infoResource);
        //交易类型
        hpmRequest.put("payType", "00");

        // The order number and order sequence saved here are the same value, as built above.
        share.SaveOrderNO(hpmRequest.get("orderNO"));
        share.SaveOrderSeq(hpmRequest.get("orderSeq"));
        // Runs on the calling thread, which in DoNfc is the worker thread.
        String result = Protocol.RequestPay(getBaseContext(), hpmRequest, new ProtocolHandler(this));
        //判断返回码
        if (result != null) {
            // "1210" clears the back-end flag. Any code other than "1210" or "1211" leaves the
            // flag unchanged.
            if (result.startsWith("1210")) {
                //无补登记录
                share.SaveRecircle_FromBackFlag(false);
            } else if (result.startsWith("1211")) {
                //存在补登记录，保存到本地
                if (!AtyNfcBase.QueryUnCircle_OrderNOAndCardID(mContext, share.GetPublicCardNO(), result.substring(4, 34))) {
                    // Characters 4–33 are the key checked against local rows together with the
                    // public card number; characters 34–41 and 42–43 are passed as the next two
                    // fields. A new record is inserted with a toast, and an existing one is
                    // updated instead.
                    AtyNfcBase.InsertOrder_Servive(mContext, result.substring(4, 34), result.substring(42, 44), result.substring(34, 42), share.GetPublicCardNO());
                    ToastUtils.showToast(mContext, mContext.getString(R.string.HaveFailCircleRecord));
                } else {
                    AtyNfcBase.UpdateOrderCircleFail_FromBack(mContext, result.substring(4, 34), result.substring(42, 44), result.substring(34, 42), share.GetPublicCardNO());
                }
                share.SaveRecircle_FromBackFlag(true);
                return true;
            }
        }

        return false;
    }

    /**
     * 发起补登申请
     *
     * @param item       订单数据
     * @param circleInit 圈存初始化返回码
     */
    protected void DoRequestCircleCmd(String item, String circleInit) {

        // item must be JSON text. Its "sOderNO" value becomes the platform order id in the event.
        JSONObject obj = JSON.parseObject(item);


        // Storing circleInit first means qcInit read back below equals the argument just passed.
        share.SaveCircleInitMsg(circleInit);
        String appInfo = share.GetPublicInfo();
        String baseFile = share.GetBaseInfo();
        String cardArea = share.getDDFtype();

        //补登应用
        String cardHome = "3F00";
        // String.valueOf turns a null DDF type into "null", so the comparison cannot throw and
        // cardHome stays "3F00".
        if (String.valueOf(share.getDDFtype()).equals("0105")) {
            cardHome = "0105";
        }
        String ccount = share.getSumCode();
        String csn = share.GetPhysicCardNO();
        String qcInit = share.GetCircleInitMsg();

        // The terminal order number is the current timestamp from DateUtils, then "000000", then
        // the text from StringCls.nextHexString(6).
        String orderNo = DateUtils.getNowDateyyyyMMddhhmmss() + "000000" + StringCls.nextHexString(6);

        ApplySupplementEvent event = new ApplySupplementEvent();

        event.setAppFile(appInfo);
        event.setBaseFile(baseFile);
        event.setCardArea(cardArea);
        event.setCardHome(cardHome);
        event.setCcount(ccount);
        event.setCsn(csn);
        event.setIsam(NFC_Util.getTerminalID());
        event.setPlateOrderId(obj.getString("sOderNO"));
        event.setQcInit(qcInit);
        event.setReciveMoney(share.GetChargeMoney());
        event.setTerminalOrderNo(orderNo);

        // The reply to this event is expected as a CardAbordPrepareBean, which
        // handleSupplementData routes to DoCircle.
        EventBus.getDefault().post(event);
    }


    /**
     * 异步请求年票补录指令并写卡
     */
    protected void DoAnnualRecircle() {
        // Requires the order number saved by RequestAnnualCircleOrder and the random saved by
        // DoRequest1004. It asks for the write command, sends it to the card, and records the
        // outcome in the table.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                annualVerificationCmdAckBean cmdbean;

                HashMap<String, String> hpmRequest = new HashMap<>();
                hpmRequest.put("orderNO", share.GetOrderNO());
                hpmRequest.put("imei", "100000000001000");
                hpmRequest.put("publicdata", share.GetPublicInfo());
                hpmRequest.put("cardNO", share.GetPublicCardNO());
                hpmRequest.put("random", share.getRandomCode());
                // Runs synchronously on this worker thread.
                cmdbean = Protocol.annualVerificationCmdRequest(mContext, hpmRequest, new ProtocolHandler(mContext));
                System.out.println("----> cmdbean = " + cmdbean.toString());
                if (cmdbean.isSuccess()) {
                    // When the card rejects the command, the error is replied.
                    if (NFCManager.sendApdu(mIsoDep, cmdbean.getsCmd()).isSucces()) {
                        //补录成功
                        String publicInfoNew = NFCManager.GetPublicInfo(mIsoDep);
                        // The new public information is stored even when the read returns null.
                        share.saveAnnualPublicInfoNew(publicInfoNew);
                        try {
                            ContentValues values = new ContentValues();
                            values.put("is_update", "1");
                            values.put("public_info_new", publicInfoNew);
                            // The row is matched by order number and public card number, the same
                            // pair the insert in RequestAnnualCircleOrder wrote.
                            updateAnnualRecircleOrder(values, hpmRequest.get("orderNO"), hpmRequest.get("cardNO"));

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        ReplyCompleteStatus(NFC_DO_COMPLETE);
                    } else {
                        ReplyCompleteStatus(NFC_DO_ERROR);
                    }
                } else if (cmdbean.isUpdatedByOthers()) {
                    //补录已被其他渠道处理，插入一条记录
                    ContentValues values = new ContentValues();
                    try {
                        values.put("physiccardno", share.GetPhysicCardNO());
                        values.put("publishcardno", share.GetPublicCardNO());
                        values.put("public_info", share.GetPublicInfo());
                        values.put("orderno", share.GetOrderNO());
                        values.put("random", share.getRandomCode());
                        values.put("validdate", "");
                        values.put("public_info_new", "");
                        values.put("is_update", "");
                        insertAnnualRecircleOrder(values);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    //将is_update设置为true
                    try {
                        // Clearing first makes the update set only is_update and not rewrite the
                        // columns just inserted.
                        values.clear();
                        values.put("is_update", "1");
                        updateAnnualRecircleOrder(values, share.GetOrderNO(), share.GetPublicCardNO());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ToastUtils.showToast(mContext, cmdbean.getsError());
                    ReplyCompleteStatus(NFC_DO_COMPLETE);

                } else {
                    //其他错误码，补录指令获取不到
                    ToastUtils.showToast(mContext, cmdbean.getsError());
                    ReplyCompleteStatus(NFC_DO_ERROR);
                }

                Looper.loop();
            }
        }).start();

    }


    /**
     * 回馈异步线程的运行结果
     */
    protected void ReplyCompleteStatus(int status) {
        // Called from worker threads and from the main-thread event handlers alike. Message.obtain
        // takes a pooled message whose what is the status and whose target is null; delivery goes
        // through the Messenger.
        System.out.println("----> status = " + status);
        if (outbox == null) {
            LogUtils.e(getClass().getName(), "outbox is null!");
            throw new NullPointerException("out can not be null");
        }
        Message message = Message.obtain(null, status);
        try {
            outbox.send(message);
        } catch (RemoteException e) {
            // A RemoteException, raised when the receiving side is gone, is only logged, so the
            // flow continues without the caller knowing.
            e.printStackTrace();
            LogUtils.e("error:" + e.getMessage());
        }
    }

    /**
     * 请求后台补登失败记录
     *
     * @return 是否存在需要补登的记录
     */
    protected boolean requestBackOrder() {
        // Overridable hook used by the year-travel action; PAUSE is replied when it returns true.
        return DoReqeustCircleFailOrder_FromBack();
    }

    /**
     * 更新年票补录订单
     *
     * @param values    需要更新的值
     * @param order_no  订单号
     * @param public_no 公共交通卡号
     */
    protected int updateAnnualRecircleOrder(ContentValues values, @NonNull String order_no, @NonNull String public_no) {
        // Returns the number of updated rows, which is 0 when no row matches, or -1 when the
        // provider call throws.
        int row = -1;
        try {
            // Both values are bound through placeholders, so a row must match the order number and
            // the public card number together.
            String where = "orderno=? AND publishcardno=?";
            String args[] = {order_no, public_no};
            row = getContentResolver().update(ConstAnnualCardReCircle.CONTENT_URI, values, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    /********************************************************************************/
    //公共应用信息处理
    /********************************************************************************/
    protected boolean getBaseinfo() {
        // Reads the balance, public information and records, storing each in share. It returns
        // false and replies ERROR only when the balance or public-information read returns null.
        int ibalance = 0;

        String balanceResult = NFCManager.GetBalance(mIsoDep);
        if (balanceResult == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return false;
        }
        //余额为空、非数据，记录Log
        try {
            // The balance is hex; for example "000003E8" gives 1000. Text that fails to parse,
            // including eight digits above 7FFFFFFF, is only logged, and the earlier stored
            // balance stays in share.
            ibalance = Integer.parseInt(balanceResult, 16);

            LogUtils.e("补登前余额：" + ibalance);
            share.SaveCardBalance(ibalance);
        } catch (NumberFormatException e) {
            LogUtils.e(getClass().getName(), "----> card balance ack error! ack is = " + balanceResult + "_ error message is:" + e.getMessage());
        }


        //公共应用信息
        String publicInfo = NFCManager.GetPublicInfo(mIsoDep);
        if (publicInfo == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return false;
        }
        share.SavePublicInfo(publicInfo);

        //流水记录
        List<String> list = NFCManager.GetRecord(mIsoDep);
        // The record list is stored without a null check, and a missing list does not change the
        // true result.
        share.SaveRecord(list);

        return true;
    }

    /**
     * 向数据库中插入年票补录订单
     *
     * @param values 需要保存的订单内容
     */
    protected void insertAnnualRecircleOrder(ContentValues values) {
        // Exceptions are only printed, so callers cannot tell whether the row was written; the
        // logged uri is the only trace.
        try {
            Uri uri = getContentResolver().insert(ConstAnnualCardReCircle.CONTENT_URI, values);
            LogUtils.e(getClass().getName(), "insert annual recircle order uri = " + uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择消息的处理接口
     */
    public interface Handler2Service {
        /**
         * Called by ServiceHandler with the text stored under KEY_SELECT_MSG.
         */
        void DoSelect(String params);

        /**
         * Called by ServiceHandler for every message other than a select, with the text stored
         * under KEY_SELECT_NOTHING.
         */
        void DoNothing(String params);
    }

    /**
     * 处理选择消息的回调，具体处理类需要自行实现
     */
    public class ServiceHandler extends Handler {

        /**
         * Bundle key a select message must use for its text.
         */
        public static final String KEY_SELECT_MSG = "KEY_SELECT_MSG";

        /**
         * Bundle key read for unselect and all other messages.
         */
        public static final String KEY_SELECT_NOTHING = "KEY_SELECT_NOTHING";

        /**
         * Must be non-null before any message arrives, because handleMessage calls it without a
         * check.
         */
        private Handler2Service mCallBack = null;

        /**
         * The callback is fixed here. Which methods it receives depends only on msg.what.
         */
        public ServiceHandler(Handler2Service service) {
            mCallBack = service;
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println("----> ser = " + msg.toString());
            // NFC_CALLBACK_UNSELECT has no statements and falls through to default, so it and any
            // unknown what both go to DoNothing.
            switch (msg.what) {
                case NFC_CALLBACK_SELECT:
                    // getString returns null when the sender omitted the key, and that null is
                    // passed on to the callback.
                    String select = msg.getData().getString(KEY_SELECT_MSG);
                    mCallBack.DoSelect(select);
                    break;
                case NFC_CALLBACK_UNSELECT:

                default:
                    String unselect = msg.getData().getString(KEY_SELECT_NOTHING);
                    mCallBack.DoNothing(unselect);
                    break;
            }
        }
    }

    /*********************************************************************************/
    //补登前余额
    /*********************************************************************************/
    private String sBefore;

    /*******************************************************************************/
    //执行补登指令，并校验补登后余额
    /*******************************************************************************/
    private void DoCircle(IsoDep mIsoDep, CardAbordPrepareBean hpmCmd) {
        // Runs on the main thread when called from the event handler. It sends the back-end
        // command to the card, reads the new balance and checks it against the expected sum.
        if (hpmCmd == null || mIsoDep == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            System.out.println("----------> is null cmd");
            return;
        }

        //指令直接发送到公共交通卡
        String cmdString = hpmCmd.getApdu();
        // The command is hex text converted to bytes and sent unchanged to the card.
        String ack = NFCManager.Transceive(mIsoDep, NFC_Util.hexStringToBytes(cmdString));

        if (ack == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }

        // The card's answer is stored as the TAC and also sent in the confirmation event.
        share.SaveCardTac(ack);

        //读取补登后公共交通卡余额
        String balance = NFCManager.GetBalance(mIsoDep);
        if (balance == null) {
            ReplyCompleteStatus(NFC_DO_ERROR);
            return;
        }
        int ichargeMoney = share.GetChargeMoney();

        // sBefore must have been set by DoCircleThread. If it is null, parseInt throws. Example: a
        // before balance of "000003E8" (1000) and a charge of 500 need an after balance of
        // "000005DC" (1500).
        int iBalance = Integer.parseInt(sBefore, 16);
        int aftBalance = Integer.parseInt(balance, 16);
        LogUtils.e("补登后余额：" + aftBalance);
        System.out.println("---> icharge = " + ichargeMoney + ", " + iBalance + "," + aftBalance + ", " + share.GetPublicCardNO());
        // On success no status is sent here. The reply comes from the
        // SupplementResultConfirmSuccessEvent handler after the back end confirms with result code
        // "02".
        if (aftBalance == iBalance + ichargeMoney) {
            //补登成功，更新本地数据库
            AtyNfcBase.UpdateDBCircleStatusThird(mContext, share.GetOrderNO(), hpmCmd.getSupplementOrderId(), true, ack);

            //补登成功通知后台
            EventBus.getDefault().post(new SupplementResultConfirmEvent(hpmCmd.getSupplementOrderId(), "02", ack));
        } else {
            ReplyCompleteStatus(NFC_DO_ERROR);
        }
    }


    /********************************************************************************/
    //处理后台返回的补登指令
    /********************************************************************************/
    private void handleSupplementData(CardAbordPrepareBean event) {
        // A null event or an empty command only shows a toast, and the caller gets no status.
        if (event != null && !TextUtils.isEmpty(event.getApdu())) {

            // A command starting with "1308" means another channel already handled the order. The
            // local row is marked done with "ffffffff" as its TAC, and COMPLETE is replied without
            // touching the card.
            if (event.getApdu().startsWith("1308")) {
                //订单已被其他渠道处理
                AtyNfcBase.UpdateDBCircleStatusThird(mContext, share.GetOrderNO(), event.getSupplementOrderId(), true, "ffffffff");
                ToastUtils.showToast(getBaseContext(), getString(R.string.AlreadyCirclebyOther));

                ReplyCompleteStatus(NFC_DO_COMPLETE);
            } else {
                //执行补登指令
                DoCircle(mIsoDep, event);
            }
        } else {
            ToastUtils.showToast(getBaseContext(), getString(R.string.GotCmdError));
        }
    }

    /********************************************************************************/
    //用以接收补登指令的返回
    /********************************************************************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(CardAbordPrepareBean event) {
        // ThreadMode.MAIN delivers this on the main thread, so the card exchange in DoCircle runs
        // there too.
        handleSupplementData(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(LoadSupplementListDoneEvent event) {
        // Ends the third-party list load by replying PAUSE to the caller.
        ReplyCompleteStatus(NFC_DO_PAUSE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this destroyed instance. It pairs with the
        // registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(SupplementResultConfirmSuccessEvent event) {
        // The back end's confirmation decides the final status of a top-up that DoCircle wrote to
        // the card.
        ReplyCompleteStatus(event.isSuccess() ? NFC_DO_COMPLETE : NFC_DO_ERROR);
    }

    /**
     * 补登后，返回应用的处理
     */
    protected abstract void moneyCircleAfterPay();

    /**
     * 年票补登后，返回应用的处理
     */
    protected abstract void yearCircleAfterPay();

}
