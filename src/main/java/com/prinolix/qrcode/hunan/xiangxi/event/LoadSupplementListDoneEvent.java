/*
 * Empty class with no fields; an instance carries nothing but its type.
 */
package com.prinolix.qrcode.hunan.xiangxi.event;

public class LoadSupplementListDoneEvent {
    public LoadSupplementListDoneEvent() {
    }
}
