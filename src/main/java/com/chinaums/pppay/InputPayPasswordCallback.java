/*
 * Handles the server reply for ActivityInputPayPassword. On success it derives keyData from the
 * returned card type and number with the activity's keyGenerator, then picks the next step from
 * payType, directPay, pageFrom and payMode. A payType of "8" or a direct payment continues inside
 * the activity through one of two payMode-dependent steps. Otherwise pageFrom names the calling
 * screen and selects whether to continue, to hand keyData and the card number back to the caller,
 * or just to finish. Timeouts and errors only show a message.
 */
package com.chinaums.pppay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.message.UnbindCardResponse;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.chinaums.pppay.util.MessageUtil;

final class InputPayPasswordCallback extends ResponseCallback
{
        final ActivityInputPayPassword activity;

        @Override
        public final void onTimeout(final Context context)
        {
                MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
        }
        
        @Override
        public final void onSuccess(final Context context, final BaseResponse baseResponse)
        {
                // The cast requires the request to produce an UnbindCardResponse; any other
                // response type throws ClassCastException.
                final UnbindCardResponse unbindCardResponse = (UnbindCardResponse)baseResponse;
                final String cardNo = unbindCardResponse.cardNo;
                final String cardType = unbindCardResponse.cardType;
                // keyData is stored on the activity before any branching, so every path below sees
                // the fresh value, including those that only finish.
                this.activity.keyData = this.activity.keyGenerator.generate(cardType, cardNo);
                boolean bUnbindCard = false;
                if (!TextUtils.isEmpty(this.activity.payType) && this.activity.payType.equals("8")) {
                        bUnbindCard = true;
                }
                // Either flag skips the pageFrom routing entirely and falls through to the payMode
                // split at the end of this method.
                if (!bUnbindCard && !this.activity.directPay) {
                        // pageFrom must hold the bare simple class name of the starting screen. A
                        // null value fails this test and is caught by the next branch before any
                        // later equals call.
                        if (this.activity.pageFrom != null && this.activity.pageFrom.equals(DisplayViewPayActivity.class.getSimpleName())) {
                                // This is the same split as the final branch: payMode 1 passes
                                // only the card number, and any other value also passes keyData.
                                if (this.activity.payMode == 1) {
                                        ActivityInputPayPassword.access$3900(this.activity, cardNo);
                                }
                                else {
                                        ActivityInputPayPassword.access$4000(this.activity, this.activity.keyData, cardNo);
                                }
                        }
                        else if (this.activity.pageFrom == null) {
                                this.activity.finish();
                        }
                        else if (this.activity.pageFrom.equals(MicroFreePwdAvtivity.class.getSimpleName())) {
                                ActivityInputPayPassword.access$4200(this.activity, cardNo);
                        }
                        else if (this.activity.pageFrom.equals(SelectBankCardActivity.class.getSimpleName())) {
                                final Intent intentGetIntent = this.activity.getIntent();
                                // Only an explicit keyUnbindCard extra set to false finishes
                                // without a result. A missing extra, or one set to true, returns
                                // keyData and keyId to the caller.
                                if (intentGetIntent.hasExtra("keyUnbindCard") && !Boolean.valueOf(intentGetIntent.getBooleanExtra("keyUnbindCard", false))) {
                                        this.activity.finish();
                                }
                                else {
                                        final Intent intent = new Intent();
                                        intent.putExtra("keyData", this.activity.keyData);
                                        intent.putExtra("keyId", cardNo);
                                        // The result code is RESULT_CANCELED, so callers must
                                        // read the extras rather than the result code.
                                        this.activity.setResult(Activity.RESULT_CANCELED, intent);
                                        this.activity.finish();
                                }
                        }
                        else if (this.activity.pageFrom.equals(VerifySmsCodeActivity.class.getSimpleName())) {
                                final Intent intent2 = new Intent();
                                intent2.putExtra("keyData", this.activity.keyData);
                                intent2.putExtra("keyId", cardNo);
                                this.activity.setResult(Activity.RESULT_CANCELED, intent2);
                                this.activity.finish();
                        }
                        else if (this.activity.pageFrom.equals(DialogQuickPayActivity.class.getSimpleName())) {
                                final Intent intent3 = new Intent();
                                intent3.putExtra("keyData", this.activity.keyData);
                                this.activity.setResult(Activity.RESULT_CANCELED, intent3);
                                this.activity.finish();
                        }
                        else if (this.activity.pageFrom.equals(SeedDueIdentifyActivity.class.getSimpleName())) {
                                final Intent intent4 = new Intent();
                                intent4.putExtra("keyData", this.activity.keyData);
                                intent4.putExtra("keyId", cardNo);
                                this.activity.setResult(Activity.RESULT_CANCELED, intent4);
                                this.activity.finish();
                        }
                        else {
                                // Any other pageFrom value closes the screen without setting a
                                // result.
                                this.activity.finish();
                        }
                }
                else if (this.activity.payMode == 1) {
                        ActivityInputPayPassword.access$3900(this.activity, cardNo);
                }
                else {
                        ActivityInputPayPassword.access$4000(this.activity, this.activity.keyData, cardNo);
                }
        }
        
        @Override
        public final void onError(final Context context, final String responseCode, final String message, final BaseResponse baseResponse)
        {
                // Errors show the server's message and leave the activity open.
                MessageUtil.showMessage(context, message);
        }

        InputPayPasswordCallback(final ActivityInputPayPassword activity) {
                this.activity = activity;
        }
}
