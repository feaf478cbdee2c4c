/*
 * Declares the backend operations for Retrofit. Every method POSTs a form-encoded body to the same
 * relative path, "interface.do", with a single "content" field holding JSON text. Because the path
 * and field never change, the server can tell operations apart only from the JSON itself, such as
 * the txCode written by request.queryConsumorderRequest. The methods differ in name and in the T
 * that Gson decodes into ackBean<T> for requestCallback. Each returns an unstarted Call that
 * request enqueues. bindCard, applyRecharge and rechargeConfirm have no wrapper in request.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils;

import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackApplyMallPayBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackApplyPayBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackApplyRecharge;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackCommitBusOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackCommitOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackQueryCitzenCardnoItemBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.ackQueryTourYearCardBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack.busOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.getConsumrecordBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * request.create() builds the implementation of this interface, so adding an operation means
 * adding a method here with the same annotations and a matching wrapper in request.
 */
public interface requestService {

    /**
     * 更新用户信息
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<String>> updateSysPeople(@Field("content") String content);

    /**
     * 绑定卡
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<String>> bindCard(@Field("content") String content);
    /**
     * 查询乘车码卡信息
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<List<ackQueryCitzenCardnoItemBean>>> queryCitzenCardInfo(@Field("content") String content);
    /**
     * 申请充值
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<ackApplyRecharge>> applyRecharge(@Field("content") String content);

    /**
     * 确认充值
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<String>> rechargeConfirm(@Field("content") String content);


    /**
     * 意见反馈
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<String>> feedback(@Field("content") String content);

    /**
     * Shares its endpoint, field and reply type with commitOrder, so only the JSON payload decides
     * which operation the server performs.
     */
    @FormUrlEncoded
    @POST("interface.do")            //生成订单
    Call<ackBean<ackCommitOrderBean>> generateOrderNo(@Field("content") String content);

    /**
     * Invoked by request.getOrderNO, not by a wrapper named after it.
     */
    @FormUrlEncoded
    @POST("interface.do")            //提交订单
    Call<ackBean<ackCommitOrderBean>> commitOrder(@Field("content") String content);
    /**
     * 确认支付
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<String>> payConfirm(@Field("content") String content);

    /**
     * 商城订单申请支付
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<ackApplyMallPayBean>> applyMallPay(@Field("content") String content);

    /**
     * The reply content decodes into ackApplyPayBean, and request.requestPay is the caller.
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<ackApplyPayBean>> applyPay(@Field("content") String content);

    /**
     * 查询订单详情
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<busOrderBean>> queryBusOrderDetail(@Field("content") String content);
    /**
     * 查询公交订单
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<List<busOrderBean>>> queryBusOrder(@Field("content") String content);
    /**
     * 提交公交订单
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<ackCommitBusOrderBean>> commitBusOrder(@Field("content") String content);

    /**
     * Decodes a single ackQueryTourYearCardBean object rather than a list.
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<ackQueryTourYearCardBean>> queryTourYearCardByCardNo(@Field("content") String content);


    /**
     * 查询消费订单
     *
     */
    @FormUrlEncoded
    @POST("interface.do")
    Call<ackBean<ArrayList<getConsumrecordBean.RetContentBean>>> queryConsumorder(@Field("content") String content);
}
