/*
 * Holds a parameter set in the shared response envelope: code, status, msg and two interface
 * identifiers at the top, and one flat InfoBean with seventeen fields. Each field has a plain
 * getter and setter. Unlike the other response beans in this package, msg is a String, not an
 * Object, so it reads without a cast. Values named as amounts, charges and rates mix int and
 * String types, so a caller must know each field's type before doing arithmetic with it.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class GetQrcodeParamsBean {
    /**
     * A primitive int, reading 0 until set.
     */
    private int code;
    private InfoBean info;
    private String interfaceId;
    private String interfaceversion;
    /**
     * A String here, while the other envelopes type msg as Object, so code shared across them
     * cannot assume one type.
     */
    private String msg;
    private boolean status;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public String getInterfaceversion() {
        return interfaceversion;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    public void setInterfaceversion(String interfaceversion) {
        this.interfaceversion = interfaceversion;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the flag exactly as given; false is also the value of an instance that was never set.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class InfoBean {
        private String payWayUnbindType;
        /**
         * allowLowestAmt, allowOweAmt, needDeposit and id are primitive ints. An instance that was
         * never filled reads 0 for each, so a 0 cannot show whether the value was actually set.
         */
        private int allowLowestAmt;
        /**
         * cardAmount, rechargeAmount and the charge and rate fields are Strings. Arithmetic needs
         * parsing first, and parsing must handle null, empty or non-numeric text; for example
         * Integer.parseInt("") throws NumberFormatException.
         */
        private String cardAmount;
        private int allowOweAmt;
        /**
         * An int here but a String in GetUserInfoBean.InfoBean, so moving the value between the
         * two needs an explicit conversion such as String.valueOf or Integer.parseInt.
         */
        private int needDeposit;
        private String cardCharge;
        /**
         * cardChargeenable and qrcodeChargeenable are text. No allowed values are checked here, so
         * any string, including null, is stored.
         */
        private String cardChargeenable;
        private String rebackDepositType;
        private String qrcodeCharge;
        private String appId;
        private String qrcodeChargeenable;
        private String cardChargerate;
        /**
         * Held as text, so comparing two versions as strings orders them by characters; for
         * example "10" sorts before "9".
         */
        private String paramVersion;
        private String qrcodeChargerate;
        private int id;
        private String payType;
        private String rechargeAmount;

        public int getAllowLowestAmt() {
            return allowLowestAmt;
        }

        public int getAllowOweAmt() {
            return allowOweAmt;
        }

        public String getAppId() {
            return appId;
        }

        public String getCardAmount() {
            return cardAmount;
        }

        public String getCardCharge() {
            return cardCharge;
        }

        public String getCardChargeenable() {
            return cardChargeenable;
        }

        public String getCardChargerate() {
            return cardChargerate;
        }

        public int getId() {
            return id;
        }

        public int getNeedDeposit() {
            return needDeposit;
        }

        public String getParamVersion() {
            return paramVersion;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayWayUnbindType() {
            return payWayUnbindType;
        }

        public String getQrcodeCharge() {
            return qrcodeCharge;
        }

        public String getQrcodeChargeenable() {
            return qrcodeChargeenable;
        }

        public String getQrcodeChargerate() {
            return qrcodeChargerate;
        }

        public String getRebackDepositType() {
            return rebackDepositType;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

        public void setAllowLowestAmt(int allowLowestAmt) {
            this.allowLowestAmt = allowLowestAmt;
        }

        public void setAllowOweAmt(int allowOweAmt) {
            this.allowOweAmt = allowOweAmt;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setCardAmount(String cardAmount) {
            this.cardAmount = cardAmount;
        }

        public void setCardCharge(String cardCharge) {
            this.cardCharge = cardCharge;
        }

        public void setCardChargeenable(String cardChargeenable) {
            this.cardChargeenable = cardChargeenable;
        }

        public void setCardChargerate(String cardChargerate) {
            this.cardChargerate = cardChargerate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNeedDeposit(int needDeposit) {
            this.needDeposit = needDeposit;
        }

        public void setParamVersion(String paramVersion) {
            this.paramVersion = paramVersion;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public void setPayWayUnbindType(String payWayUnbindType) {
            this.payWayUnbindType = payWayUnbindType;
        }

        public void setQrcodeCharge(String qrcodeCharge) {
            this.qrcodeCharge = qrcodeCharge;
        }

        public void setQrcodeChargeenable(String qrcodeChargeenable) {
            this.qrcodeChargeenable = qrcodeChargeenable;
        }

        public void setQrcodeChargerate(String qrcodeChargerate) {
            this.qrcodeChargerate = qrcodeChargerate;
        }

        public void setRebackDepositType(String rebackDepositType) {
            this.rebackDepositType = rebackDepositType;
        }

        public void setRechargeAmount(String rechargeAmount) {
            this.rechargeAmount = rechargeAmount;
        }
    }
}
