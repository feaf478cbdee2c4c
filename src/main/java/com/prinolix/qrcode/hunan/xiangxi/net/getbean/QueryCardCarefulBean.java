/*
 * Reply of an annual-review record query: a list whose entries expose card number, type, fee,
 * review time and pay status as public string fields.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

import java.util.List;

/**
 * 年审记录列表
 */
public class QueryCardCarefulBean {
    private List<ReviewListBean> reviewList;

    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    public static class ReviewListBean {
        public String cardNo;
        /** OLD 老人卡年检，STUDENT 学生卡复核 */
        public String type;
        /** 年审费用（分） */
        public String reviewAmount;
        public String reviewTime;
        public String payStatus;
    }
}
