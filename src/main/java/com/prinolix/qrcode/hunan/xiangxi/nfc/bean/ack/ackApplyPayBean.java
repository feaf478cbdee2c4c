package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

/**
 * 申请支付的请求与应答内容
 */
public class ackApplyPayBean {
}
