package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of supplementResultConfirm.
 */
public class SupplementResultConfirmRequestBody {
    private String supplementOrderId;
    private String resultSign;
    private String tac;

    public String getSupplementOrderId() {
        return supplementOrderId;
    }

    public void setSupplementOrderId(String supplementOrderId) {
        this.supplementOrderId = supplementOrderId;
    }

    public String getResultSign() {
        return resultSign;
    }

    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    public String getTac() {
        return tac;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }
}
