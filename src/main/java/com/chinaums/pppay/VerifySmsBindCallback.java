/*
 * Handles the card-binding reply for VerifySmsCodeActivity, whose media list yields the card to
 * use. On a "0000" code in bind-only mode, it reports success through a broadcast and
 * WelcomeActivity.finishWithResult. Otherwise it writes the first card as JSON into the activity's
 * cardJson, possibly appends it to the local bind-card cache, and routes by scene type: scene "1"
 * starts payment with the card, and other scenes call the activity's access$4500 step. A scene "1"
 * card for which isSeedExpired returns true stops at a confirm dialog instead. Other codes,
 * timeouts and errors either close the activity or show the error after calling access$4800.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.cache.BindCardCache;
import com.chinaums.pppay.model.AppConfig;
import com.chinaums.pppay.model.BoundCardInfo;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.message.MediaListResponse;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.ActivityRouter;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifySmsBindCallback extends ResponseCallback {
    final VerifySmsCodeActivity activity;
    VerifySmsBindCallback(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        // The cast requires a MediaListResponse. responseCode is compared with equals, so it must
        // not be null here.
        final MediaListResponse baseResponse2 = (MediaListResponse) baseResponse;
        if (baseResponse2.responseCode.equals("0000")) {
            // Bind-only mode sends the same "0000" code and success text to both the broadcast and
            // finishWithResult. It returns before the card list is read.
            if (BasicActivity.bindCardOnly) {
                final Intent intent = new Intent(WelcomeActivity.resultAction);
                intent.putExtra("errCode", "0000");
                intent.putExtra("errInfo", activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
                activity.sendBroadcast(intent);
                WelcomeActivity.finishWithResult("0000", activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
                return;
            }
            // Only the first card is used. An empty list yields null and falls through to the
            // empty-response message at the end of this branch.
            final CardInfo cardInfo = baseResponse2.mediaList.isEmpty() ? null : baseResponse2.mediaList.get(0);
            if (cardInfo != null) {
                activity.cardExtInfo = cardInfo.extInfo;
                // Scenes "2" and "5" build cardJson directly and never read or write the cache.
                // The raw cardNum goes onto the activity, while the JSON holds the encodeCardNum
                // form.
                if (BasicActivity.sceneType.equals("2") || BasicActivity.sceneType.equals("5")) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject.put("cardType", cardInfo.cardType);
                        activity.cardNum = cardInfo.cardNum;
                        jsonObject.put("cardNum", CommonUtil.encodeCardNum(cardInfo.cardNum));
                        jsonObject.put("bankCode", cardInfo.bankCode);
                        jsonObject.put("bankName", cardInfo.bankName);
                        jsonObject.put("seed", cardInfo.seed);
                        jsonObject.put("obfuscatedId", cardInfo.obfuscatedId);
                        jsonObject.put("paymentMedium", cardInfo.paymentMedium);
                        jsonObject.put("payChannel", cardInfo.payChannel);
                        jsonObject.put("requiredFactor", cardInfo.requiredFactor);
                        jsonObject.put("display", cardInfo.display);
                        jsonObject.put("accountNo", AppConfig.accountNo);
                        jsonObject.put("usrsysid", AppConfig.userSysId);
                        jsonObject.put("mobile", AppConfig.mobile);
                        // savedTime is the current epoch time in milliseconds, written as a
                        // decimal string.
                        jsonObject.put("savedTime", String.valueOf(System.currentTimeMillis()));
                        activity.cardJson = jsonObject.toString();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    try {
                        boolean shouldUpdate = false;
                        // Seed expiry is checked only for scene "1"; every other scene goes
                        // straight to the cache step.
                        if (BasicActivity.sceneType.equals("1") && activity.isSeedExpired(cardInfo.expDate)) {
                            shouldUpdate = true;
                        }
                        if (shouldUpdate) {
                            // The card is kept in pendingCard, and the return skips both caching
                            // and the scene routing below.
                            activity.pendingCard = cardInfo;
                            CommonUtil.showConfirmDialog(activity, activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt), activity.getResources().getString(StringRes.confirm), Gravity.CENTER, 10f, true, new OpenPayPasswordListener(this));
                            return;
                        } else {
                            final String json = BindCardCache.getBindCardList(activity.getApplicationContext());
                            // The block runs when the cache is skipped or when the stored text
                            // contains "bindCardList". With caching on and no such text, cardJson
                            // is left untouched and nothing is saved.
                            if (BasicActivity.skipLocalCache || !(TextUtils.isEmpty(json) || !json.contains("bindCardList"))) {
                                JSONArray jsonArray = null;
                                JSONObject jsonObject3 = null;
                                // When skipLocalCache is true, jsonArray and jsonObject3 stay
                                // null. The cache write below is guarded by the same flag, so they
                                // are never dereferenced.
                                if (!BasicActivity.skipLocalCache) {
                                    jsonObject3 = new JSONObject(json);
                                    jsonArray = jsonObject3.getJSONArray("bindCardList");
                                }
                                final JSONObject jsonObject4 = new JSONObject();
                                JSONObject bankCardObj = new JSONObject();
                                jsonObject4.put("cardType", cardInfo.cardType);
                                activity.cardNum = cardInfo.cardNum;
                                jsonObject4.put("cardNum", CommonUtil.encodeCardNum(cardInfo.cardNum));
                                jsonObject4.put("bankCode", cardInfo.bankCode);
                                jsonObject4.put("bankName", cardInfo.bankName);
                                jsonObject4.put("expDate", cardInfo.expDate);
                                jsonObject4.put("seed", cardInfo.seed);
                                jsonObject4.put("obfuscatedId", cardInfo.obfuscatedId);
                                jsonObject4.put("paymentMedium", cardInfo.paymentMedium);
                                jsonObject4.put("display", cardInfo.display);
                                if (BasicActivity.sceneType.equals("2")) {
                                    jsonObject4.put("payChannel", cardInfo.payChannel);
                                    jsonObject4.put("requiredFactor", cardInfo.requiredFactor);
                                }
                                // All nine listed fields must be non-empty, while mobile is not
                                // checked. If any one is empty, cardJson is not set and nothing is
                                // cached, but the card still reaches the scene routing below.
                                if (!TextUtils.isEmpty(AppConfig.accountNo) && !TextUtils.isEmpty(AppConfig.userSysId) && !TextUtils.isEmpty(cardInfo.expDate) && !TextUtils.isEmpty(cardInfo.seed) && !TextUtils.isEmpty(cardInfo.cardType) && !TextUtils.isEmpty(cardInfo.cardNum) && !TextUtils.isEmpty(cardInfo.bankName) && !TextUtils.isEmpty(cardInfo.obfuscatedId) && !TextUtils.isEmpty(cardInfo.paymentMedium)) {
                                    jsonObject4.put("accountNo", AppConfig.accountNo);
                                    jsonObject4.put("usrsysid", AppConfig.userSysId);
                                    jsonObject4.put("mobile", AppConfig.mobile);
                                    if (!BasicActivity.skipLocalCache) {
                                        // With caching on, this replaces the raw seed written
                                        // earlier, so both cardJson and the cache hold the
                                        // encodeSeed form. With skipLocalCache, the raw seed
                                        // stays.
                                        jsonObject4.put("seed", CommonUtil.encodeSeed(cardInfo.seed));
                                    }
                                    jsonObject4.put("savedTime", String.valueOf(System.currentTimeMillis()));
                                    activity.cardJson = jsonObject4.toString();
                                    // only cache cards that are not stored yet
                                    if (!BasicActivity.skipLocalCache && !json.contains(cardInfo.obfuscatedId)) {
                                        jsonArray.put(jsonObject4);
                                        jsonObject3.put("bindCardList", jsonArray);
                                        BindCardCache.saveBindCardList(activity, jsonObject3.toString());
                                    }
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        // A malformed cache string is logged here. Execution still continues to
                        // the scene routing below with whatever cardJson was set.
                        ex.printStackTrace();
                    }
                }
                // Scene "1" fills a BoundCardInfo from the login state and the card. It makes that
                // the BasicActivity.selectedCard, appends the CardInfo to boundCards, shows a
                // fixed toast and starts payment, returning before access$4500.
                if (BasicActivity.sceneType.equals("1")) {
                    final BoundCardInfo boundCardInfo = new BoundCardInfo();
                    boundCardInfo.userId = LoginManager.getUserId();
                    boundCardInfo.accountName = LoginManager.getAccountName();
                    boundCardInfo.mobile = AppConfig.mobile;
                    boundCardInfo.bankName = cardInfo.bankName;
                    boundCardInfo.cardNum = cardInfo.cardNum;
                    boundCardInfo.cardType = cardInfo.cardType;
                    boundCardInfo.seed = cardInfo.seed;
                    boundCardInfo.bankCode = cardInfo.bankCode;
                    boundCardInfo.obfuscatedId = cardInfo.obfuscatedId;
                    boundCardInfo.paymentMedium = cardInfo.paymentMedium;
                    BasicActivity.boundCards.add(cardInfo);
                    BasicActivity.selectedCard = boundCardInfo;
                    Toast.makeText(activity, "\u7ed1\u5361\u6210\u529f", Toast.LENGTH_LONG).show();
                    final VerifySmsCodeActivity activity = this.activity;
                    BoundCardInfo boundCardInfo2 = BasicActivity.selectedCard;
                    if (boundCardInfo2 == null) {
                        boundCardInfo2 = boundCardInfo;
                    }
                    ActivityRouter.startPay(activity, boundCardInfo2, null);
                    return;
                }
                // Scenes other than "1" hand control back to the activity through access$4500.
                VerifySmsCodeActivity.access$4500(this.activity);
                return;
            }
            // Reached only when the media list was empty.
            MessageUtil.showMessage(context, this.activity.getResources().getString(StringRes.empty_response));
        } else {
            // A non-empty code other than "9999" (after trimming) shows any message and closes the
            // activity. An empty code or "9999" keeps the screen open and, only when a message
            // exists, calls access$4800 and shows that message in an error dialog.
            if (!TextUtils.isEmpty(baseResponse2.responseCode) && !"9999".equals(baseResponse2.responseCode.trim())) {
                if (!TextUtils.isEmpty(baseResponse2.responseMessage)) {
                    MessageUtil.showMessage(context, baseResponse2.responseMessage);
                }
                this.activity.finish();
            }
            else {
                if (!TextUtils.isEmpty(baseResponse2.responseMessage)) {
                    VerifySmsCodeActivity.access$4800(this.activity);
                    CommonUtil.showErrorDialog(context, baseResponse2.responseMessage);
                }
            }
        }
    }

    @Override
    public final void onTimeout(Context context) {
        // Timeouts and errors both call access$4800 before showing their message, like the "9999"
        // path above.
        VerifySmsCodeActivity.access$4800(this.activity);
        MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onError(Context context, String responseCode, String message, BaseResponse baseResponse) {
        VerifySmsCodeActivity.access$4800(this.activity);
        MessageUtil.showMessage(context, message);
    }
}
