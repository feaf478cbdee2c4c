/*
 * Parcelable holder for the merchant id, trade number, order id and payer id of a payment.
 * PayWebBridge fills only the trade number, and PayInfoCreator rebuilds instances from a parcel.
 */
package com.chinaums.pppay.quickpay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo
        implements Parcelable {
    private String merchantId = null;
    private String tradeNo = null;
    private String payerId = null;
    private String orderId;
    /**
     * Android looks up this static field by name when unparcelling PayInfo.
     */
    public static final Creator<PayInfo> CREATOR = new PayInfoCreator();

    public final String getTradeNo() {
        return this.tradeNo;
    }

    public final void setMerchantId(String merchant_id) {
        this.merchantId = merchant_id;
    }

    public final void setTradeNo(String trade_no) {
        this.tradeNo = trade_no;
    }

    public final void setOrderId(String order_id) {
        this.orderId = order_id;
    }

    public final void setPayerId(String payer_id) {
        this.payerId = payer_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order, merchantId, tradeNo, orderId, payerId, must match the read order in
        // PayInfoCreator.createFromParcel.
        parcel.writeString(this.merchantId);
        parcel.writeString(this.tradeNo);
        parcel.writeString(this.orderId);
        parcel.writeString(this.payerId);
    }
}
