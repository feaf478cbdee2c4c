/*
 * Records the result of one operation on a card: a success flag, the card number, and three
 * integer amounts named iBefore, iAmount and iAfter. It can cross component boundaries as
 * Serializable or Parcelable. KEY_CIRCLERESULT is a public string constant made from the fully
 * qualified class name plus a suffix, which keeps it distinct from other keys. Nothing computes
 * iAfter from iBefore and iAmount, so the three values agree only if the caller sets them that
 * way.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class circleResultBean implements Parcelable, Serializable {

    public static final String KEY_CIRCLERESULT = "com.prinolix.qrcode.hunan.xiangxi.nfc.bean.circleResultBean.key_circleresult";
    /**
     * Starts false, so a result built with the no-arg constructor reads as a failure until
     * setSuccess(true) is called.
     */
    private boolean isSuccess = false;
    private String sCardNO;
    private int iBefore;
    private int iAmount;
    private int iAfter;

    public circleResultBean() {
    }

    public int getiAfter() {
        return iAfter;
    }

    public int getiAmount() {
        return iAmount;
    }

    public int getiBefore() {
        return iBefore;
    }

    public String getsCardNO() {
        return sCardNO;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setiAfter(int iAfter) {
        this.iAfter = iAfter;
    }

    public void setiAmount(int iAmount) {
        this.iAmount = iAmount;
    }

    public void setiBefore(int iBefore) {
        this.iBefore = iBefore;
    }

    public void setsCardNO(String sCardNO) {
        this.sCardNO = sCardNO;
    }

    @Override
    public String toString() {
        return "circleResultBean{" +
                "isSuccess=" + isSuccess +
                ", sCardNO='" + sCardNO + '\'' +
                ", iBefore='" + iBefore + '\'' +
                ", iAmount='" + iAmount + '\'' +
                ", iAfter='" + iAfter + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as one byte, 1 for true and 0 for false. The Parcel constructor maps
        // any nonzero byte back to true, and it must read this byte first because it is written
        // first.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeString(this.sCardNO);
        dest.writeInt(this.iBefore);
        dest.writeInt(this.iAmount);
        dest.writeInt(this.iAfter);
    }

    protected circleResultBean(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.sCardNO = in.readString();
        this.iBefore = in.readInt();
        this.iAmount = in.readInt();
        this.iAfter = in.readInt();
    }

    public static final Creator<circleResultBean> CREATOR = new Creator<circleResultBean>() {
        @Override
        public circleResultBean createFromParcel(Parcel source) {
            return new circleResultBean(source);
        }

        @Override
        public circleResultBean[] newArray(int size) {
            return new circleResultBean[size];
        }
    };
}
