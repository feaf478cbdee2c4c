/*
 * Collects the fields of a bus order as strings: three money fields, sites, contact details, day
 * and time, and a use type. The object can be passed on as Serializable or Parcelable. Only
 * useType is checked: setUseType runs checkUsetype and accepts just USETYPE_COMPANY or
 * USETYPE_PERSON, while every other setter stores its argument unchanged. writeToParcel and the
 * Parcel constructor cover all fifteen fields in one matching order, and CREATOR connects that
 * constructor to the framework.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.Serializable;

public class commitBusOrderBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 8388830119453984188L;

    private String budgetMoney;
    private String busLicense;
    private String companyName;
    private String departSite;
    private String linkName;
    private String linkPhone;
    private String orderNo;
    private String productOfferId;
    private String realMoney;
    private String remark;
    private String reserveMoney;
    private String targetSite;
    private String useDay;
    private String useTime;
    /**
     * Stays null on a new instance made with the no-arg constructor, because only setUseType
     * assigns it with a check. The Parcel constructor assigns it directly, without the check.
     */
    private String useType;
    /**
     * The two values the check accepts: "0" for company use and "1" for personal use, matching the
     * comments in checkUsetype.
     */
    public static final String USETYPE_COMPANY = "0";
    public static final String USETYPE_PERSON = "1";

    public commitBusOrderBean() {
    }

    /**
     * Returns normally for "0" or "1" and throws IllegalArgumentException for any other string. A
     * string switch compares with equals, so values such as "01" or " 1" are rejected. A null
     * argument makes the switch throw NullPointerException before any case is tried.
     */
    private void checkUsetype(@NonNull String useType) throws IllegalArgumentException {
        switch (useType) {
            case USETYPE_COMPANY: //企业
                break;
            case USETYPE_PERSON: //个人
                break;
            default:
                throw new IllegalArgumentException("unsupport usetype");
        }
    }

    public String getBudgetMoney() {
        return budgetMoney;
    }

    public String getBusLicense() {
        return busLicense;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartSite() {
        return departSite;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductOfferId() {
        return productOfferId;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getReserveMoney() {
        return reserveMoney;
    }

    public String getTargetSite() {
        return targetSite;
    }

    public String getUseDay() {
        return useDay;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUseType() {
        return useType;
    }

    public void setBudgetMoney(String budgetMoney) {
        this.budgetMoney = budgetMoney;
    }

    public void setBusLicense(String busLicense) {
        this.busLicense = busLicense;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDepartSite(String departSite) {
        this.departSite = departSite;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductOfferId(String productOfferId) {
        this.productOfferId = productOfferId;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReserveMoney(String reserveMoney) {
        this.reserveMoney = reserveMoney;
    }

    public void setTargetSite(String targetSite) {
        this.targetSite = targetSite;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * Validation comes before the assignment, so a rejected value leaves the previous useType in
     * place. For example, setUseType("1") passes and stores "1". With setUseType("2"),
     * checkUsetype throws, the stack trace is printed, and a new IllegalArgumentException is
     * thrown instead. A null argument's NullPointerException is caught the same way, so callers
     * see IllegalArgumentException for null too.
     */
    public void setUseType(@NonNull String useType) throws IllegalArgumentException {
        //检查传入值是否有效
        try {
            checkUsetype(useType);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException();
        }
        this.useType = useType;
    }

    @Override
    public String toString() {
        return "commitBusOrderBean{" +
                "budgetMoney='" + budgetMoney + '\'' +
                ", busLicense='" + busLicense + '\'' +
                ", companyName='" + companyName + '\'' +
                ", departSite='" + departSite + '\'' +
                ", linkName='" + linkName + '\'' +
                ", linkPhone='" + linkPhone + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", productOfferId='" + productOfferId + '\'' +
                ", realMoney='" + realMoney + '\'' +
                ", remark='" + remark + '\'' +
                ", reserveMoney='" + reserveMoney + '\'' +
                ", targetSite='" + targetSite + '\'' +
                ", useDay='" + useDay + '\'' +
                ", useTime='" + useTime + '\'' +
                ", useType='" + useType + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fifteen strings in declaration order, budgetMoney first and useType last. The
        // protected constructor reads them back in the same order, so a field added to one method
        // must go at the same position in the other.
        dest.writeString(this.budgetMoney);
        dest.writeString(this.busLicense);
        dest.writeString(this.companyName);
        dest.writeString(this.departSite);
        dest.writeString(this.linkName);
        dest.writeString(this.linkPhone);
        dest.writeString(this.orderNo);
        dest.writeString(this.productOfferId);
        dest.writeString(this.realMoney);
        dest.writeString(this.remark);
        dest.writeString(this.reserveMoney);
        dest.writeString(this.targetSite);
        dest.writeString(this.useDay);
        dest.writeString(this.useTime);
        dest.writeString(this.useType);
    }

    protected commitBusOrderBean(Parcel in) {
        this.budgetMoney = in.readString();
        this.busLicense = in.readString();
        this.companyName = in.readString();
        this.departSite = in.readString();
        this.linkName = in.readString();
        this.linkPhone = in.readString();
        this.orderNo = in.readString();
        this.productOfferId = in.readString();
        this.realMoney = in.readString();
        this.remark = in.readString();
        this.reserveMoney = in.readString();
        this.targetSite = in.readString();
        this.useDay = in.readString();
        this.useTime = in.readString();
        // useType is taken straight from the Parcel without calling checkUsetype, so it holds
        // whatever the writing side held, including null.
        this.useType = in.readString();
    }

    public static final Parcelable.Creator<commitBusOrderBean> CREATOR = new Parcelable.Creator<commitBusOrderBean>() {
        @Override
        public commitBusOrderBean createFromParcel(Parcel source) {
            return new commitBusOrderBean(source);
        }

        @Override
        public commitBusOrderBean[] newArray(int size) {
            return new commitBusOrderBean[size];
        }
    };
}
