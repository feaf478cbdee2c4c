/*
 * Processes the payment reply that follows identity verification. On code "0000" it stores the
 * account detail, builds and saves the user with its card list, and then picks the next screen.
 * The choice depends on the merchant order id, on whether a valid card exists, and on
 * BasicActivity.payMode. Modes "2", "5" and "4" take the mixed-pay path: the add-card page, or the
 * quick-pay dialog when there is more than one card. Other modes either go to card binding, or set
 * the pay card and then run the param-code flow or continue. Failures close the dialog and show a
 * toast when there is a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.PaymentResponse;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class IdentityVerifyResponseListener extends ResponseCallback {
    final IdentityVerifyActivity activity;

    IdentityVerifyResponseListener(IdentityVerifyActivity ivActivity) {
        this.activity = ivActivity;
    }

    @Override
    public final void onTimeout(Context context) {
        // The dialog is closed before the toast so the toast stays visible.
        activity.closeCurDialog();
        MessageUtil.showToast(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        PaymentResponse paymentResponse = (PaymentResponse) response;
        // responseCode must be non-null, or equals throws.
        if ((paymentResponse.responseCode).equals("0000")) {
            ArrayList<CardInfo> list = paymentResponse.mediaList;
            if (paymentResponse.detail != null) {
                BasicActivity.accountInfo = paymentResponse.detail;
            }
            // When payInfo or mediaList is null, nothing further happens on success: the dialog
            // stays open and no screen is started.
            if (paymentResponse.payInfo != null && list != null) {
                // The card list is attached to payInfo before the save, so the stored user
                // includes it.
                paymentResponse.payInfo.cardList = CommonUtil.buildCardList(list);
                LoginManager.saveUser(paymentResponse.payInfo, paymentResponse.payInfo.userId);
                CommonUtil.saveUserInfo(paymentResponse.payInfo);

                // The response's amount field goes into BasicActivity.orderNo only when it is
                // non-empty; otherwise the earlier value stays.
                if (!TextUtils.isEmpty(paymentResponse.amount)) {
                    BasicActivity.orderNo = paymentResponse.amount;
                }

                String merOrdId = paymentResponse.orderNo;
                // An order id of "-1" or a list without a valid card sends control to the else-if
                // branch below.
                if (!"-1".equals(merOrdId) && CommonUtil.hasValidCard(list)) {
                    if (BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("5") || BasicActivity.payMode.equals("4")) {
                        BasicActivity.mixCardList = list;
                        BasicActivity.mixPayCard = CommonUtil.getMixedPayCard(activity, paymentResponse.payInfo, list, merOrdId);

                        // One card or none leads to the add-card page. Two or more open
                        // DialogQuickPayActivity with the merchant values held in
                        // WelcomeActivity's statics.
                        if (list.size() <= 1) {
                            final String goBefor = "bindFirstCard";
                            final String bankName = "";
                            activity.startNextActivity(AddCardActivity.class, goBefor, bankName);
                        } else {
                            Intent intent = new Intent(activity, DialogQuickPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("amount", WelcomeActivity.amount);
                            bundle.putString("merchantId", activity.merchantId);
                            bundle.putString("merOrderId", WelcomeActivity.merOrderId);
                            bundle.putString("merchantUserId", activity.merchantUserId);
                            bundle.putString("notifyUrl", WelcomeActivity.notifyUrl);
                            bundle.putString("sign", WelcomeActivity.sign);
                            bundle.putString("timeOut", WelcomeActivity.timeOut);
                            intent.putExtra("extra_args", bundle);
                            // NEW_TASK is added and this screen is finished, so the verify page
                            // does not remain below the quick-pay dialog.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    } else {
                        // && binds tighter than ||. This branch is reached only when hasValidCard
                        // is true, so the test reduces to containsUnboundCard(list).
                        if (list != null && CommonUtil.containsUnboundCard(list) || !CommonUtil.hasValidCard(list)) {
                            BasicActivity.needBindCard = true;
                            BasicActivity.bindCardList = list;
                            // A null or empty orderNo is replaced by "0" when building the bind
                            // info.
                            BasicActivity.bindCardInfo = CommonUtil.isNullOrEmpty(paymentResponse.orderNo)
                                    ? CommonUtil.getBindCardInfo(activity, paymentResponse.payInfo, list, "0")
                                    : CommonUtil.getBindCardInfo(activity, paymentResponse.payInfo, list, paymentResponse.orderNo);

                            final String bankName = "";
                            final String goBefor = "bindFirstCard";
                            activity.startNextActivity(AddCardActivity.class, goBefor, bankName);
                        } else {
                            BasicActivity.bindCardInfo = CommonUtil.isNullOrEmpty(paymentResponse.orderNo)
                                    ? CommonUtil.getBindCardInfo(activity, paymentResponse.payInfo, list, "0")
                                    : CommonUtil.getBindCardInfo(activity, paymentResponse.payInfo, list, paymentResponse.orderNo);
                            // Token data is refreshed only when paramCodeFlag is "1" and the
                            // response carries a payment token.
                            if (!CommonUtil.isNullOrEmpty(BasicActivity.paramCodeFlag)
                                    && "1".equals(BasicActivity.paramCodeFlag)) {
                                if (CommonUtil.hasPaymentToken(paymentResponse)) {
                                    // reset clears the old token before the response's cardNo,
                                    // payTime, bankName and channel values are copied into the
                                    // four token fields.
                                    activity.payTokenInfo.reset();
                                    activity.payTokenInfo.payToken = paymentResponse.cardNo;
                                    activity.payTokenInfo.payTokenEndDate = paymentResponse.payTime;
                                    activity.payTokenInfo.payTokenInvalidTime = paymentResponse.bankName;
                                    activity.payTokenInfo.payOrderId = paymentResponse.channel;
                                }
                            }
                            Log.d("ddebug", "id-----1111");
                            activity.payCardInfo = CommonUtil.getPayCardInfo(activity, paymentResponse.payInfo, list, paymentResponse.orderNo);
                            // For param code "0001" or "0003" with param-code use allowed,
                            // doParamCodePow takes over. The return skips updatePayCard,
                            // saveUserFlag and toNextActivity. paramCode must be non-null.
                            if ((activity.paramCode.equals("0001")
                                    || activity.paramCode.equals("0003"))
                                    && CommonUtil.canUseParamCode(activity.getApplicationContext())) {
                                Log.d("ddebug", "id-----222");
                                activity.doParamCodePow(paymentResponse, list, merOrdId);
                                return;
                            }
                            // The pay card is updated only when the flow came from ActivityNFCPay.
                            if (ActivityNFCPay.class.getSimpleName().equals((activity.pageFrom))) {
                                CommonUtil.updatePayCard(activity,
                                        paymentResponse.payInfo, list, paymentResponse.orderNo);
                            }
                            CommonUtil.saveUserFlag(activity, paymentResponse.payStatus);
                            activity.toNextActivity();
                        }
                    }

                } else if (BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("5") || BasicActivity.payMode.equals("4")) {
                    BasicActivity.mixCardList = list;
                    BasicActivity.mixPayCard = CommonUtil.getMixedPayCard(activity, paymentResponse.payInfo, list, merOrdId);
                    String tag = WelcomeActivity.payTag;
                    if (tag != null) {
                        tag.equals("NAN");
                    }
                    final String bankName = "";
                    final String goBefor = "bindFirstCard";
                    activity.startNextActivity(AddCardActivity.class, goBefor, bankName);
                } else {
                    BasicActivity.needBindCard = true;
                    BasicActivity.bindCardList = list;

                    final String bankName = "";
                    final String goBefor = "bindFirstCard";
                    activity.startNextActivity(AddCardActivity.class, goBefor, bankName);
                }
            }
        } else {
            // With an empty message the dialog is left open and nothing is shown.
            if (!TextUtils.isEmpty(paymentResponse.responseMessage)) {
                activity.closeCurDialog();
                MessageUtil.showToast(context, paymentResponse.responseMessage);
            }
        }
    }

    @Override
    public final void onError(Context context, String code, String msg,
                              BaseResponse response) {
        // As with a failure code, an empty error message leaves the dialog open.
        if (!TextUtils.isEmpty(msg)) {
            activity.closeCurDialog();
            MessageUtil.showToast(context, msg);
        }
    }
}
