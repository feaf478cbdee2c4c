/*
 * Routes the payment-token response for ScanCodePayActivity to the next screen. Every callback
 * first dismisses the progress dialog and returns early when ScanCodePayActivity.access$4700() is
 * true. onSuccess copies the order number, amount, channel and card info into BasicActivity's
 * static fields, then branches on responseCode and, for "0000", on responseMessage. Each branch
 * saves token or card state and opens AddCardActivity, SelectBankCardActivity,
 * IdentityVerifyActivity or SetPasswordActivity, or reports the problem through
 * activity.handleError. The confirm-dialog branch leaves navigation to BankCardSelectCallback or
 * BankCardListCallback, which read this instance's activity.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.IdentityVerifyActivity;
import com.chinaums.pppay.SelectBankCardActivity;
import com.chinaums.pppay.SetPasswordActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.cache.BindCardCache;
import com.chinaums.pppay.manager.LoginManager;
import com.chinaums.pppay.model.SavedCardInfo;
import com.chinaums.pppay.model.TokenInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class QuickPayResponseCallback extends ResponseCallback {
	
	final ScanCodePayActivity activity;
	
	QuickPayResponseCallback(final ScanCodePayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTimeout(final Context context) {
		
		// A timeout is reported as code "1006" with the connect-timeout text.
		MessageUtil.dismissProgress();
		if (ScanCodePayActivity.access$4700())
			return;
		activity.handleError("1006",
				context.getResources().getString(StringRes.connect_timeout));
	}

	@Override
	public final void onSuccess(final Context context, final BaseResponse response) {
		MessageUtil.dismissProgress();
		if (ScanCodePayActivity.access$4700())
			return;
		PaymentTokenResponse respData = (PaymentTokenResponse) response;
		
		// Each field overwrites the shared BasicActivity value only when the response carries it,
		// so an empty value keeps what an earlier response stored.
		if (!TextUtils.isEmpty(respData.orderNo)) {
		
			BasicActivity.orderNo = respData.orderNo;
			BindCardCache.saveOrderNo(context, BasicActivity.orderNo);
		}
		
		if (!TextUtils.isEmpty(respData.amount))
			BasicActivity.amount = respData.amount;
		
		if (!TextUtils.isEmpty(respData.channel))
			BasicActivity.channel = respData.channel;
		
		if (respData.cardInfo != null)
			BasicActivity.cardInfo = respData.cardInfo;
		
		final ArrayList cards = respData.paymentMediaDetail;
		
		// A responseCode of "0000" leads to the branch on responseMessage; any other responseCode
		// is reported at the end of the method.
		if (respData.responseCode.equals("0000")) {
			
			// A missing responseMessage becomes "", which matches no branch and falls through to
			// the status-code error.
			String respCode = "";
			if (!TextUtils.isEmpty(respData.responseMessage))
				respCode = respData.responseMessage;
			
			if (respCode.equals("0000")) {
				
				// Both the token and the card list are needed; if either is null, the response is
				// treated as empty and reported as "2000".
				if (respData.tokenInfo != null && cards != null) {		
					
					TokenInfo tokenInfo = respData.tokenInfo;
					// The card summary is built onto the token before saveLogin and saveTokenInfo,
					// so both of them store it.
					tokenInfo.cardSummary = CommonUtil.buildCardInfo(cards);
					LoginManager.saveLogin(respData.tokenInfo, respData.tokenInfo.userId);
					
					CommonUtil.saveTokenInfo(respData.tokenInfo);											
					String accountNo = CommonUtil.getPreference(activity, "accountNo");
					String bankName = respData.bankName;
					// The amount and expiry are cached only when the stored accountNo equals the
					// token's accountNo. The expiry is saved only if no card number is cached yet.
					if (!TextUtils.isEmpty(respData.amount) && accountNo.equals(respData.tokenInfo.accountNo)) {
						BasicActivity.amount = respData.amount;
						BindCardCache.saveAmount(context, BasicActivity.amount);
					}
					
					if (!TextUtils.isEmpty(respData.expiry) && accountNo.equals(respData.tokenInfo.accountNo)) {		
						String cardNo = BindCardCache.getCardNo(activity.getApplicationContext());
						if (CommonUtil.isNullOrEmpty(cardNo))
							BindCardCache.saveExpiry(activity.getApplicationContext(), respData.expiry);
					}
					
					String methodName = "";
					// A bankName of "-1", or a list without a valid card, sends the flow to the
					// binding branch below.
					if (!"-1".equals(bankName) && CommonUtil.hasValidCard(cards)) {
						// For callerType "2" or "4", the cards go to thirdPartyCardList and
						// access$3700 gets false. More than one card calls access$5300; a single
						// card opens AddCardActivity.
						if (BasicActivity.callerType.equals("2") || BasicActivity.callerType.equals("4")) {
							methodName = "bindFirstCard";
							BasicActivity.thirdPartyCardList = cards;
							ScanCodePayActivity.access$3700(activity, respData.tokenInfo, cards, bankName, false);
							if (cards.size() > 1) {
								ScanCodePayActivity.access$5300(activity);
							}else {
								String cardTag = ScanCodePayActivity.cardTag;
								if (cardTag != null)
									cardTag.equals("NAN");
								activity.goToActivity(AddCardActivity.class, methodName, respCode);
							}
							return;
						}
						
						// By operator precedence this reads as (cards non-null and
						// needBindNewCard) or no valid card. Because hasValidCard already passed
						// above, only needBindNewCard can send the flow here.
						if (cards != null && CommonUtil.needBindNewCard(cards) || !CommonUtil.hasValidCard(cards)) {
							
							methodName = "bindFirstCard";
							BasicActivity.needBindCard = true;
							BasicActivity.cardList = cards;
							ScanCodePayActivity.access$3700(activity, respData.tokenInfo, cards, respData.bankName, true);
							
							// 跳转到绑定卡界面
							activity.goToActivity(AddCardActivity.class,
									methodName, respCode);
							return;
						}else {		
							ArrayList<SavedCardInfo> cardList = CommonUtil.getSavedCards(activity.getApplicationContext());
							// The saved-card path is taken when the account matches and has saved
							// cards, or whenever this is not a first visit. Example: a returning
							// user with no saved cards still gets SelectBankCardActivity.
							if (accountNo.equals(respData.tokenInfo.accountNo) 
									&& cardList.size() != 0 || !CommonUtil.isFirstVisit(activity.getApplicationContext())) {
								activity.cardConfig = CommonUtil.buildPayConfig(activity, respData.tokenInfo, cards, respData.bankName);
								BasicActivity.cardList = cards;
								ScanCodePayActivity.access$3700(activity, respData.tokenInfo, cards, bankName, true);
								activity.goToActivity(SelectBankCardActivity.class,
										ScanCodePayActivity.class.getSimpleName(), "");
								return;
							}else {
								// Otherwise, on a first visit for a different account or with no
								// saved cards, the user is asked through a dialog; navigation then
								// happens in the dialog's callbacks.
								String text = activity.getResources().getString(StringRes.ppplugin_save_userinfo_prompt);
								CommonUtil.showConfirmDialog(activity, text, 
										activity.getResources().getString(StringRes.confirm), 
										activity.getResources().getString(StringRes.cancel), 
										Gravity.CENTER, 30, false, new BankCardSelectCallback(this, respData, cards, bankName),
										new BankCardListCallback(this, cards, respData, bankName));
								return;
							}				
						}
												
					}else {									
						
						// Without a usable card, callerType "2" or "4" again goes to
						// AddCardActivity with the third-party list and does not set needBindCard.
						if (BasicActivity.callerType.equals("2") || BasicActivity.callerType.equals("4")) {
							methodName = "bindFirstCard";
							BasicActivity.thirdPartyCardList = cards;
							ScanCodePayActivity.access$3700(activity, respData.tokenInfo, cards, bankName, false);
							String cardTag = ScanCodePayActivity.cardTag;
							if (cardTag != null)
								cardTag.equals("NAN");
							activity.goToActivity(AddCardActivity.class, methodName, respCode);
							return;
						}

						// All other callers set needBindCard and cardList before opening
						// AddCardActivity for first-card binding.
						methodName = "bindFirstCard";
						BasicActivity.needBindCard = true;
						BasicActivity.cardList = cards;
						ScanCodePayActivity.access$3700(activity, respData.tokenInfo, cards, respData.bankName, true);
						// 跳转到绑定卡界面
						activity.goToActivity(AddCardActivity.class,
								methodName, respCode);
						return;
					}
					
				}else {			
					activity.handleError("2000", activity.getResources().getString(StringRes.empty_response));
					return;
				}
				
			}else if (respCode.equals("0001")) { 
				
				// "0001" stores the token when one is present and goes to IdentityVerifyActivity
				// with the code.
				if (respData.tokenInfo != null)
					CommonUtil.saveTokenInfo(respData.tokenInfo);
				activity.goToActivity(IdentityVerifyActivity.class, "", respCode);
				return;
			}else if (respCode.equals("0002")) {
				
				// "0002", "0004" and "0005" all open AddCardActivity with registerOrRealName and
				// pass the code along.
				String methodName = "registerOrRealName";
				activity.goToActivity(AddCardActivity.class, methodName, respCode);
				return;
			}else if (respCode.equals("0003")) {			
								
				if (respData.tokenInfo != null && cards != null) {
					TokenInfo tokenInfo = respData.tokenInfo;
					tokenInfo.cardSummary = CommonUtil.buildCardInfo(cards);
				}
				// && binds tighter than ||, so binding is chosen in three cases: token and cards
				// are present and a new card is needed, or no card is valid, or bankName is "-1".
				if (cards != null && CommonUtil.needBindNewCard(cards) && respData.tokenInfo != null || !CommonUtil.hasValidCard(cards) || "-1".equals(respData.bankName)) {
										
					if (respData.tokenInfo != null)
						LoginManager.saveLogin(respData.tokenInfo, respData.tokenInfo.userId);
					CommonUtil.saveTokenInfo(respData.tokenInfo);
					BasicActivity.needBindCard = true;
					BasicActivity.cardList = cards;
					ScanCodePayActivity.access$3700(activity, respData.tokenInfo, cards, respData.bankName, true);
					// 跳转到绑定卡界面
					activity.goToActivity(AddCardActivity.class, "bindFirstCard", respCode);
					return;
				}
				
				// Otherwise, callerType "2" or "4" goes to identity verification, and all other
				// callers hand the response to access$3800.
				if (BasicActivity.callerType.equals("2") || BasicActivity.callerType.equals("4")) {
					Log.d("ddebug", " 111 to IdentityVerifyActivity ");
					CommonUtil.saveTokenInfo(respData.tokenInfo);
					activity.goToActivity(IdentityVerifyActivity.class, "", respCode);
					return;
				}else {
					ScanCodePayActivity.access$3800(activity, respData);
				}
								
			}else if (respCode.equals("0004")) { 
				
				String methodName = "registerOrRealName";
				activity.goToActivity(AddCardActivity.class, methodName, respCode);
				return;
			}else if (respCode.equals("0005")) {
				
				String methodName = "registerOrRealName";
				activity.goToActivity(AddCardActivity.class, methodName, respCode);
				return;
			}else if (respCode.equals("0007")) { //激活	
				
				// "0007" needs token info to open SetPasswordActivity for accountActivate; without
				// token info it is reported as an empty-response error.
				if (respData.tokenInfo != null) {		
					CommonUtil.saveTokenInfo(respData.tokenInfo);
					activity.goToActivity(SetPasswordActivity.class, "accountActivate", respCode);
					return;
				}else {
					activity.handleError("2000", activity.getResources().getString(StringRes.empty_response));
					return;
				}
				
			}else {
				
				// Any other responseMessage is a status-code error, reported as "2000".
				activity.handleError("2000", activity.getResources().getString(StringRes.statuecode_error_prompt));
				return;
			}
			
			
		} else {
			
			// A non-"0000" responseCode keeps its own code only for "8002" and "8003"; all others
			// become "2000". Each is reported with responseMessage2.
			if (respData.responseCode.equals("8002") ||
					respData.responseCode.equals("8003")) {
				activity.handleError(respData.responseCode, respData.responseMessage2);
			}else
				activity.handleError("2000", respData.responseMessage2);
			
			return;
		}
		
	}

	@Override
	public final void onError(final Context context, final String statusCode, final String msg, final BaseResponse baseResponse) {
		MessageUtil.dismissProgress();
		if (ScanCodePayActivity.access$4700())
			return;
		
		// Uses the same mapping as for failed responses: "8002" and "8003" pass through, and
		// anything else, for example "1001", becomes "2000".
		String code = "2000";
		if(statusCode.equals("8002") ||
				statusCode.equals("8003"))
			code = statusCode;
		
		activity.handleError(code, msg);
	}
}
