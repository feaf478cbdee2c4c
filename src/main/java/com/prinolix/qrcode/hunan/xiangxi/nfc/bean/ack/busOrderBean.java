/*
 * Models an order as a set of strings plus a nested productOfferBean, and derives both equality
 * and hashing from the toString text. Two instances are equal when every field renders the same,
 * so changing toString changes which orders match. Changing a field of an order held in a HashSet,
 * or used as a HashMap key, changes its hash and leaves it stranded there. The STATUS_ constants
 * name the order-state codes given in their comments, but nothing in this class checks status
 * against them.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

public class busOrderBean {
    /**
     * 订单状态
     */
    public static final String STATUS_UNPAY = "0";//未支付
    public static final String STATUS_ALREADYPAY="1";//"1"-已支付
    public static final String STATUS_BECHECKED = "2";//“2”已核销；
    public static final String STATUS_SETTLED = "3";//“3”已结算；
    public static final String STATUS_PAYFAILED = "9";//“9”支付失败。

    /**
     * Money amounts are kept as strings with no parsing, so any arithmetic must convert them
     * first.
     */
    private String budgetMoney;
    private String busId;
    private String busLicense;
    private String companyName;
    private String createTime;
    private String departSite;
    private String linkName;
    private String linkPhone;
    private String orderNo;
    private String orderType;
    /**
     * Its toString output becomes part of this order's identity for equals and hashCode.
     */
    private productOfferBean productOffer;
    private String productOfferId;
    private String realMoney;
    private String remark;
    private String reserveMoney;
    /**
     * The setter stores any string without checking it against the STATUS_ codes.
     */
    private String status;
    private String targetSite;
    private String uId;
    private String useDay;
    private String useTime;
    private String useType;
    private String vouchers;

    @Override
    public boolean equals(Object obj) {
        // Starts false, so a failed cast or a null argument both end as not equal.
        boolean isEquals=false;
        try {
            // A null obj passes the cast, but the following toString call throws
            // NullPointerException, which the catch turns into false. An object of another class
            // throws ClassCastException, which also gives false after the stack trace is printed.
            busOrderBean targetBus=(busOrderBean)obj;
            // Every field, productOffer included, takes part, so two orders with the same orderNo
            // but different remark values are not equal.
            isEquals=(targetBus.toString().equals(this.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, because equal toString text yields an equal hash; each call rebuilds
        // the whole string.
        return toString().hashCode();
    }

    public String getBudgetMoney() {
        return budgetMoney;
    }

    public String getBusId() {
        return busId;
    }

    public String getBusLicense() {
        return busLicense;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDepartSite() {
        return departSite;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public productOfferBean getProductOffer() {
        return productOffer;
    }

    public String getProductOfferId() {
        return productOfferId;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getReserveMoney() {
        return reserveMoney;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetSite() {
        return targetSite;
    }

    public String getUseDay() {
        return useDay;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getUseType() {
        return useType;
    }

    public String getVouchers() {
        return vouchers;
    }

    public String getuId() {
        return uId;
    }

    public void setBudgetMoney(String budgetMoney) {
        this.budgetMoney = budgetMoney;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusLicense(String busLicense) {
        this.busLicense = busLicense;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDepartSite(String departSite) {
        this.departSite = departSite;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProductOffer(productOfferBean productOffer) {
        this.productOffer = productOffer;
    }

    public void setProductOfferId(String productOfferId) {
        this.productOfferId = productOfferId;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReserveMoney(String reserveMoney) {
        this.reserveMoney = reserveMoney;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetSite(String targetSite) {
        this.targetSite = targetSite;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setVouchers(String vouchers) {
        this.vouchers = vouchers;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // This text serves as the identity for equals and hashCode, so adding, removing or
        // reordering fields here changes which orders compare equal.
        return "busOrderBean{" +
                "budgetMoney='" + budgetMoney + '\'' +
                ", busId='" + busId + '\'' +
                ", busLicense='" + busLicense + '\'' +
                ", companyName='" + companyName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", departSite='" + departSite + '\'' +
                ", linkName='" + linkName + '\'' +
                ", linkPhone='" + linkPhone + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderType='" + orderType + '\'' +
                ", productOffer=" + (productOffer==null?"":productOffer.toString()) +
                ", productOfferId='" + productOfferId + '\'' +
                ", realMoney='" + realMoney + '\'' +
                ", remark='" + remark + '\'' +
                ", reserveMoney='" + reserveMoney + '\'' +
                ", status='" + status + '\'' +
                ", targetSite='" + targetSite + '\'' +
                ", uId='" + uId + '\'' +
                ", useDay='" + useDay + '\'' +
                ", useTime='" + useTime + '\'' +
                ", useType='" + useType + '\'' +
                ", vouchers='" + vouchers + '\'' +
                '}';
    }
}
