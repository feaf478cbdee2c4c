/*
 * Builds and starts the intents that run the card services. newServiceIntent maps an action to
 * SerNfc_DF1004 for the two annual actions and to SerNfc_DF1002 for every other action.
 * startServer adds the reply Messenger and the action to the caller's intent and copies those
 * extras onto the new intent before starting it.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

public class NfcServiceFactory {
	public static final String KEY_REPLY = "KEY_REPLY";
	public static final String KEY_ACTION = "key_action";
	
	public static final String ACTION_NFC_INIT = "ACTION_NFC_INIT";
	public static final String ACTION_NFC_CIRCLE = "ACTION_NFC_CIRCLE";
	public static final String ACTION_NFC_YEAR_TRAVEL = "ACTION_NFC_YEAR_TRAVEL";
	public static final String ACTION_NFC_THIRDPAY_CIRCLE = "ACTION_NFC_THIRDPAY_CIRCLE";
	
	public static final String ACITON_NFC_ANNUAL_THIRDPAY_CIRCLE = "ANNUAL_THIRDPAY_CIRCLE";
	public static final String ACTION_NFC_ANNUAL_INIT = "ACTION_NFC_ANNUAL_INIT";
	
	/**
	 * 
	 * @param mContext
	 * @param action
	 * @return
	 */
	public static Intent newServiceIntent(Context mContext, String action) {
		Intent intent= null;
		// An empty action is rejected with the same NullPointerException as a null one.
		if(action == null || action.isEmpty()){
			throw new NullPointerException("action can not be null");
		}
		if(ACTION_NFC_INIT.equals(action)){
			intent = new Intent(action, null, mContext, SerNfc_DF1002.class);
		}else if(ACTION_NFC_CIRCLE.equals(action)){
			intent = new Intent(action, null, mContext, SerNfc_DF1002.class);
		}else if(ACTION_NFC_THIRDPAY_CIRCLE.equals(action)){
			intent = new Intent(action, null, mContext, SerNfc_DF1002.class);
		}else if(ACITON_NFC_ANNUAL_THIRDPAY_CIRCLE.equals(action)){
			intent = new Intent(action, null, mContext, SerNfc_DF1004.class);
		}else if(ACTION_NFC_ANNUAL_INIT.equals(action)){
			intent = new Intent(action, null, mContext, SerNfc_DF1004.class);
		}else{
			// ACTION_NFC_YEAR_TRAVEL and any unlisted action reach this branch and go to
			// SerNfc_DF1002, as do the three branches above.
			intent = new Intent(action, null, mContext, SerNfc_DF1002.class);
		}
		
		return intent;
	}
	
	/**
	 * 
	 * @param mContext
	 * @param intent
	 * @param action
	 * @param inbox
	 */
	public static void startServer(Context mContext, Intent intent, String action, Messenger inbox) {
		if(action == null || action.isEmpty()){
			throw new NullPointerException("action can not be null or empty!");
		}
		Intent ib = newServiceIntent(mContext, action);
		// These extras go into the caller's intent, which is changed even when the null check
		// below then throws.
		intent.putExtra(KEY_REPLY, inbox);
		intent.putExtra(KEY_ACTION, action);
		if(null == inbox){
			throw new NullPointerException("params inbox can not be null!");
		}else{
			// replaceExtras swaps the new intent's extras for a copy of all of the caller's
			// extras, including KEY_REPLY and KEY_ACTION.
			ib = ib.replaceExtras(intent);
		}
		mContext.startService(ib);
	}
}
