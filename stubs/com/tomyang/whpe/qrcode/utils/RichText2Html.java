package com.tomyang.whpe.qrcode.utils;

/**
 * Stand-in for the QR backend client library (not served): wraps rich-text content in an HTML page.
 */
public final class RichText2Html {
    public static final RichText2Html INSTANCE = new RichText2Html();

    private RichText2Html() {
    }

    public String transContent(String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>"
                + content + "</body></html>";
    }
}
