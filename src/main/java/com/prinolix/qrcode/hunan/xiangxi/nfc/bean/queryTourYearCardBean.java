package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

/**
 * 按卡号查询旅游年卡的请求内容
 */
public class queryTourYearCardBean {
}
