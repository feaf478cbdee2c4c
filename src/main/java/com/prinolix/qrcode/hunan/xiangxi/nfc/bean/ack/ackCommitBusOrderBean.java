/*
 * Wraps one order number that can travel either by Java serialization or as an Android Parcel; the
 * Parcel path writes and reads the same single string in the same order.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ackCommitBusOrderBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -3382786573443923003L;

    /**
     * Android rebuilds instances from a Parcel through this field, and it calls the protected
     * constructor, so what that constructor reads must mirror writeToParcel.
     */
    public static final Parcelable.Creator<ackCommitBusOrderBean> CREATOR = new Parcelable.Creator<ackCommitBusOrderBean>() {
        @Override
        public ackCommitBusOrderBean createFromParcel(Parcel source) {
            return new ackCommitBusOrderBean(source);
        }

        @Override
        public ackCommitBusOrderBean[] newArray(int size) {
            return new ackCommitBusOrderBean[size];
        }
    };

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public String toString() {
        return "ackCommitBusOrderBean{" +
                "orderNo='" + orderNo + '\'' +
                '}';
    }

    /**
     * Reads exactly one string, matching the single writeString in writeToParcel; a new field must
     * be added to both methods at the same position.
     */
    protected ackCommitBusOrderBean(Parcel in) {
        this.orderNo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
    }
}
