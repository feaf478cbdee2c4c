/*
 * Handles the reply that carries the user's bound card list for DisplayViewPayActivity. On success
 * it picks a default card, saves the cards under account details taken from stored values or
 * AppConfig, and then sends a second request whose reply goes to an UnbindCardResultCallback
 * subclass. On error it reports the message and schedules DisplayRefreshRunnable on the activity's
 * handler. The callback reads and writes fields of the activity it holds, so it must run while
 * that activity is alive.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.service.RequestSender;
import com.chinaums.pppay.model.AppConfig;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.MerchantResponse;
import com.chinaums.pppay.message.UnbindCardRequest;
import com.chinaums.pppay.message.UnbindCardResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;
import com.chinaums.securitykeypad.SecurityKeyGenerator;

import java.util.ArrayList;

final class BindCardCallback2 extends ResponseCallback {
  final DisplayViewPayActivity activity;

  BindCardCallback2(DisplayViewPayActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onSuccess(Context paramContext, BaseResponse paramBaseResponse)
    {
        MerchantResponse localMerchantResponse = (MerchantResponse)paramBaseResponse;
        // Only a non-empty "0000" code counts as success; any other code shows the server's
        // responseMessage instead.
        if ((!TextUtils.isEmpty(localMerchantResponse.responseCode)) && (localMerchantResponse.responseCode.equals("0000")))
        {
            ArrayList<CardInfo> localArrayList = localMerchantResponse.merchantList;
            // A null or empty card list ends the success path silently, with no save, no message
            // and no second request.
            if ((localArrayList != null) && (localArrayList.size() > 0))
            {
                // The activity keeps whatever getDefaultCard returns, but AppConfig is updated
                // only when CommonUtil.isEmpty rejects that value.
                this.activity.defaultCard = CommonUtil.getDefaultCard(localArrayList);
                if (!CommonUtil.isEmpty(this.activity.defaultCard))
                    AppConfig.defaultCard = this.activity.defaultCard;
                PayInfo localPayInfo = new PayInfo();
                // pageFrom must be non-null here, since equals is called on it directly.
                if (this.activity.pageFrom.equals(DialogPayActivity.class.getSimpleName()))
                {
                    // When reached from DialogPayActivity, account and user ids come from values
                    // saved under "accountNo" and "usrsysid", not from AppConfig.
                    localPayInfo.accountNo = CommonUtil.getSavedValue(this.activity.getApplicationContext(), "accountNo");
                    localPayInfo.userSysId = CommonUtil.getSavedValue(this.activity.getApplicationContext(), "usrsysid");
                }
                else
                {
                    localPayInfo.accountNo = AppConfig.accountNo;
                    localPayInfo.userSysId = AppConfig.userSysId;
                }
                localPayInfo.merchantUserId = AppConfig.merchantUserId;
                localPayInfo.mobileNo = AppConfig.mobileNo;
                // Cards are saved only outside plugin mode or when reached from DialogPayActivity,
                // and only if the first card has a non-empty cardNo.
                if (((!BasicActivity.isPluginMode) || (this.activity.pageFrom.equals(DialogPayActivity.class.getSimpleName()))) && (!TextUtils.isEmpty(localArrayList.get(0).cardNo)))
                    CommonUtil.saveBindCards(this.activity, localPayInfo, localArrayList, localMerchantResponse.merchantId);
                DisplayViewPayActivity payActivity = this.activity;
                // Each request gets a freshly generated security key.
                SecurityKeyGenerator keyGenerator = new SecurityKeyGenerator();
                UnbindCardRequest request = new UnbindCardRequest();
                request.msgType = "71000085";
                request.securityKey = keyGenerator.generate();
                // Uses the SLOW timeout. The anonymous callback calls super first, so the base
                // handling runs before the success message.
                RequestSender.send(payActivity, request, RequestSender.Timeout.SLOW, UnbindCardResponse.class,
                        new UnbindCardResultCallback(payActivity) {
                            @Override
                            public void onSuccess(Context context, BaseResponse response) {
                                super.onSuccess(context, response);
                                // Shown once the second reply reports success.
                                MessageUtil.showMessage(context, context.getResources().getString(StringRes.ppplugin_remove_bindcard_ok));
                            }
                        });
            }
        }
        else
            MessageUtil.showMessage(paramContext, localMerchantResponse.responseMessage);
    }

    @Override
    public final void onError(Context paramContext, String paramString1, String paramString2, BaseResponse paramBaseResponse)
    {
        // The same error text is shown through MessageUtil and as a long toast.
        MessageUtil.showMessage(paramContext, paramString2);
        Toast.makeText(this.activity.getApplicationContext(), paramString2, Toast.LENGTH_LONG).show();
        // The refresh runs 500 ms later on the activity's handler.
        this.activity.handler.postDelayed(new DisplayRefreshRunnable(this), 500L);
    }
}
