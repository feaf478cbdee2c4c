/*
 * Handles the token response after SMS verification on VerifySmsCodeActivity and routes the user
 * on. A "0000" reply in bind-card mode reports bind success and stops there. Otherwise it resets
 * local state and stores the user, pay info, amount, token, cards and bank name in static and
 * cached state, then branches on BasicActivity.payMode. Modes other than "2" and "5" lead to
 * password entry or to DisplayViewPayActivity. Modes "2" and "5" lead to a scan-code or quick-pay
 * success, or reopen DialogQuickPayActivity. A reply other than "0000" shows the server message in
 * a dialog.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.quickpay.ScanCodePayActivity;

import java.util.ArrayList;

final class QuickPayResultCallback extends com.chinaums.pppay.net.ResponseCallback {
    final VerifySmsCodeActivity activity;

    QuickPayResultCallback(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context paramContext) {
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context paramContext,
                        com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        com.chinaums.pppay.message.TokenResponse localTokenResponse = (com.chinaums.pppay.message.TokenResponse) paramBaseResponse;
        if (localTokenResponse.responseCode.equals("0000")) {
            // Bind-card mode saves nothing and does not finish this activity.
            if (BasicActivity.isBindCardMode) {
                Intent localIntent = new Intent(WelcomeActivity.bindResultAction);
                // The same success code and prompt go both to a broadcast on bindResultAction and
                // to WelcomeActivity.returnResult.
                localIntent.putExtra("errCode", "0000");
                localIntent.putExtra("errInfo", activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
                activity.sendBroadcast(localIntent);
                WelcomeActivity.returnResult("0000", activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
            } else {
                // The reset runs before anything new is stored, so old local state does not mix
                // with this login.
                com.chinaums.pppay.util.CommonUtil.resetLocalState(activity.getApplicationContext());
                com.chinaums.pppay.model.UserInfo localUserInfo = localTokenResponse.detail;
                // A null detail keeps the userInfo that was already set.
                if (localUserInfo != null)
                    BasicActivity.userInfo = localUserInfo;
                ArrayList<com.chinaums.pppay.model.CardInfo> localArrayList = localTokenResponse.mediaList;
                com.chinaums.pppay.model.PayInfo localPayInfo1 = localTokenResponse.payInfo;
                // Both payInfo and mediaList are required; if either is missing, the
                // empty-response toast is shown after the reset above has already run.
                if ((localPayInfo1 == null) || (localArrayList == null)) {
                    com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext
                            .getResources().getString(StringRes.empty_response));
                } else {
                    // cardSummary is filled before saveLogin and savePayInfo, so both store it.
                    localPayInfo1.cardSummary = com.chinaums.pppay.util.CommonUtil.buildCardSummary(localArrayList);
                    com.chinaums.pppay.manager.LoginManager.saveLogin(localPayInfo1, localPayInfo1.loginId);
                    com.chinaums.pppay.util.CommonUtil.savePayInfo(localPayInfo1);
                    // Amount and token overwrite the static and cached copies only when non-empty,
                    // so an empty field keeps the earlier values.
                    if (!TextUtils.isEmpty(localTokenResponse.amount)) {
                        BasicActivity.amount = localTokenResponse.amount;
                        com.chinaums.pppay.cache.BindCardCache.saveAmount(paramContext, BasicActivity.amount);
                    }
                    if (!TextUtils.isEmpty(localTokenResponse.tokenId)) {
                        BasicActivity.tokenId = localTokenResponse.tokenId;
                        com.chinaums.pppay.cache.BindCardCache.saveTokenId(paramContext, BasicActivity.tokenId);

                    }
                    com.chinaums.pppay.util.CommonUtil.saveUserCards(activity,
                            localPayInfo1, localArrayList,
                            localTokenResponse.orderNo);
                    com.chinaums.pppay.util.CommonUtil.saveBankName(activity, localTokenResponse.bankName);
                    // Any payMode other than "2" and "5" takes this branch, including unexpected
                    // values.
                    if ((!BasicActivity.payMode.equals("2"))
                            && (!BasicActivity.payMode.equals("5"))) {
                        String str2 = localTokenResponse.sign;
                        // Password entry is chosen when the sign is empty, not "0000", or
                        // hasPayCode is false; only a "0000" sign with a pay code goes straight to
                        // the code display.
                        if ((TextUtils.isEmpty(str2)) || (!str2.equals("0000"))
                                || (!com.chinaums.pppay.util.CommonUtil.hasPayCode(localTokenResponse))) {
                            Intent localIntent2 = new Intent(activity, DialogInputPwdActivity.class);
                            localIntent2.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
                            localIntent2.putExtra("cardNum", localPayInfo1.cardNum);
                            localIntent2.putExtra("mobile", localPayInfo1.mobile);
                            // Finds the first card whose cardNum matches payInfo's and copies its
                            // bank name and type; with no match, those two extras are left out.
                            for (int j = 0;; j++) {
                                if (j >= localArrayList.size())
                                    break;
                                if (localArrayList.get(j).cardNum.equals(localPayInfo1.cardNum)) {
                                    localIntent2.putExtra("bankName", localArrayList.get(j).bankName);
                                    localIntent2.putExtra("cardType", localArrayList.get(j).cardType);
                                    break;
                                }
                            }
                            // Unlike the display branch, this branch leaves the current activity
                            // open.
                            activity.startActivity(localIntent2);
                        } else {
                            Intent localIntent1 = new Intent(activity, DisplayViewPayActivity.class);
                            localIntent1.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
                            localIntent1.putExtra("isUseParamCode", true);
                            localIntent1.putExtra("cardNum", localPayInfo1.cardNum);
                            // These extras take values from response fields with other names:
                            // paySn from expiry, payToken from cardNo, payTokenEndDate from
                            // channel, payTokenInvalidTime from userName, payOrderId from phone.
                            // The receiving screen reads them under these keys.
                            localIntent1.putExtra("paySn", localTokenResponse.expiry);
                            localIntent1.putExtra("payToken", localTokenResponse.cardNo);
                            localIntent1.putExtra("payTokenEndDate", localTokenResponse.channel);
                            localIntent1.putExtra("payTokenInvalidTime", localTokenResponse.userName);
                            localIntent1.putExtra("payOrderId", localTokenResponse.phone);
                            activity.startActivity(localIntent1);
                            // 关闭页面
                            activity.finish();
                        }
                    } else {
                        // In modes "2" and "5" the cards and the built pay card info are shared
                        // through BasicActivity static fields rather than through an intent.
                        BasicActivity.mediaList = localArrayList;
                        BasicActivity.payCardInfo = com.chinaums.pppay.util.CommonUtil.buildPayCardInfo(activity,
                                localPayInfo1, localArrayList, localTokenResponse.orderNo);
                        // Success needs a non-empty sign equal to "0000"; anything else reopens
                        // the quick-pay dialog below.
                        if ((!com.chinaums.pppay.util.CommonUtil.isNullOrEmpty(localTokenResponse.sign))
                                && ("0000".equals(localTokenResponse.sign))) {
                            // The scan-code flow reports success through PayResultBridge first.
                            if (ScanCodePayActivity.isScanCodePay) {
                                Bundle localBundle = new Bundle();
                                localBundle.putString("errCode", "0000");
                                localBundle.putString("errInfo", activity.getResources().getString(StringRes.param_success));
                                // If sendResult throws RemoteException, the trace is printed and
                                // neither the AddCardActivity launch nor finish runs, so the user
                                // stays on this page.
                                try {
                                    com.chinaums.pppay.quickpay.PayResultBridge.sendResult(localBundle);
                                    Intent localIntent3 = new Intent(activity, AddCardActivity.class);
                                    localIntent3.putExtra("isFinishCurPage", true);
                                    // An existing AddCardActivity is reused and the activities above it are
                                    // finished.
                                    localIntent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    activity.startActivity(localIntent3);
                                    activity.finish();
                                } catch (RemoteException localRemoteException) {
                                    localRemoteException.printStackTrace();
                                }
                            } else {
                                // If any of idNo, remark or address is empty, the plain
                                // onPaySuccess path runs; the detailed message is built only when
                                // all three are present.
                                if ((com.chinaums.pppay.util.CommonUtil.isNullOrEmpty(localTokenResponse.idNo))
                                        || (com.chinaums.pppay.util.CommonUtil.isNullOrEmpty(localTokenResponse.remark))
                                        || (com.chinaums.pppay.util.CommonUtil.isNullOrEmpty(localTokenResponse.address))) {
                                    activity.onPaySuccess();
                                } else {
                                    String str3 = activity.getResources().getString(StringRes.quick_pay_success);
                                    // The message embeds the formatted address, idNo and remark
                                    // amounts in that order, each formatted with second argument
                                    // 1.
                                    String str4 = "\u60a8\u4eab\u53d7\u4e86" + com.chinaums.pppay.util.CommonUtil.formatAmount(
                                            localTokenResponse.address, 1) + "\u5143\u7acb\u51cf\u4f18惠，\n应付"
                                            + com.chinaums.pppay.util.CommonUtil.formatAmount(localTokenResponse.idNo, 1)
                                            + "元，实付"
                                            + com.chinaums.pppay.util.CommonUtil.formatAmount(localTokenResponse.remark, 1)
                                            + "元";
                                    // The success title and the built message are handed to
                                    // access$4000 together.
                                    VerifySmsCodeActivity.access$4000(activity, str3, str4);
                                }
                            }
                        } else {
                            // Reopens the quick-pay dialog with the order data held in
                            // WelcomeActivity's static fields and this activity's merchant ids,
                            // packed in a Bundle under "extra_args".
                            Intent localIntent = new Intent(activity, DialogQuickPayActivity.class);
                            Bundle localBundle = new Bundle();
                            localBundle.putString("amount", WelcomeActivity.amount);
                            localBundle.putString("merchantId", activity.merchantId);
                            localBundle.putString("merOrderId", WelcomeActivity.merOrderId);
                            localBundle.putString("merchantUserId", activity.merchantUserId);
                            localBundle.putString("notifyUrl", WelcomeActivity.notifyUrl);
                            localBundle.putString("sign", WelcomeActivity.sign);
                            localIntent.putExtra("extra_args", localBundle);
                            localIntent.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
                            // With this flag, a DialogQuickPayActivity already in the task is
                            // brought forward and the activities above it are closed; this
                            // activity is then finished as well.
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(localIntent);
                            activity.finish();
                        }
                    }
                }
            }
        } else {
            // A failure reply with an empty message shows nothing.
            String str1 = localTokenResponse.responseMessage;
            if (!TextUtils.isEmpty(str1))
                com.chinaums.pppay.util.CommonUtil.showErrorDialog(paramContext, str1);
            return;
        }
    }

    @Override
    public final void onError(Context paramContext, String paramString1,
                        String paramString2, com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
        // Unlike some sibling callbacks, the error text is shown even when it is empty.
        com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramString2);
    }
}
