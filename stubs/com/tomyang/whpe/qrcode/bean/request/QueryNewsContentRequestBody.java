package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of queryNewsContent.
 */
public class QueryNewsContentRequestBody {
    private String contentId;

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
