package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of applySupplement.
 */
public class ApplySupplementRequestBody {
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
    private int reciveMoney;
    private String termianlType;
    private String terminalOrderNo;

    public String getAppFile() {
        return appFile;
    }

    public void setAppFile(String appFile) {
        this.appFile = appFile;
    }

    public String getBaseFile() {
        return baseFile;
    }

    public void setBaseFile(String baseFile) {
        this.baseFile = baseFile;
    }

    public String getCardArea() {
        return cardArea;
    }

    public void setCardArea(String cardArea) {
        this.cardArea = cardArea;
    }

    public String getCardHome() {
        return cardHome;
    }

    public void setCardHome(String cardHome) {
        this.cardHome = cardHome;
    }

    public String getCcount() {
        return ccount;
    }

    public void setCcount(String ccount) {
        this.ccount = ccount;
    }

    public String getCsn() {
        return csn;
    }

    public void setCsn(String csn) {
        this.csn = csn;
    }

    public String getEncryType() {
        return encryType;
    }

    public String getIsam() {
        return isam;
    }

    public void setIsam(String isam) {
        this.isam = isam;
    }

    public String getPlateOrderId() {
        return plateOrderId;
    }

    public void setPlateOrderId(String plateOrderId) {
        this.plateOrderId = plateOrderId;
    }

    public String getQcInit() {
        return qcInit;
    }

    public void setQcInit(String qcInit) {
        this.qcInit = qcInit;
    }

    public int getReciveMoney() {
        return reciveMoney;
    }

    public void setReciveMoney(int reciveMoney) {
        this.reciveMoney = reciveMoney;
    }

    public String getTermianlType() {
        return termianlType;
    }

    public String getTerminalOrderNo() {
        return terminalOrderNo;
    }

    public void setTerminalOrderNo(String terminalOrderNo) {
        this.terminalOrderNo = terminalOrderNo;
    }
}
