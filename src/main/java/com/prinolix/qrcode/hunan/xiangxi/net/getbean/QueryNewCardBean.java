/*
 * Reply of a new-card application query: a list of entries, each with an order number, a name and
 * a two-digit status code.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

import java.io.Serializable;
import java.util.List;

/**
 * 新办卡申请进度列表
 */
public class QueryNewCardBean {
    private List<NewCardApplyListBean> newCardApplyList;

    public List<NewCardApplyListBean> getNewCardApplyList() {
        return newCardApplyList;
    }

    /**
     * Serializable, so one entry can travel whole in an Intent extra or a Bundle.
     */
    public static class NewCardApplyListBean implements Serializable {
        private String orderNo;
        private String name;
        /** 01、02 已提交，03 已审核，04 已开卡，05 已领卡 */
        private String status;

        public String getOrderNo() {
            return orderNo;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
