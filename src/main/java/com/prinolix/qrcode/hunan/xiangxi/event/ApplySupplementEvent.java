/*
 * Mutable bean of twelve strings and one int amount, each read and written through a getter and
 * setter pair with no checks; every string starts null except termianlType, which starts at "02",
 * and reciveMoney starts at 0.
 */
package com.prinolix.qrcode.hunan.xiangxi.event;

public class ApplySupplementEvent {
    private String appFile;
    private String baseFile;
    private String cardArea;
    private String cardHome;
    private String ccount;
    private String csn;
    private String encryType;
    private String isam;
    private String plateOrderId;
    private String qcInit;
    /**
     * A primitive int, so it reads 0 until set and can never be null; the setter takes negative or
     * zero values unchanged.
     */
    private int reciveMoney;
    /**
     * The only field with a default: a new instance reports "02" until setTermianlType replaces
     * it, and that setter also accepts null.
     */
    private String termianlType = "02";
    private String terminalOrderNo;

    public String getAppFile() {
        return appFile;
    }

    public String getBaseFile() {
        return baseFile;
    }

    public String getCardArea() {
        return cardArea;
    }

    public String getCardHome() {
        return cardHome;
    }

    public String getCcount() {
        return ccount;
    }

    public String getCsn() {
        return csn;
    }

    public String getEncryType() {
        return encryType;
    }

    public String getIsam() {
        return isam;
    }

    public String getPlateOrderId() {
        return plateOrderId;
    }

    public String getQcInit() {
        return qcInit;
    }

    public int getReciveMoney() {
        return reciveMoney;
    }

    public String getTermianlType() {
        return termianlType;
    }

    public String getTerminalOrderNo() {
        return terminalOrderNo;
    }

    public void setAppFile(String appFile) {
        this.appFile = appFile;
    }

    public void setBaseFile(String baseFile) {
        this.baseFile = baseFile;
    }

    public void setCardArea(String cardArea) {
        this.cardArea = cardArea;
    }

    public void setCardHome(String cardHome) {
        this.cardHome = cardHome;
    }

    public void setCcount(String ccount) {
        this.ccount = ccount;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public void setEncryType(String encryType) {
        this.encryType = encryType;
    }

    public void setIsam(String isam) {
        this.isam = isam;
    }

    public void setPlateOrderId(String plateOrderId) {
        this.plateOrderId = plateOrderId;
    }

    public void setQcInit(String qcInit) {
        this.qcInit = qcInit;
    }

    /**
     * Stores the amount exactly as given, with no range check, so any sign or limit rule belongs
     * to the caller.
     */
    public void setReciveMoney(int reciveMoney) {
        this.reciveMoney = reciveMoney;
    }

    public void setTermianlType(String termianlType) {
        this.termianlType = termianlType;
    }

    public void setTerminalOrderNo(String terminalOrderNo) {
        this.terminalOrderNo = terminalOrderNo;
    }
}
