package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of queryNewsList (the page, the
 * phone of the signed-in user or "", and the content type: "1" banner, "2" news, "4" help).
 */
public class QueryNewsListRequestBody {
    private String page;
    private String phoneNum;
    private String type;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
