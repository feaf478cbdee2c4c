/*
 * Delivers a payment result to JavaScript in a WebView. The constructor stores the context,
 * WebView, PayInfo and Handler in static fields, and sendResult later reads them to call
 * PayWebBridge.callJs. Because the fields are static, the most recently built instance decides
 * where every result goes. sendResult therefore needs at least one instance to have been built
 * first.
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayResultBridge {
	
	private static Context context;
	private static PayInfo bridge;
	private static WebView webView;
	private static Bundle result;
	static Handler handler;
	Bundle extras;

	public PayResultBridge(Context context, WebView webView,
			PayInfo bridge, Bundle bundle, Handler handler) {
		
		PayResultBridge.context = context;
		extras = bundle;
		PayResultBridge.handler = handler;
		PayResultBridge.webView = webView;
		PayResultBridge.bridge = bridge;
	}

	public static Bundle getResult() {
		return result;
	}

	public static void sendResult(Bundle s) throws RemoteException {
		
		// The bundle is stored before the JSON is built, so getResult returns it even if the JSON
		// step throws.
		result = s;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("errCode", s.getString("errCode"));
			jsonObject.put("errInfo", s.getString("errInfo"));
			// The JSON carries errCode and errInfo, keyed by the bridge's trade number.
			PayWebBridge.callJs(handler, webView, bridge.getTradeNo(),
					jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
