/*
 * Groups five string fields, txChan, txCode, token, pageNo and pageSum, which are set and read
 * through plain accessors. The paging fields are strings rather than numbers, so callers must
 * format and parse them themselves. Nothing checks that pageNo stays within pageSum, and toString
 * prints all five fields, token included.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class commonBean {

    private String txChan;
    private String txCode;
    private String token;
    private String pageNo;
    private String pageSum;

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSum() {
        return pageSum;
    }

    public String getToken() {
        return token;
    }

    public String getTxChan() {
        return txChan;
    }

    public String getTxCode() {
        return txCode;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSum(String pageSum) {
        this.pageSum = pageSum;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTxChan(String txChan) {
        this.txChan = txChan;
    }

    public void setTxCode(String txCode) {
        this.txCode = txCode;
    }

    @Override
    public String toString() {
        return "commonBean{" +
                "txChan='" + txChan + '\'' +
                ", txCode='" + txCode + '\'' +
                ", token='" + token + '\'' +
                ", pageNo='" + pageNo + '\'' +
                ", pageSum='" + pageSum + '\'' +
                '}';
    }
}
