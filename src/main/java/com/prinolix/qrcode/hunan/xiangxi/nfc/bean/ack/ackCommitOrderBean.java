package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

/**
 * Reply to an order commit (no member is read).
 */
public class ackCommitOrderBean {
}
