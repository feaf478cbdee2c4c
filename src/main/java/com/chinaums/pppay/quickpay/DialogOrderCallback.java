/*
 * Handles the supported-card response for DialogQuickPayActivity. On success it picks the card to
 * pay with, copies that card's name and code onto the activity and calls requestPayInfo. On a
 * timeout or an error it shows a message only when the activity's showErrorTips flag is set, then
 * calls DialogQuickPayActivity.access$4300.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.model.SupportCardInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.net.message.SupportCardResponse;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class DialogOrderCallback extends ResponseCallback {
	
	final DialogQuickPayActivity activity;
	
	DialogOrderCallback(final DialogQuickPayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTimeout(final Context context) {
		if (activity.showErrorTips) {
			MessageUtil.showMessage(context,
					context.getResources().getString(StringRes.connect_timeout));
		}
		DialogQuickPayActivity.access$4300(activity);
	}

	@Override
	public final void onSuccess(final Context context, final BaseResponse response) {
		final SupportCardResponse respData = (SupportCardResponse) response;
		// Nothing happens here, not even access$4300, unless responseMessage is exactly "0000" and
		// the card list is non-empty.
		if (!TextUtils.isEmpty(respData.responseMessage)) {
			if (respData.responseMessage.equals("0000")) {
				ArrayList<SupportCardInfo> supportCardInfoList = respData.supportCardList;
				String templateCardId = respData.templateCardId;
				activity.cardListRemark = respData.cardListRemark;
				if (supportCardInfoList != null && supportCardInfoList.size() > 0) {
					
					// With a templateCardId, the first card whose trimmed id equals the trimmed
					// template id is chosen, and the loop stops there. If no id matches,
					// selectedCard keeps its earlier value. Example: template " 12 " with ids "7"
					// and "12" selects the second card.
					if (!TextUtils.isEmpty(templateCardId) && templateCardId.trim() != "") {			
						Iterator<SupportCardInfo> iterator = supportCardInfoList.iterator();
						while (iterator.hasNext()) {
										
							SupportCardInfo cardInfo = iterator.next();
							if (cardInfo.getId().trim().equals(templateCardId.trim())) {
								activity.selectedCard =  cardInfo;
								break;
							}
						}
					}else {
					
						// Without a template id, the first card in the list is the default.
						activity.selectedCard = supportCardInfoList.get(0);
					}	
					
					activity.cardName = activity.selectedCard.name;
					activity.cardCode = activity.selectedCard.code;
					
					activity.requestPayInfo();			
				}
			}
		}
	}

	@Override
	public final void onError(final Context context, final String statusCode, final String msg, final BaseResponse baseResponse) {
		if (activity.showErrorTips) {
			MessageUtil.showMessage(context, msg);
		}
		DialogQuickPayActivity.access$4300(activity);
	}	
}
