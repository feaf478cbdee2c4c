package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): the empty body of QueryNewCard.
 */
public class QueryNewCardRequestBody {
}
