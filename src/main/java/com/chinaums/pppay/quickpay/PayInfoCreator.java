/*
 * Rebuilds a PayInfo from a parcel by reading its four strings in the order writeToParcel wrote
 * them; swapping any two reads would put values into the wrong fields.
 */
package com.chinaums.pppay.quickpay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付信息
 */
final class PayInfoCreator implements Parcelable.Creator<PayInfo> {
    @Override
    public final PayInfo createFromParcel(Parcel parcel) {
        PayInfo payInfo = new PayInfo();
        payInfo.setMerchantId(parcel.readString());
        payInfo.setTradeNo(parcel.readString());
        payInfo.setOrderId(parcel.readString());
        payInfo.setPayerId(parcel.readString());
        return payInfo;
    }

    @Override
    public final PayInfo[] newArray(int size) {
        return new PayInfo[size];
    }
}
