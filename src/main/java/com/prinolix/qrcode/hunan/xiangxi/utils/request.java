/*
 * Sends the app's backend requests through one lazily built Retrofit client. Each public method
 * turns its request object into a JSON string with Gson, logs it, and enqueues the matching
 * requestService call with that string as the only form field. The HTTP work then runs
 * asynchronously, and the result reaches the supplied requestCallback, which unwraps the ackBean
 * envelope. queryConsumorderRequest is the exception on input: it builds its JSON tree by hand
 * from plain strings instead of taking a reqBean. Every method goes through the singleton's
 * mRequestService, so callers obtain the object with getInstance before making any request.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackApplyMallPayBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackApplyPayBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackCommitBusOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackCommitOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackQueryCitzenCardnoItemBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackQueryTourYearCardBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.busOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.applyMallPayBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.commitBusOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.commitOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.feedbackBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.getConsumrecordBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.payConfirmBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.queryBusOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.queryBusOrderDetailBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.queryCitzenCardNOBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.queryTourYearCardBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.reqBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.updateUserBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class request {
    /**
     * Base address passed through StaticParams.backendUrl before Retrofit receives it. The
     * "interface.do" paths in requestService resolve against it, and Retrofit rejects a base URL
     * that lacks a trailing slash, so whatever backendUrl returns must keep that slash.
     */
    private static final String url =  "https://mobile.qrcode-server.example/AppServer/";


    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object, not one whose mRequestService is still unset.
     */
    public volatile static request mInstance = null;
    public requestService mRequestService = null;

    /**
     * The outer null test avoids taking the lock on every call. The inner test, made under the
     * class lock, stops two threads that both saw null from each building a Retrofit client.
     */
    public static request getInstance() {
        if (mInstance == null) {
            synchronized (request.class) {
                if (mInstance == null) {
                    mInstance = new request();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs once per process. Gson decodes replies into the ackBean types declared in
     * requestService, and create() returns a proxy whose methods each produce one unstarted POST
     * call.
     */
    private request() {
        Log.e("YCCYYYY--YYCYCY","YCCYYYY--YYCYCYURL===="+url);
        mRequestService = new Retrofit.Builder()
                .baseUrl(StaticParams.backendUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(requestService.class);
    }

    /**
     * Posts the order payload to the generateOrderNo endpoint. Once requestCallback has checked
     * the return code, the reply content reaches calllBack as an ackCommitOrderBean.
     */
    public void generateOrderNo(reqBean<commitOrderBean> req, requestCallback<ackCommitOrderBean> calllBack) {

        String strjson = new Gson().toJson(req);
        Log.e("YC","---> json = "+strjson);

        // Thrown synchronously to the caller rather than routed to calllBack.onError. The
        // constructor assigns the field, so this fires only if something later sets the public
        // field to null.
        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        // enqueue returns at once. Retrofit performs the POST on its own thread, and on Android it
        // delivers the callback on the main thread by default.
        mInstance.mRequestService.generateOrderNo(strjson).enqueue(calllBack);
    }

    /**
     * Takes the same payload and reply types as generateOrderNo but posts through the commitOrder
     * declaration.
     */
    public void getOrderNO(reqBean<commitOrderBean> req, requestCallback<ackCommitOrderBean> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.commitOrder(strjson).enqueue(calllBack);
    }


    /**
     * Both the request payload and the decoded reply content are typed as ackApplyPayBean.
     */
    public void requestPay(reqBean<ackApplyPayBean> req, requestCallback<ackApplyPayBean> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.applyPay(strjson).enqueue(calllBack);
    }

    /**
     * 确认支付
     *
     */
    public void payConfirm(reqBean<payConfirmBean> req, requestCallback<String> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        // The reply content is declared as a String, so onSuccess receives the raw text of the
        // envelope's content field.
        mInstance.mRequestService.payConfirm(strjson).enqueue(calllBack);
    }

    /**
     * 更新用户信息
     *
     */
    public void updateUserInfo(reqBean<updateUserBean> req, requestCallback<String> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.updateSysPeople(strjson).enqueue(calllBack);
    }


    /**
     * 查询城市通卡信息
     *
     */
    public void queryCitzenCardInfo(reqBean<queryCitzenCardNOBean> req, requestCallback<List<ackQueryCitzenCardnoItemBean>> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        // Gson builds the List from the reply using the generic type declared in requestService,
        // so the callback's type parameter must match that declaration exactly.
        mInstance.mRequestService.queryCitzenCardInfo(strjson).enqueue(calllBack);
    }


    /**
     * 查询公交订单列表
     *
     */
    public void queryBusOrder(reqBean<queryBusOrderBean> req, requestCallback<List<busOrderBean>> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.queryBusOrder(strjson).enqueue(calllBack);
    }

    /**
     * 查询订单详情
     *
     */
    public void queryBusOrderDetail(reqBean<queryBusOrderDetailBean> req, requestCallback<busOrderBean> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        // The reply is a single busOrderBean, while queryBusOrder decodes a list of the same type.
        mInstance.mRequestService.queryBusOrderDetail(strjson).enqueue(calllBack);
    }


    /**
     * 提交公交订单
     *
     */
    public void commitBusOrder(reqBean<commitBusOrderBean> req, requestCallback<ackCommitBusOrderBean> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.commitBusOrder(strjson).enqueue(calllBack);
    }



    /**
     * Follows the same serialize, check and enqueue steps as the methods around it. The reply
     * decodes into one ackQueryTourYearCardBean.
     */
    public void queryTourYearCardByCardNo(reqBean<queryTourYearCardBean> req, requestCallback<ackQueryTourYearCardBean> calllBack) {
        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.queryTourYearCardByCardNo(strjson).enqueue(calllBack);
    }


    /**
     * 商城订单申请支付
     *
     */
    public void applyMallPay(reqBean<applyMallPayBean> req, requestCallback<ackApplyMallPayBean> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.applyMallPay(strjson).enqueue(calllBack);
    }

    /**
     * 意见反馈
     *
     */
    public void feedback(reqBean<feedbackBean> req, requestCallback<String> calllBack) {

        String strjson = new Gson().toJson(req);
        LogUtils.e(request.class.getName(),"---> json = "+strjson);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        mInstance.mRequestService.feedback(strjson).enqueue(calllBack);
    }

    /**
     * 查询消费订单
     *
     */
    public void queryConsumorderRequest(String phoneNo,String catNo,String pageIndex,String success,requestCallback<ArrayList<getConsumrecordBean.RetContentBean>> calllBack) {
        // Builds the envelope by hand. A "common" object carries the channel, the transaction code
        // and paging, and a "reqContent" object carries the card, phone, filter and a fixed flag.
        // The caller supplies all values as strings, with no validation.
        JsonObject jsonroot = new JsonObject();

        // 组织“common”字段
        JsonObject jsoncommon = new JsonObject();
        JsonObject jsoncontent = new JsonObject();

        jsoncommon.addProperty("txChan","Y");
        jsoncommon.addProperty("txCode","queryOrder");
        jsoncommon.addProperty("pageNo",pageIndex);
        // Page size is fixed at ten and sent as a string, like pageNo, so callers choose only
        // which page to fetch.
        jsoncommon.addProperty("pageSum","10");

        jsonroot.add("common", jsoncommon);
        //组织“reqContent”字段
        jsoncontent.addProperty("cardNo",catNo);
        jsoncontent.addProperty("success",success);
        jsoncontent.addProperty("backrcvresponse","01");

        jsoncontent.addProperty("phoneNo",phoneNo);
        jsonroot.add("reqContent", jsoncontent);

        // Serializing a JsonObject writes the tree as it stands, so the keys appear exactly as
        // added above.
        String strjson = new Gson().toJson(jsonroot);
        Log.e("YC","--> 查询冲卡request = "+strjson);
        Log.e("YC","--> 整体url = "+url);

        if (mInstance.mRequestService == null) {
            throw new NullPointerException("init request first");
        }

        // The reply content decodes into an ArrayList of getConsumrecordBean.RetContentBean,
        // matching the callback's type parameter.
        mInstance.mRequestService.queryConsumorder(strjson).enqueue(calllBack);
    }
}
