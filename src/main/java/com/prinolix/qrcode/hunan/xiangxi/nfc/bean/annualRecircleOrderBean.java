/*
 * Carries an order number and a validity date as strings, and lets the pair travel between Android
 * components either by Java serialization or as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back strictly in
 * sequence. CREATOR is what the framework uses to rebuild instances from a Parcel.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class annualRecircleOrderBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1143801951332938648L;

    private String sOrderNo;
    private String sValidDate;

    public annualRecircleOrderBean() {
    }

    public String getsOrderNo() {
        return sOrderNo;
    }

    public String getsValidDate() {
        return sValidDate;
    }

    public void setsOrderNo(String sOrderNo) {
        this.sOrderNo = sOrderNo;
    }

    public void setsValidDate(String sValidDate) {
        this.sValidDate = sValidDate;
    }

    @Override
    public String toString() {
        return "annualRecircleOrderBean{" +
                "sOrderNo='" + sOrderNo + '\'' +
                ", sValidDate='" + sValidDate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sOrderNo first and sValidDate second, and the Parcel constructor reads them in that
     * order. A new field must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sOrderNo);
        dest.writeString(this.sValidDate);
    }

    protected annualRecircleOrderBean(Parcel in) {
        this.sOrderNo = in.readString();
        this.sValidDate = in.readString();
    }

    public static final Parcelable.Creator<annualRecircleOrderBean> CREATOR = new Parcelable.Creator<annualRecircleOrderBean>() {
        @Override
        public annualRecircleOrderBean createFromParcel(Parcel source) {
            return new annualRecircleOrderBean(source);
        }

        @Override
        public annualRecircleOrderBean[] newArray(int size) {
            return new annualRecircleOrderBean[size];
        }
    };
}
