/*
 * Handles the card-detail reply for VerifySmsCodeActivity, which carries a single mediaDetail
 * card. On a "0000" code in bind-only mode, it reports success through a broadcast and
 * WelcomeActivity.finishWithResult. Otherwise it writes the card as JSON into the activity's
 * cardJson, possibly appends it to the local bind-card cache, and routes by scene type. Scene "1"
 * opens DialogInputPwdActivity with the card's fields, and other scenes call the activity's
 * access$4500 step. A scene "1" card for which isSeedExpired returns true stops instead at a
 * confirm dialog whose action opens the pay-password screen. Failures follow the same
 * close-or-dialog rules as VerifySmsBindCallback.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.chinaums.pppay.cache.BindCardCache;
import com.chinaums.pppay.model.AppConfig;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.message.MediaDetailResponse;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class VerifySmsCardCallback extends ResponseCallback
{
        final VerifySmsCodeActivity    activity;

        @Override
        public final void onTimeout(final Context context)
        {
                VerifySmsCodeActivity.access$4800(this.activity);
                MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
        }
        
        @Override
        public final void onSuccess(final Context context, final BaseResponse baseResponse) {
            // The cast requires a MediaDetailResponse. responseCode is compared with equals, so it
            // must not be null here.
            final MediaDetailResponse mediaDetailResponse = (MediaDetailResponse)baseResponse;
            if (!mediaDetailResponse.responseCode.equals("0000")) {
                // A non-empty code other than "9999" (after trimming) shows any message and
                // finishes. An empty code or "9999" keeps the screen open and, only when a message
                // exists, calls access$4800 and shows an error dialog.
                if (!TextUtils.isEmpty(mediaDetailResponse.responseCode) && !"9999".equals(mediaDetailResponse.responseCode.trim())){
                    if (!TextUtils.isEmpty(mediaDetailResponse.responseMessage)) {
                        MessageUtil.showMessage(context, mediaDetailResponse.responseMessage);
                    }
                    this.activity.finish();
                }else {
                    if (!TextUtils.isEmpty(mediaDetailResponse.responseMessage)) {
                        VerifySmsCodeActivity.access$4800(this.activity);
                        CommonUtil.showErrorDialog(context, mediaDetailResponse.responseMessage);
                    }
                }
            }else {
                // Bind-only mode sends the same "0000" code and success text to the broadcast and
                // to finishWithResult. The else structure ends the method without reading
                // mediaDetail.
                if (BasicActivity.bindCardOnly)   {
                    final Intent intent = new Intent(WelcomeActivity.resultAction);
                    intent.putExtra("errCode", "0000");
                    intent.putExtra("errInfo", this.activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
                    this.activity.sendBroadcast(intent);
                    WelcomeActivity.finishWithResult("0000", this.activity.getResources().getString(StringRes.ppplugin_bindcard_success_prompt));
                }else {
                    final CardInfo mediaDetail = mediaDetailResponse.mediaDetail;
                    // A null mediaDetail skips all card handling and shows the empty-response
                    // message at the end.
                    if (mediaDetail != null) {
                        // Scenes "2" and "5" build cardJson directly and never touch the cache.
                        // The raw cardNum goes onto the activity, while the JSON holds the
                        // encodeCardNum form.
                        if (BasicActivity.sceneType.equals("2") || BasicActivity.sceneType.equals("5")) {
                            try {
                                final JSONObject json = new JSONObject();
                                final JSONObject json2 = new JSONObject();
                                json.put("cardType", mediaDetail.cardType);
                                this.activity.cardNum = mediaDetail.cardNum;
                                json.put("cardNum", CommonUtil.encodeCardNum(mediaDetail.cardNum));
                                json.put("bankCode", mediaDetail.bankCode);
                                json.put("bankName", mediaDetail.bankName);
                                json.put("seed", mediaDetail.seed);
                                json.put("obfuscatedId", mediaDetail.obfuscatedId);
                                json.put("paymentMedium", mediaDetail.paymentMedium);
                                json.put("payChannel", mediaDetail.payChannel);
                                json.put("requiredFactor", mediaDetail.requiredFactor);
                                json.put("display", mediaDetail.display);
                                json.put("accountNo", AppConfig.accountNo);
                                json.put("usrsysid", AppConfig.userSysId);
                                json.put("mobile", AppConfig.mobile);
                                json.put("savedTime", String.valueOf(System.currentTimeMillis()));
                                this.activity.cardJson = json.toString();
                            }catch (JSONException ex) {}
                        }else {
                            boolean seedExpired = false;
                            // Seed expiry is checked only for scene "1"; other scenes go straight
                            // to the cache step.
                            if (BasicActivity.sceneType.equals("1") && this.activity.isSeedExpired(mediaDetail.expDate)) {
                                seedExpired = true;
                            }
                            if (seedExpired) {
                                // The card is kept in pendingCard, and the return skips caching
                                // and routing. The dialog's ShowPayPasswordInputCallback opens
                                // ActivityInputPayPassword with request code 10.
                                this.activity.pendingCard = mediaDetail;
                                CommonUtil.showConfirmDialog(this.activity, this.activity.getResources().getString(StringRes.ppplugin_inputpwddialog_update_seed_prompt), this.activity.getResources().getString(StringRes.confirm), Gravity.CENTER, 10f, true, new ShowPayPasswordInputCallback(this));
                                return;
                            }
                            final String cachedCards = BindCardCache.getBindCardList(this.activity.getApplicationContext());
                            // && binds tighter than ||, so this reads as skipLocalCache || (cache
                            // non-empty && contains "bindCardList"). With caching on and no such
                            // text, nothing is built or saved.
                            if (BasicActivity.skipLocalCache || !TextUtils.isEmpty(cachedCards) && cachedCards.contains("bindCardList")) {
                                    try {
                                            JSONArray jsonArray = null;
                                            JSONObject json4 = null;
                                            // With skipLocalCache true, jsonArray and json4 stay
                                            // null. The cache write below checks the same flag, so
                                            // neither is dereferenced.
                                            if (!BasicActivity.skipLocalCache) {
                                                    final JSONObject json3 = new JSONObject(cachedCards);
                                                    jsonArray = json3.getJSONArray("bindCardList");
                                                    json4 = json3;
                                            }
                                            final JSONObject json2 = new JSONObject();
                                            final JSONObject json = new JSONObject();
                                            json2.put("cardType", mediaDetail.cardType);
                                            this.activity.cardNum = mediaDetail.cardNum;
                                            json2.put("cardNum", CommonUtil.encodeCardNum(mediaDetail.cardNum));
                                            json2.put("bankCode", mediaDetail.bankCode);
                                            json2.put("bankName", mediaDetail.bankName);
                                            json2.put("expDate", mediaDetail.expDate);
                                            json2.put("seed", mediaDetail.seed);
                                            json2.put("obfuscatedId", mediaDetail.obfuscatedId);
                                            json2.put("paymentMedium", mediaDetail.paymentMedium);
                                            json2.put("display", mediaDetail.display);
                                            if (BasicActivity.sceneType.equals("2") || BasicActivity.sceneType.equals("5")) {
                                                    json2.put("payChannel", mediaDetail.payChannel);
                                                    json2.put("requiredFactor", mediaDetail.requiredFactor);
                                            }
                                            // All nine listed fields must be non-empty, while
                                            // mobile is not checked. Otherwise cardJson is not set
                                            // and nothing is cached, though routing still happens.
                                            if (!TextUtils.isEmpty(AppConfig.accountNo) && !TextUtils.isEmpty(AppConfig.userSysId) && !TextUtils.isEmpty(mediaDetail.expDate) && !TextUtils.isEmpty(mediaDetail.seed) && !TextUtils.isEmpty(mediaDetail.cardType) && !TextUtils.isEmpty(mediaDetail.cardNum) && !TextUtils.isEmpty(mediaDetail.bankName) && !TextUtils.isEmpty(mediaDetail.obfuscatedId) && !TextUtils.isEmpty(mediaDetail.paymentMedium)) {
                                                    json2.put("accountNo", AppConfig.accountNo);
                                                    json2.put("usrsysid", AppConfig.userSysId);
                                                    json2.put("mobile", AppConfig.mobile);
                                                    if (!BasicActivity.skipLocalCache) {
                                                            // With caching on, this overwrites the raw seed
                                                            // written above, so cardJson and the cache both
                                                            // carry the encodeSeed form.
                                                            json2.put("seed", CommonUtil.encodeSeed(mediaDetail.seed));
                                                    }
                                                    json2.put("savedTime", String.valueOf(System.currentTimeMillis()));
                                                    this.activity.cardJson = json2.toString();
                                                    // only cache cards that are not stored yet
                                                    if (!BasicActivity.skipLocalCache && !cachedCards.contains(mediaDetail.obfuscatedId)) {
                                                            jsonArray.put(json2);
                                                            json4.put("bindCardList", jsonArray);
                                                            BindCardCache.saveBindCardList(this.activity, json4.toString());
                                                    }
                                            }
                                    }catch (JSONException ex2) {
                                            // A malformed cache string is logged, and the method
                                            // continues to the scene routing with whatever
                                            // cardJson was already set.
                                            ex2.printStackTrace();
                                    }
                            }
                        }
                        // Scene "1" passes the card's number, bank name, type, payment medium and
                        // bank code to DialogInputPwdActivity. It uses startActivity, so no result
                        // returns to this activity.
                        if (BasicActivity.sceneType.equals("1")) {
                            final Intent intent2 = new Intent(this.activity, DialogInputPwdActivity.class);
                            intent2.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
                            intent2.putExtra("cardNum", mediaDetail.cardNum);
                            intent2.putExtra("bankName", mediaDetail.bankName);
                            intent2.putExtra("cardType", mediaDetail.cardType);
                            intent2.putExtra("paymentMedium", mediaDetail.paymentMedium);
                            intent2.putExtra("bankCode", mediaDetail.bankCode);
                            this.activity.startActivity(intent2);
                        }
                        else {
                            // Scenes other than "1" hand control back to the activity through
                            // access$4500.
                            VerifySmsCodeActivity.access$4500(this.activity);
                        }
                }
                else {
                    MessageUtil.showMessage(context, this.activity.getResources().getString(StringRes.empty_response));
                }
            }
        }
    }
  
        @Override
        public final void onError(final Context context, final String responseCode, final String message, final BaseResponse baseResponse)
        {
                // Errors and timeouts both call access$4800 before showing their message, like the
                // "9999" path.
                VerifySmsCodeActivity.access$4800(this.activity);
                MessageUtil.showMessage(context, message);
        }

        VerifySmsCardCallback(final VerifySmsCodeActivity activity) {
                this.activity = activity;
        }
}
