/*
 * Holds the city QR parameter set that action classes fill from the stored preference string
 * through JsonComomUtils.parseAllInfo. Its getters are the only access to it.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

import java.util.List;

/**
 * The city QR parameters: amounts are in cents and '&'-separated lists.
 */
public class LoadQrcodeParamBean {
    /**
     * Null when the stored parameters lack this object; MeituanAction checks for that before
     * reading it.
     */
    private CityQrParamConfigBean cityQrParamConfig;

    public CityQrParamConfigBean getCityQrParamConfig() {
        return cityQrParamConfig;
    }

    public static class CityQrParamConfigBean {
        /**
         * Sent as cityQrParamVersion in the head of the QR account query and of the life-service
         * link request.
         */
        private String paramVersion;
        private String qrPayType;
        private String rechargeAmount;
        private String qrcodeCharge;
        private String qrcodeChargeEnable;
        private String cardAmount;
        /**
         * One entry per offered payment method, each with a type, a code and a name.
         */
        private List<PayWayBean> payWay;

        public String getParamVersion() {
            return paramVersion;
        }

        public String getQrPayType() {
            return qrPayType;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public String getQrcodeCharge() {
            return qrcodeCharge;
        }

        public String getQrcodeChargeEnable() {
            return qrcodeChargeEnable;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        public static class PayWayBean {
            private String payWayType;
            private String payWayCode;
            private String payWayName;

            public String getPayWayType() {
                return payWayType;
            }

            public String getPayWayCode() {
                return payWayCode;
            }

            public String getPayWayName() {
                return payWayName;
            }
        }
    }
}
