/*
 * Pairs a shared ackCommonBean status part with a payload of any type T, which is printed through
 * String.valueOf.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

public class ackBean<T> {
    /**
     * Starts as a new ackCommonBean because toString calls common.toString() directly; passing
     * null to setCommon makes toString throw NullPointerException.
     */
    private ackCommonBean common=new ackCommonBean();
    private T retContent;

    public ackCommonBean getCommon() {
        return common;
    }

    public T getRetContent() {
        return retContent;
    }

    public void setCommon(ackCommonBean common) {
        this.common = common;
    }

    public void setRetContent(T retContent) {
        this.retContent = retContent;
    }

    @Override
    public String toString() {
        return "ackBean{" +
                "common=" + common.toString() +
                ", retContent=" + String.valueOf(retContent) +
                '}';
    }
}
