package com.prinolix.qrcode.hunan.xiangxi.utils;

/**
 * 程序中的固定参数
 * */

public class StaticParams {

    public static final String cityId = "cityId";
    public static final String appId = "appId";
    public static final String isHaveAgreedPrivacy = "isHaveAgreedPrivacy";
    public static final String cityCode = "cityCode";
    public static final String deviceType = "deviceType";

    public static final String uid = "uid";
    public static final String token = "token";
    public static final String userId = "userId";
    public static final String balance = "balance";
    public static final String accountNo = "accountNo";
    public static final String mobileNo = "mobileNo";
    public static final String refundAmount = "refundAmount";

    public static final String refundReason = "refundReason";
    /*无法初始化提示语句*/
    public static final String cantInit = "u can't init me...";
    //webview获取的title以及url
    public static final String webtitle = "webtitle";
    public static final String weburl = "weburl";

    /** System property that points every backend address at another host (e.g. a stand-in on this machine). */
    public static final String BACKEND = "xiangxi.backend";

    /** The given address, or, where the BACKEND setting is set, with its scheme, host and port replaced by it. */
    public static String backendUrl(String url) {
        String base = System.getProperty(BACKEND);
        return base == null || url == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/]+", base);
    }
}
