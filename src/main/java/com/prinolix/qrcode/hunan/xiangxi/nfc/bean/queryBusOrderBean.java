package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

/**
 * 查询公交订单列表的请求内容
 */
public class queryBusOrderBean {
}
