/*
 * Handles the card-list query result for DisplayViewPayActivity and decides whether the payment
 * screen stays open. A "0000" reply with at least one card builds and publishes the card-list info
 * and then builds a PayInfo. In app mode "2" or "5" it only stores the list for the wallet. In
 * other modes it hands the list to CommonUtil.handleCardList or caches it, builds the pay card
 * list, and then either closes every session activity or picks a default card and redraws. An
 * empty list closes the activity, and any other response code shows the server message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.model.AppConfig;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.CardListResponse;
import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class DisplayViewQueryCallback extends ResponseCallback {
    /**
     * Unboxed when the list is handled outside modes "2" and "5", so it must be non-null there or
     * a NullPointerException follows.
     */
    final Boolean showResult;
    final DisplayViewPayActivity activity;
    DisplayViewQueryCallback(DisplayViewPayActivity displayPay, Boolean showResult2) {
        activity = displayPay;
        showResult = showResult2;
    }

    /**
     * Adds nothing of its own; timeouts go through ResponseCallback's handling.
     */
    @Override
    public final void onTimeout(Context context) {
        super.onTimeout(context);
    }

    @Override
    public final void onSuccess(Context context, BaseResponse cardListResponse) {
        CardListResponse cardListResponse2 = (CardListResponse) cardListResponse;
        // Only the exact code "0000" counts as success. An empty, missing or different code skips
        // all list handling and shows responseMessage instead.
        if (!TextUtils.isEmpty(cardListResponse2.responseCode)
                && cardListResponse2.responseCode.equals("0000")) {
            ArrayList<CardInfo> cardList = cardListResponse2.cardList;

            // A null or empty list goes to the close-everything branch below rather than leaving
            // an empty screen.
            if ((cardList != null) && (cardList.size() > 0)) {
                activity.cardListInfo = CommonUtil.buildCardListInfo(cardList);

                // AppConfig.cardListInfo is replaced only when the built info is non-empty, so an
                // empty result leaves the earlier global value in place.
                if (!CommonUtil.isNullOrEmpty(activity.cardListInfo)) {
                    AppConfig.cardListInfo = activity.cardListInfo;
                }

                PayInfo payInfo = new PayInfo();
                // When the screen was opened from DialogPayActivity, the account number and user
                // system id come from the stored preferences "accountNo" and "usrsysid". Otherwise
                // they come from AppConfig. pageFrom must be non-null here.
                if (activity.pageFrom.equals(DialogPayActivity.class
                        .getSimpleName())) {
                    payInfo.accountNo = CommonUtil.getPreference(
                            activity
                            .getApplicationContext(),
                            "accountNo");
                    payInfo.userSysId = CommonUtil.getPreference(
                            activity
                            .getApplicationContext(),
                            "usrsysid");
                } else {
                    payInfo.accountNo = AppConfig.accountNo;
                    payInfo.userSysId = AppConfig.userSysId;
                }

                payInfo.mobileNo = AppConfig.mobileNo;
                payInfo.merchantId = AppConfig.merchantId;

                // In modes "2" and "5" the list is only saved as walletCardList. No payCardList is
                // built, no default card is chosen and refreshView is not called.
                if (BasicActivity.appMode
                        .equals("2")
                        || BasicActivity.appMode
                        .equals("5")) {
                    BasicActivity.walletCardList = cardList;
                }

                else {
                    // With showResult true, handleCardList runs only if the first card has a
                    // non-empty cardId. For a third-party call it also needs pageFrom to be
                    // DialogPayActivity. With showResult false, the list is just cached in
                    // BasicActivity.cachedCardList.
                    if (showResult) {
                        if (BasicActivity.isThirdPartyCall) {
                            if (activity.pageFrom
                                    .equals(DialogPayActivity.class
                                            .getSimpleName())) {
                                if (!TextUtils
                                        .isEmpty(cardList
                                                .get(0).cardId)) {
                                    CommonUtil.handleCardList(activity,
                                            payInfo,
                                            cardList,
                                            cardListResponse2.cardCount);
                                }
                            }
                        } else {
                            if (!TextUtils
                                    .isEmpty(cardList
                                            .get(0).cardId)) {
                                CommonUtil.handleCardList(activity, payInfo,
                                        cardList,
                                        cardListResponse2.cardCount);
                            }
                        }
                    } else {
                        BasicActivity.cachedCardList = cardList;
                    }
                    // Built whichever way showResult went, from the returned cards and
                    // WelcomeActivity.supportedBanks.
                    activity.payCardList = CommonUtil.buildPayCardList(activity,
                            cardList, WelcomeActivity.supportedBanks);

                    // A cardCount of "-1" tears everything down. Pending handler messages with
                    // what == 7 are removed first so none is delivered after finish(). cardCount
                    // must be non-null here.
                    if (cardListResponse2.cardCount.equals("-1")) {
                        activity.handler.removeMessages(7);
                        activity.finish();
                        SessionManager.getInstance().finishAll();
                    }

                    else {
                        // For example, a "0000" reply with two cards and cardCount "2" in mode "1"
                        // reaches this step. The card it chooses is stored globally and its number
                        // and bank name are copied for refreshView, so selectDefaultCard must not
                        // return null.
                        BasicActivity.defaultCard = CommonUtil.selectDefaultCard(activity,
                                payInfo, cardListResponse2.cardList,
                                cardListResponse2.cardCount);
                        activity.defaultCardNo = BasicActivity.defaultCard.cardNo;
                        activity.defaultBankName = BasicActivity.defaultCard.bankName;
                        activity.refreshView();
                    }
                }
            }

            else {
                // A missing or empty list finishes this activity and every activity tracked by
                // SessionManager.
                activity.finish();
                SessionManager.getInstance().finishAll();
            }
        }

        else {
            MessageUtil.showMessage(context,
                    cardListResponse2.responseMessage);
        }
    }

    /**
     * Errors get ResponseCallback's default handling with no extra work here.
     */
    @Override
    public final void onError(Context context, String str, String str2, BaseResponse baseResponse) {
        super.onError(context, str, str2, baseResponse);
    }
}
