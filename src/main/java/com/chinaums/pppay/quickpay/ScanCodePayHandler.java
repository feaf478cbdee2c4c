/*
 * Handler for ScanCodePayActivity that maps message codes to actions. 1000 sends the request again
 * with startRequest. 1111 calls access$4200 and then, while refreshEnabled is set, access$4800
 * followed by access$4900. Other codes are ignored.
 */
package com.chinaums.pppay.quickpay;

import android.os.Handler;
import android.os.Message;

final class ScanCodePayHandler extends Handler {
	
	final ScanCodePayActivity activity;
	
	ScanCodePayHandler(final ScanCodePayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public final void handleMessage(final Message msg) {
    	switch(msg.what) {
    	case 1000 : activity.startRequest(); break;
    	case 1111:
    		ScanCodePayActivity.access$4200(activity);
    		if (activity.refreshEnabled) {
    			ScanCodePayActivity.access$4800(activity);
    			ScanCodePayActivity.access$4900(activity);
    		}
    		break;
    	}
	}   	
}
