/*
 * Reply of an order pay-status query: a list of orders, each exposing only its status string.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

import java.util.List;

/**
 * 订单支付状态查询结果
 */
public class GetOrderPayBean {
    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        private String orderStatus;

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
