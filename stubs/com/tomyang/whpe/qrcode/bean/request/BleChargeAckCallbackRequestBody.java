package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of chargeResultCallBack.
 */
public class BleChargeAckCallbackRequestBody {
    private String orderId;
    private String status;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
