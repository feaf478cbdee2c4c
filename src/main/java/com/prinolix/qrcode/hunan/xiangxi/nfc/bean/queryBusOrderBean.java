package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

/**
 * Content of a bus-order list query (no member is read).
 */
public class queryBusOrderBean {
}
