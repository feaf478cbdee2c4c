package com.tomyang.whpe.qrcode.bean.ack;

/**
 * Stand-in for the QR backend client library (not served): the data of queryNewsContent, a URL or
 * an HTML body as contentType says ("URL" or "HTML").
 */
public class QueryNewsContentAckBody {
    private String contentType;
    private String content;

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }
}
