package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

/**
 * Content of a bus-order detail query (no member is read).
 */
public class queryBusOrderDetailBean {
}
