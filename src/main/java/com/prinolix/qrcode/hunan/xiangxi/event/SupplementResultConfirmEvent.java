/*
 * Holds three strings, an order id, a result sign and a tac, all set together by the constructor
 * and each replaceable later through its setter; none is checked for null or format.
 */
package com.prinolix.qrcode.hunan.xiangxi.event;

public class SupplementResultConfirmEvent {
    private String supplementOrderId;
    private String resultSign;

    private String tac;

    /**
     * All three parameters are Strings, so passing them in the wrong order still compiles and
     * silently swaps the values.
     */
    public SupplementResultConfirmEvent(String supplementOrderId, String resultSign, String tac) {
        this.supplementOrderId = supplementOrderId;
        this.resultSign = resultSign;
        this.tac = tac;
    }

    public String getResultSign() {
        return resultSign;
    }

    public String getSupplementOrderId() {
        return supplementOrderId;
    }

    public String getTac() {
        return tac;
    }

    public void setResultSign(String resultSign) {
        this.resultSign = resultSign;
    }

    public void setSupplementOrderId(String supplementOrderId) {
        this.supplementOrderId = supplementOrderId;
    }

    public void setTac(String tac) {
        this.tac = tac;
    }
}
