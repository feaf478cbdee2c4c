/*
 * Reply listing, as plain strings, the card numbers that were recharged before.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

import java.util.List;

/**
 * 充值过的卡号
 */
public class QueryChargeHistoryBean {
    private List<String> entityChargeHistory;

    public List<String> getEntityChargeHistory() {
        return entityChargeHistory;
    }
}
