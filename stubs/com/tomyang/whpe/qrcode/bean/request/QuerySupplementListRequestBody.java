package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of querySupplementList.
 */
public class QuerySupplementListRequestBody {
    private String selectType;
    private String selectParam;

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public void setSelectParam(String selectParam) {
        this.selectParam = selectParam;
    }
}
