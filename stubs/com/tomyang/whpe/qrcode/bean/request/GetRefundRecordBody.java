package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of getRefundRecord.
 */
public class GetRefundRecordBody {
    private final String traceNum;

    public GetRefundRecordBody(String traceNum) {
        this.traceNum = traceNum;
    }
}
