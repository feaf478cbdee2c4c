package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

/**
 * Content of a tour year-card query (no member is read).
 */
public class queryTourYearCardBean {
}
