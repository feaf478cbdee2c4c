package com.prinolix.qrcode.hunan.xiangxi.toolbean;

/**
 * 卡充值支付方式：编码和名称
 */
public class PaytypeRechargeCardBean {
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
