/*
 * Carries a card number string and an integer balance. It is both Serializable and Parcelable, so
 * it can be passed between Android components. The Parcel constructor reads the fields in the
 * exact order writeToParcel writes them, and CREATOR rebuilds instances from a Parcel.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class cardbaseinfoBean implements Parcelable , Serializable {

    private String sCardNO;
    private int iBalance;

    public cardbaseinfoBean() {
    }

    public int getiBalance() {
        return iBalance;
    }

    public String getsCardNO() {
        return sCardNO;
    }

    public void setiBalance(int iBalance) {
        this.iBalance = iBalance;
    }

    public void setsCardNO(String sCardNO) {
        this.sCardNO = sCardNO;
    }

    @Override
    public String toString() {
        return "cardbaseinfoBean{" +
                "sCardNO='" + sCardNO + '\'' +
                ", iBalance=" + iBalance +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The balance goes out with writeInt, so it travels as a 32-bit int. The receiving side reads
     * it back with readInt, straight after the card number string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sCardNO);
        dest.writeInt(this.iBalance);
    }

    protected cardbaseinfoBean(Parcel in) {
        this.sCardNO = in.readString();
        this.iBalance = in.readInt();
    }

    public static final Creator<cardbaseinfoBean> CREATOR = new Creator<cardbaseinfoBean>() {
        @Override
        public cardbaseinfoBean createFromParcel(Parcel source) {
            return new cardbaseinfoBean(source);
        }

        @Override
        public cardbaseinfoBean[] newArray(int size) {
            return new cardbaseinfoBean[size];
        }
    };
}
