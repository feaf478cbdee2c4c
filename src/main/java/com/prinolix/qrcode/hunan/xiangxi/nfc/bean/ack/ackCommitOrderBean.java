package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

/**
 * 提交订单的应答内容
 */
public class ackCommitOrderBean {
}
