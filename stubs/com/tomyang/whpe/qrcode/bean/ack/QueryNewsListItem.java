package com.tomyang.whpe.qrcode.bean.ack;

/**
 * Stand-in for the QR backend client library (not served): one item of a content list.
 */
public class QueryNewsListItem {
    private String contentId;
    private String contentName;
    private String contentDesc;
    private String contentImage;

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public String getContentImage() {
        return contentImage;
    }
}
