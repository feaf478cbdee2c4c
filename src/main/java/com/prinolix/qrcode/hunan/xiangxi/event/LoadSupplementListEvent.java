/*
 * Carries one public, mutable cardNo string, set by the constructor without checks.
 */
package com.prinolix.qrcode.hunan.xiangxi.event;

public class LoadSupplementListEvent {
    public String cardNo;

    public LoadSupplementListEvent(String cardNo) {
        this.cardNo = cardNo;
    }


}
