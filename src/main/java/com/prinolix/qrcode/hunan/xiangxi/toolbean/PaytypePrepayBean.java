package com.prinolix.qrcode.hunan.xiangxi.toolbean;

/**
 * 预付费支付方式：编码和名称
 */
public class PaytypePrepayBean {
    private String payWayCode;
    private String payWayName;

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }
}
