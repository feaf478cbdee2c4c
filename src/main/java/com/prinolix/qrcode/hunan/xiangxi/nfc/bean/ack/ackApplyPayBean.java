package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

/**
 * Content of a pay application, sent and answered (no member is read).
 */
public class ackApplyPayBean {
}
