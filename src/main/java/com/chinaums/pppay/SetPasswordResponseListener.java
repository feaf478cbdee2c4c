/*
 * Processes the set-password reply. In bind-card mode, code "0000" sends a success broadcast and
 * calls WelcomeActivity.notifyResult. Otherwise it clears local data, stores the user, cards and
 * order numbers, and updates the pay card. It then routes by payMode and by the result code
 * carried in cardNo. Modes "2" and "5" finish a mixed payment or reopen quick pay; other modes
 * open the token display screen or the password-input dialog. A non-"0000" code other than "9999"
 * shows a toast and closes the screen. "9999" or an empty code shows an error dialog.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.net.message.SetPasswordResponse;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.quickpay.PayResultBridge;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;
import com.chinaums.pppay.cache.BindCardCache;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class SetPasswordResponseListener extends ResponseCallback {
    SetPasswordResponseListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    final SetPasswordActivity activity;

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        SetPasswordResponse baseResponse = (SetPasswordResponse) response;
        // A null responseCode does not match here and falls through to the isEmpty check
        // further down.
        if ("0000".equals(baseResponse.responseCode)) {
            // The same variable serves the bind-mode broadcast and the password-input path further
            // down.
            Intent intent;
            if (BasicActivity.bindCardMode) {
                // The broadcast and notifyResult report the same errCode and errInfo pair.
                intent = new Intent(WelcomeActivity.bindResultAction);
                intent.putExtra("errCode", "0000");
                intent.putExtra("errInfo", activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
                activity.sendBroadcast(intent);
                WelcomeActivity.notifyResult("0000", activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
            } else {
                // Clearing runs before the user, card list and order numbers below are stored.
                CommonUtil.clearLocalData(activity.getApplicationContext());

                if (baseResponse.detail != null) {
                    BasicActivity.accountInfo = baseResponse.detail;
                }
                ArrayList<CardInfo> mediaList = baseResponse.mediaList;
                // Without payInfo or mediaList the reply is treated as empty: a toast is shown and
                // no screen is started.
                if (baseResponse.payInfo == null || mediaList == null) {
                    MessageUtil.showToast(context, context.getResources().getString(StringRes.empty_response));
                    return;
                }
                baseResponse.payInfo.cardList = CommonUtil.buildCardList(mediaList);
                LoginManager.saveUser(baseResponse.payInfo, baseResponse.payInfo.userId);
                CommonUtil.saveUserInfo(baseResponse.payInfo);
                // A non-empty orderNo is kept both as the current and as the last order number,
                // and each copy is also written through BindCardCache.
                if (!TextUtils.isEmpty(baseResponse.orderNo)) {
                    BasicActivity.orderNo = baseResponse.orderNo;
                    BindCardCache.saveOrderNo(context, BasicActivity.orderNo);
                }
                if (!TextUtils.isEmpty(baseResponse.orderNo)) {
                    BasicActivity.lastOrderNo = baseResponse.orderNo;
                    BindCardCache.saveLastOrderNo(context, BasicActivity.lastOrderNo);
                }

                CommonUtil.updatePayCard(activity, baseResponse.payInfo, mediaList, baseResponse.amount);

                CommonUtil.saveUserFlag(activity, baseResponse.bankName);

                // The payment outcome is read from cardNo; only "0000" counts as success in the
                // branches below.
                String resultCode = baseResponse.cardNo;

                // Only modes "2" and "5" take this path; mode "4" goes to the else branch.
                if (BasicActivity.payMode.equals("2") || BasicActivity.payMode.equals("5")) {
                    BasicActivity.mixCardList = mediaList;
                    BasicActivity.mixPayCard = CommonUtil.getMixedPayCard(activity, baseResponse.payInfo, mediaList, baseResponse.amount);

                    if (!CommonUtil.isNullOrEmpty(resultCode) && "0000".equals(resultCode)) {
                        Log.d("ddebug", "\u652f\u4ed8\u6210\u529f resultCode =" + resultCode);
                        // For scan-code payments the result is sent through PayResultBridge, and
                        // AddCardActivity is brought back with CLEAR_TOP and isFinishCurPage. A
                        // RemoteException skips that navigation but still returns.
                        if (ScanCodePayActivity.fromScanCode) {
                            Bundle bundle = new Bundle();
                            bundle.putString("errCode", "0000");
                            bundle.putString("errInfo", activity.getResources().getString(StringRes.param_success));
                            try {
                                PayResultBridge.sendResult(bundle);
                                Intent intent2 = new Intent(activity, AddCardActivity.class);
                                intent2.putExtra("isFinishCurPage", true);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent2);
                                activity.finish();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        Log.d("ddebug", "\u652f\u4ed8\u6210\u529f 111");
                        // When all three amounts are present, the discount dialog is shown and
                        // onPaySuccess is not called here. Each amount is formatted with
                        // formatAmount(value, 1).
                        if (!CommonUtil.isNullOrEmpty(baseResponse.payableAmount)
                                && !CommonUtil.isNullOrEmpty(baseResponse.paidAmount)
                                && !CommonUtil.isNullOrEmpty(baseResponse.discountAmount)) {
                            String title = activity.getResources().getString(StringRes.quick_pay_success);
                            String message = "\u60a8\u4eab\u53d7\u4e86" + CommonUtil.formatAmount(baseResponse.discountAmount, 1)
                                    + "\u5143\u7acb\u51cf\u4f18\u60e0\uff0c\n\u5e94\u4ed8"
                                    + CommonUtil.formatAmount(baseResponse.payableAmount, 1) + "\u5143\uff0c\u5b9e\u4ed8"
                                    + CommonUtil.formatAmount(baseResponse.paidAmount, 1) + "\u5143";
                            activity.showDiscountDialog(title, message);
                            return;
                        }
                        activity.onPaySuccess();
                    } else {
                        // On a failed result the quick-pay dialog is reopened with the merchant
                        // values and pageFrom. orderId is added only in mode "5".
                        Log.d("ddebug", "\u652f\u4ed8\u5931\u8d25 resultCode =" + resultCode);
                        Intent intent2 = new Intent(activity,
                                DialogQuickPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", WelcomeActivity.amount);
                        bundle.putString("merchantId", activity.merchantId);
                        bundle.putString("merOrderId", WelcomeActivity.merOrderId);
                        bundle.putString("merchantUserId", activity.merchantUserId);
                        bundle.putString("notifyUrl", WelcomeActivity.notifyUrl);
                        bundle.putString("sign", WelcomeActivity.sign);
                        if (BasicActivity.payMode.equals("5")) {
                            bundle.putString("orderId", WelcomeActivity.orderId);
                        }
                        intent2.putExtra("extra_args", bundle);
                        intent2.putExtra("pageFrom",
                                SetPasswordActivity.class.getSimpleName());
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent2);
                        activity.finish();
                    }

                } else {
                    // The token screen needs both a "0000" result and a pay token. Its extras come
                    // from the response's phone, idNo, address, remark and sign fields.
                    if (!TextUtils.isEmpty(resultCode) && resultCode.equals("0000")
                            && CommonUtil.hasPayToken(baseResponse)) {
                        Intent intent2 = new Intent(activity,
                                DisplayViewPayActivity.class);
                        intent2.putExtra("pageFrom",
                                SetPasswordActivity.class.getSimpleName());
                        intent2.putExtra("isUseParamCode", true);
                        intent2.putExtra("cardNum", baseResponse.payInfo.cardNum);
                        intent2.putExtra("paySn", baseResponse.phone);
                        intent2.putExtra("payToken", baseResponse.idNo);
                        intent2.putExtra("payTokenEndDate",
                                baseResponse.address);
                        intent2.putExtra("payTokenInvalidTime",
                                baseResponse.remark);
                        intent2.putExtra("payOrderId", baseResponse.sign);
                        activity.startActivity(intent2);
                        activity.finish();
                        return;
                    }
                    // Password entry is the fallback when no token path applies. This branch does
                    // not finish the current activity.
                    intent = new Intent(activity, DialogInputPwdActivity.class);
                    intent.putExtra("pageFrom", SetPasswordActivity.class.getSimpleName());
                    intent.putExtra("cardNum", baseResponse.payInfo.cardNum);
                    intent.putExtra("mobile", baseResponse.payInfo.mobile);
                    // The first card whose cardNo equals payInfo.cardNum supplies bankName and
                    // cardType. If none matches, those extras are not added.
                    for (int i = 0; i < mediaList.size(); i++) {
                        if (mediaList.get(i).cardNo.equals(baseResponse.payInfo.cardNum)) {
                            intent.putExtra("bankName", mediaList.get(i).bankName);
                            intent.putExtra("cardType", mediaList.get(i).cardType);
                            break;
                        }
                    }
                    activity.startActivity(intent);
                }
            }
        } else if (!TextUtils.isEmpty(baseResponse.responseCode) && !"9999".equals(baseResponse.responseCode.trim())) {
            if (!TextUtils.isEmpty(baseResponse.responseMessage)) {
                MessageUtil.showToast(context, baseResponse.responseMessage);
            }
            activity.finish();
        } else if (!TextUtils.isEmpty(baseResponse.responseMessage)) {
            CommonUtil.showErrorDialog(context, baseResponse.responseMessage);
        }
    }
}
