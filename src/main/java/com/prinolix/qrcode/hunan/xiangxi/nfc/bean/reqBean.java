/*
 * Pairs a commonBean header with a request payload of any type T; both start null.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class reqBean<T> {
    private commonBean common;
    private T reqContent;

    public commonBean getCommon() {
        return common;
    }

    public T getReqContent() {
        return reqContent;
    }

    public void setCommon(commonBean common) {
        this.common = common;
    }

    public void setReqContent(T reqContent) {
        this.reqContent = reqContent;
    }

    @Override
    public String toString() {
        // Null parts print as null, and reqContent is rendered by its own toString, so the payload
        // type decides how it appears.
        return "reqBean{" +
                "common=" + common +
                ", reqContent=" + reqContent +
                '}';
    }
}
