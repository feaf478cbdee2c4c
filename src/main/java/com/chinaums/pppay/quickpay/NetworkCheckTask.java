/*
 * Runnable that acts only while ScanCodePayActivity.pendingNetworkCheck is set, and clears the
 * flag first so that repeated runs act once. If the network is down, it builds a prompt and passes
 * it to ScanCodePayActivity.access$4000. Otherwise it calls access$5100 and sends the request
 * again with startRequest.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.util.CommonUtil;

final class NetworkCheckTask implements Runnable {
	
	final ScanCodePayActivity activity;
	
	NetworkCheckTask(final ScanCodePayActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void run() {
    	
    	if (activity.pendingNetworkCheck) {
    		activity.pendingNetworkCheck = false;
    		if (!CommonUtil.isNetworkAvailable(activity, false)) {
    			// On a first visit the first-visit prompt is used when callerType is not "2", for
    			// example "4" or "1"; every other case gets the plain no-network prompt.
    			final String networkInfo = CommonUtil.isFirstVisit(activity.getApplicationContext()) 
    					&& (!BasicActivity.callerType.equals("2") || BasicActivity.callerType.equals("4")) ?
    					activity.getResources().getString(StringRes.ppplugin_firstvisit_no_network_prompt) :
    					activity.getResources().getString(StringRes.ppplugin_no_network_prompt);
    			/*
       			*	提醒用户 setnetwork
       			*/
    			ScanCodePayActivity.access$4000(activity, networkInfo);
    		} else {
    			// 重新发请求.
    			ScanCodePayActivity.access$5100(activity);
    			activity.startRequest();
    		}
    	}
	}
}
