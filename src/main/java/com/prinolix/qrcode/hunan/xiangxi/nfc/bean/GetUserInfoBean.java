/*
 * Holds one user and account record in the shared response envelope: code, status, msg and
 * interface identifiers at the top, and an InfoBean with twenty-five fields. Each field has only a
 * plain getter and setter, so nothing is checked, converted or copied. Four InfoBean fields are
 * primitive ints and six are Object, so callers must watch for default zeros and check runtime
 * types. A caller reads the record through getInfo(), which is null on an instance that was never
 * filled.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class GetUserInfoBean {

    /**
     * A primitive int that reads 0 until set.
     */
    private int code;
    private InfoBean info;
    private String interfaceId;
    private String interfaceversion;
    /**
     * Typed Object, so a caller must check what was stored before casting it.
     */
    private Object msg;
    /**
     * Reads false on an instance whose setter never ran.
     */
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

    public Object getMsg() {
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

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class InfoBean {
        /**
         * accountId, balance, qrSingleConsumeLimit and deposit are primitive ints. Each reads 0
         * when never set, and none can hold a value above 2147483647.
         */
        private int accountId;
        private int balance;
        private String userId;
        private String platformUserId;
        private String qrCardType;
        private int qrSingleConsumeLimit;
        private String mobileNo;
        /**
         * vipFlag, depositOrderId, batchNo, cardCategory, extParam and vipAmt are typed Object,
         * and the getters return the stored reference unchanged. A caller must check the type
         * before casting; for example, casting a Double held in vipAmt to Integer throws
         * ClassCastException.
         */
        private Object vipFlag;
        private String accountStatus;
        /**
         * A String here, while deposit is an int and GetQrcodeParamsBean.InfoBean has needDeposit
         * as an int. Checks on this field therefore compare text, and a null value must be allowed
         * for.
         */
        private String needDeposit;
        private Object depositOrderId;
        /**
         * Plain text with no set of allowed values enforced here.
         */
        private String depositStatus;
        private int deposit;
        private Object batchNo;
        private String deviceType;
        /**
         * privateKey and publicKey are stored as the given text and returned as is. No format or
         * encoding is checked by this class.
         */
        private String privateKey;
        private String appId;
        private String openType;
        private String publicKey;
        private String accountNo;
        /**
         * qrUseMode and qrVersion are strings taken as given, with no parsing or range check.
         */
        private String qrUseMode;
        private String qrVersion;
        private Object cardCategory;
        private Object extParam;
        private Object vipAmt;

        public int getAccountId() {
            return accountId;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAccountStatus() {
            return accountStatus;
        }

        public String getAppId() {
            return appId;
        }

        public int getBalance() {
            return balance;
        }

        public Object getBatchNo() {
            return batchNo;
        }

        public Object getCardCategory() {
            return cardCategory;
        }

        public int getDeposit() {
            return deposit;
        }

        public Object getDepositOrderId() {
            return depositOrderId;
        }

        public String getDepositStatus() {
            return depositStatus;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public Object getExtParam() {
            return extParam;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getNeedDeposit() {
            return needDeposit;
        }

        public String getOpenType() {
            return openType;
        }

        public String getPlatformUserId() {
            return platformUserId;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public String getQrCardType() {
            return qrCardType;
        }

        public int getQrSingleConsumeLimit() {
            return qrSingleConsumeLimit;
        }

        public String getQrUseMode() {
            return qrUseMode;
        }

        public String getQrVersion() {
            return qrVersion;
        }

        public String getUserId() {
            return userId;
        }

        public Object getVipAmt() {
            return vipAmt;
        }

        public Object getVipFlag() {
            return vipFlag;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setAccountStatus(String accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBatchNo(Object batchNo) {
            this.batchNo = batchNo;
        }

        public void setCardCategory(Object cardCategory) {
            this.cardCategory = cardCategory;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public void setDepositOrderId(Object depositOrderId) {
            this.depositOrderId = depositOrderId;
        }

        public void setDepositStatus(String depositStatus) {
            this.depositStatus = depositStatus;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setExtParam(Object extParam) {
            this.extParam = extParam;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setNeedDeposit(String needDeposit) {
            this.needDeposit = needDeposit;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public void setPlatformUserId(String platformUserId) {
            this.platformUserId = platformUserId;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setQrCardType(String qrCardType) {
            this.qrCardType = qrCardType;
        }

        public void setQrSingleConsumeLimit(int qrSingleConsumeLimit) {
            this.qrSingleConsumeLimit = qrSingleConsumeLimit;
        }

        public void setQrUseMode(String qrUseMode) {
            this.qrUseMode = qrUseMode;
        }

        public void setQrVersion(String qrVersion) {
            this.qrVersion = qrVersion;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVipAmt(Object vipAmt) {
            this.vipAmt = vipAmt;
        }

        public void setVipFlag(Object vipFlag) {
            this.vipFlag = vipFlag;
        }
    }
}
