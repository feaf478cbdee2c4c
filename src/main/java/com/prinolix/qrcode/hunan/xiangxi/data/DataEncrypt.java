/*
 * Wraps DESUtils decode and encode with the key read from the string resource
 * R.string.data_password, returning an empty string for null or empty input without calling
 * DESUtils.
 */
package com.prinolix.qrcode.hunan.xiangxi.data;

import android.content.Context;
import android.text.TextUtils;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.utils.DESUtils;

public class DataEncrypt {

	/** 解密 */
	public static String decode(Context context, String src) {
		if (TextUtils.isEmpty(src))
			return "";
		String key = context.getString(R.string.data_password);
		return DESUtils.decode(src, key);
	}

	/** 加密 */
	public static String encode(Context context, String noCrypt) {
		if (TextUtils.isEmpty(noCrypt))
			return "";
		String key = context.getString(R.string.data_password);
		return DESUtils.encode(noCrypt, key);
	}

}
