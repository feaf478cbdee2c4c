package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

/**
 * 查询公交订单详情的请求内容
 */
public class queryBusOrderDetailBean {
}
