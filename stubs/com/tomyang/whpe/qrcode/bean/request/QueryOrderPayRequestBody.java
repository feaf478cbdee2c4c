package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of queryOrderPay, which asks for
 * the orders of one system (orderSource, e.g. "gateway") whose queryType field (e.g.
 * "merchantOrderNo") equals queryValue.
 */
public class QueryOrderPayRequestBody {
    private String orderSource;
    private String queryType;
    private String queryValue;

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setQueryValue(String queryValue) {
        this.queryValue = queryValue;
    }
}
