/*
 * Exposes its two fields through getters only; with no setters or constructor arguments, they stay
 * null unless set by reflection.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

/**
 * 年审校验结果：年审费用（分）和平台订单号
 */
public class CardCarefulBean {
    private String reviewAmount;
    private String plateOrderId;

    public String getReviewAmount() {
        return reviewAmount;
    }

    public String getPlateOrderId() {
        return plateOrderId;
    }
}
