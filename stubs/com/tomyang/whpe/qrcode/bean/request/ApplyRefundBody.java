package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of applyRefund.
 */
public class ApplyRefundBody {
    private final String escrowMoney;
    private final String orderId;
    private final String serialNo;

    public ApplyRefundBody(String escrowMoney, String orderId, String serialNo) {
        this.escrowMoney = escrowMoney;
        this.orderId = orderId;
        this.serialNo = serialNo;
    }
}
