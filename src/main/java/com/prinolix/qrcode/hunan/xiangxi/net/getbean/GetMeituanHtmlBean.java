package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

/**
 * The link of a life-service page.
 */
public class GetMeituanHtmlBean {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }
}
