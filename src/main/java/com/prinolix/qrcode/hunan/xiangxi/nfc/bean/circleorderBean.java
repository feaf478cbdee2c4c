/*
 * Describes one order with twelve fields: an order number, a boolean status, a time, a float
 * amount, a pay method and seven more strings. All are held as given and exposed through plain
 * accessors. The class implements Parcelable only, so it can be sent through a Parcel but not
 * through Java serialization. writeToParcel and the public Parcel constructor walk the fields in
 * one fixed sequence that differs from the declaration order, and CREATOR ties that constructor to
 * the framework.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class circleorderBean implements Parcelable {
    private String sOderNO;
    private boolean bStatus;
    private String sOrderTime;
    /**
     * The order amount is a float, while writeAmout is a separate string. The two are stored
     * independently, and nothing converts one into the other.
     */
    private float fOderamount;
    private String sPayMethod;
    private String sBankOrderNo;
    private String num;
    private String sOrderSatus;
    private String ddfType;
    private String sBusOrderNo;
    private String cardBoardType;
    private String writeAmout;

    public circleorderBean() {
    }

    public String getCardBoardType() {
        return cardBoardType;
    }

    public String getDdfType() {
        return ddfType;
    }


    public String getNum() {
        return num;
    }


    public String getWriteAmout() {
        return writeAmout;
    }

    public float getfOderamount() {
        return fOderamount;
    }

    public String getsBankOrderNo() {
        return sBankOrderNo;
    }


    public String getsBusOrderNo() {
        return sBusOrderNo;
    }

    public String getsOderNO() {
        return sOderNO;
    }

    public String getsOrderSatus() {
        return sOrderSatus;
    }

    public String getsOrderTime() {
        return sOrderTime;
    }

    public String getsPayMethod() {
        return sPayMethod;
    }

    public boolean isbStatus() {
        return bStatus;
    }

    public void setCardBoardType(String cardBoardType) {
        this.cardBoardType = cardBoardType;
    }

    public void setDdfType(String ddfType) {
        this.ddfType = ddfType;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setWriteAmout(String writeAmout) {
        this.writeAmout = writeAmout;
    }

    public void setbStatus(boolean bStatus) {
        this.bStatus = bStatus;
    }

    public void setfOderamount(float fOderamount) {
        this.fOderamount = fOderamount;
    }

    public void setsBankOrderNo(String sBankOrderNo) {
        this.sBankOrderNo = sBankOrderNo;
    }

    public void setsBusOrderNo(String sBusOrderNo) {
        this.sBusOrderNo = sBusOrderNo;
    }

    public void setsOderNO(String sOderNO) {
        this.sOderNO = sOderNO;
    }

    public void setsOrderSatus(String sOrderSatus) {
        this.sOrderSatus = sOrderSatus;
    }

    public void setsOrderTime(String sOrderTime) {
        this.sOrderTime = sOrderTime;
    }

    public void setsPayMethod(String sPayMethod) {
        this.sPayMethod = sPayMethod;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes sOderNO, bStatus as a byte, sOrderTime, fOderamount, sPayMethod and sBankOrderNo,
        // then ddfType before num and sOrderSatus, then sBusOrderNo, cardBoardType and writeAmout.
        // A Parcel is read back by position, so the constructor must match this order exactly.
        // Swapping two string writes would silently swap their values, and misaligning the byte or
        // the float would corrupt every field read after it.
        dest.writeString(this.sOderNO);
        dest.writeByte(this.bStatus ? (byte) 1 : (byte) 0);
        dest.writeString(this.sOrderTime);
        dest.writeFloat(this.fOderamount);
        dest.writeString(this.sPayMethod);
        dest.writeString(this.sBankOrderNo);
        dest.writeString(this.ddfType);
        dest.writeString(this.num);
        dest.writeString(this.sOrderSatus);
        dest.writeString(this.sBusOrderNo);
        dest.writeString(this.cardBoardType);
        dest.writeString(this.writeAmout);
    }

    /**
     * Public, unlike the protected Parcel constructors of the other beans in this package, so
     * outside code can also rebuild an order from a Parcel directly. It reads the fields in the
     * same order writeToParcel wrote them.
     */
    public circleorderBean(Parcel in) {
        this.sOderNO = in.readString();
        this.bStatus = in.readByte() != 0;
        this.sOrderTime = in.readString();
        this.fOderamount = in.readFloat();
        this.sPayMethod = in.readString();
        this.sBankOrderNo = in.readString();
        this.ddfType = in.readString();
        this.num = in.readString();
        this.sOrderSatus = in.readString();
        this.sBusOrderNo = in.readString();
        this.cardBoardType = in.readString();
        this.writeAmout = in.readString();
    }

    public static final Creator<circleorderBean> CREATOR = new Creator<circleorderBean>() {
        @Override
        public circleorderBean createFromParcel(Parcel source) {
            return new circleorderBean(source);
        }

        @Override
        public circleorderBean[] newArray(int size) {
            return new circleorderBean[size];
        }
    };


}
