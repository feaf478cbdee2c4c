/*
 * Refund record list with public fields; each entry holds the amount, order id, apply time and
 * status as strings.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

import java.util.List;

/**
 * 退款记录列表
 */
public class RefundRecordsListBean {
    public List<ListBean> list;

    public static class ListBean {
        /** 退款金额（分） */
        public String escrowMoney;
        public String orderId;
        public String applyTime;
        public String status;
    }
}
