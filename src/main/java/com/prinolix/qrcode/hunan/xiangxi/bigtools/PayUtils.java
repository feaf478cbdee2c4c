/*
 * Static helpers that start a payment through one of several client SDKs or, for ccbPay, a web
 * page. Each takes an Activity plus an order token or a server-supplied bean and hands it on.
 * aliPay reports back through a Handler, the two d_2-based methods pass a c_2 listener, and
 * weichatPay returns sendReq's boolean. Only weichatPay builds its request locally, signing the
 * fields through genPackageSign and getMessageDigest.
 */
package com.prinolix.qrcode.hunan.xiangxi.bigtools;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.h.c_2;
import com.chinaums.pppay.h.d_2;
import com.chinaums.pppay.h.e;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityPayPurse;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityPayWeb;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.UnionCloudPayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity.WeichatBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayUtils {


    /**
     * Runs payV2 on a new thread and posts its result map to alihandler with what = 1, so the
     * method returns before payment finishes and the handler's thread receives the outcome.
     */
    public static void aliPay(final Activity context, final String orderInfo, final Handler alihandler) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String,String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                alihandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
    public static boolean weichatPay(Activity context, WeichatBean bean){
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        WeichatBean.PayParamBean payBean=bean.getPayParam();

        msgApi.registerApp(payBean.getAppid());
        PayReq request = new PayReq();
        request.appId = payBean.getAppid();
        request.partnerId = payBean.getMch_id();
        request.prepayId= payBean.getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= payBean.getNonce_str();
        request.timeStamp= DateUtils.getWeichatTimestamp();

        // Keys go in alphabetical order and LinkedHashMap keeps insertion order, so the signed
        // string lists them sorted; a HashMap would give an unpredictable order and a different
        // hash.
        LinkedHashMap<String,String> paymap=new LinkedHashMap<>();
        paymap.put("appid",request.appId );
        paymap.put("noncestr",request.nonceStr );
        paymap.put("package",request.packageValue);
        paymap.put("partnerid",request.partnerId );
        paymap.put("prepayid",request.prepayId );
        paymap.put("timestamp",request.timeStamp );

        request.sign=genPackageSign(paymap,"YOUR_WECHAT_PAY_API_KEY");
        return msgApi.sendReq(request);
    }

    /**
     * Joins entries as key=value& in map order, then appends key= and keyStr; e.g. {appid=A,
     * noncestr=N} with key K hashes appid=A&noncestr=N&key=K, and the result is uppercase hex.
     */
    private static String genPackageSign(LinkedHashMap<String,String> params,String keyStr) {
        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String,String> entry : params.entrySet()) {
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(keyStr);

        // getBytes() uses the platform default charset, so any non-ASCII value is hashed in that
        // encoding.
        String appSign = getMessageDigest(sb.toString().getBytes()).toUpperCase();

        System.out.println("----> sign = "+appSign);

        return appSign;
    }


    /**
     * Each digest byte becomes two lowercase hex characters, high nibble first, so the 16-byte MD5
     * yields 32 characters; any exception returns null.
     */
    private static String getMessageDigest(byte[] buffer) {
        final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest mdTemp =MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md=mdTemp.digest() ;
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to int, so the & 0xf after the shift keeps only the
                // high nibble; e.g. byte 0xA3 (-93) gives 'a' here and '3' below.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    public static void unionPay(Activity context, String tn){

        UPPayAssistEx.startPay(context, null, null, tn, "00");

    }

    /**
     * Differs from unionCloudpay only in the string stored in b and in taking tn directly instead
     * of from a bean.
     */
    public static void unionAliPay(Activity context, String tn, c_2 mListener){
        d_2 pp = d_2.a(context);
        e pei = new e();
        pei.b = "02";
        pei.a = tn;
        pp.a(mListener);
        pp.a(pei);


    }

    public static void unionCloudpay(ActivityPayPurse context, UnionCloudPayBean bean, c_2 mListener){
        d_2 pp = d_2.a(context);
        e pei = new e();
        pei.b = "03";
        pei.a = bean.getPayParam().getTn();
        pp.a(mListener);
        pp.a(pei);

    }
    /**
     * context must be a ParentActivity or the cast throws ClassCastException; the Bundle carries
     * returnUrl plus the fixed type string INTENT_TOPAYWEB_URL to ActivityPayWeb through transAty.
     */
    public static void ccbPay(Activity context, String returnUrl){
        Bundle bundle=new Bundle();
        bundle.putString("INTENT_TOPAYWEB_PARAM", returnUrl);
        bundle.putString("INTENT_TOPAYWEB_TYPE", "INTENT_TOPAYWEB_URL");
        ((ParentActivity) context).transAty(ActivityPayWeb.class,bundle);
    }
}
