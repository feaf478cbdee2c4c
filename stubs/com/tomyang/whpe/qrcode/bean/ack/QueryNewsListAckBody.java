package com.tomyang.whpe.qrcode.bean.ack;

import java.util.ArrayList;

/**
 * Stand-in for the QR backend client library (not served): the data of queryNewsList.
 */
public class QueryNewsListAckBody {
    private ArrayList<QueryNewsListItem> contentList;

    public ArrayList<QueryNewsListItem> getContentList() {
        return contentList;
    }
}
