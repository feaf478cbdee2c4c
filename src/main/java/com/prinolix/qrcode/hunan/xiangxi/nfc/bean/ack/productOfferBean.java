/*
 * Holds the descriptive, pricing, image, sales and audit attributes of one product offer as 27
 * plain String fields, with a getter and setter per field and a toString that prints every field.
 * There is no constructor logic, validation or type conversion: each value is stored exactly as it
 * is set and handed back unchanged. Implementing Serializable lets whole instances be written and
 * read by Java object serialization.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

import java.io.Serializable;

public class productOfferBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
     * class; changing this number makes Java serialization reject previously written instances
     * with an InvalidClassException.
     */
    private static final long serialVersionUID = 6669501278007590232L;

    /**
     * Every field starts as null until its setter is called, so callers must handle null for any
     * attribute the source did not supply.
     */
    private String createTime;              //创建时间
    private String extendColumn1;           //扩展字段1
    private String extendColumn2;           //扩展字段2
    /**
     * Six image code fields, imageCode plus imageCode1 through imageCode5, are stored
     * independently; nothing here requires them to be filled in order or forbids gaps.
     */
    private String imageCode;               //图片编码
    private String imageCode1;              //图片编码1
    private String imageCode2;              //图片编码2
    private String imageCode3;              //图片编码3
    private String imageCode4;              //图片编码4
    private String imageCode5;              //图片编码5
    private String integralFlag;            //积分支持标识
    private String merchantId;              //商户号
    private String offerType;               //商品类型
    private String operator;                //操作员
    /**
     * Prices are kept as text, so no rounding or parsing happens here; a value like "12.50" comes
     * back exactly as "12.50", and any arithmetic needs an explicit parse by the caller.
     */
    private String originalPrice;           //商品原价
    /**
     * No comment explains priceMethod; it is stored and returned like the other fields, with no
     * link to priceType enforced here.
     */
    private String priceMethod;
    private String priceType;               //商品价格类型
    private String productOfferDesc;        //商品描述
    private String productOfferId;          //商品编码
    private String productOfferName;        //商品名称
    private String realPrice;               //商品真实价格
    private String saleState;               //商品销售状态
    private String salesDesc;               //修饰描述
    /**
     * The sales count is also a String, so a non-numeric value is accepted silently and only fails
     * once a caller tries to parse it.
     */
    private String salesNumber;             //销售量
    private String settleAccountPrice;      //结算价
    private String state;                   //商品状态
    /**
     * storeNumber and updateTime, like createTime, are unparsed strings with no format enforced by
     * this class.
     */
    private String storeNumber;
    private String updateTime;


    /**
     * Each getter returns the stored reference directly; since String is immutable, callers cannot
     * change the bean's state through a returned value.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getExtendColumn1() {
        return extendColumn1;
    }

    public String getExtendColumn2() {
        return extendColumn2;
    }

    public String getImageCode() {
        return imageCode;
    }

    public String getImageCode1() {
        return imageCode1;
    }

    public String getImageCode2() {
        return imageCode2;
    }

    public String getImageCode3() {
        return imageCode3;
    }

    public String getImageCode4() {
        return imageCode4;
    }

    public String getImageCode5() {
        return imageCode5;
    }

    public String getIntegralFlag() {
        return integralFlag;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOperator() {
        return operator;
    }

    /**
     * Returns the raw original price text; comparing it with realPrice or settleAccountPrice needs
     * numeric parsing, because string comparison would rank "9" above "10".
     */
    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPriceMethod() {
        return priceMethod;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getProductOfferDesc() {
        return productOfferDesc;
    }

    public String getProductOfferId() {
        return productOfferId;
    }

    public String getProductOfferName() {
        return productOfferName;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getSaleState() {
        return saleState;
    }

    public String getSalesDesc() {
        return salesDesc;
    }

    public String getSalesNumber() {
        return salesNumber;
    }

    public String getSettleAccountPrice() {
        return settleAccountPrice;
    }

    public String getState() {
        return state;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Each setter overwrites its field with any value, including null or an empty string, without
     * checks or side effects on other fields.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExtendColumn1(String extendColumn1) {
        this.extendColumn1 = extendColumn1;
    }

    public void setExtendColumn2(String extendColumn2) {
        this.extendColumn2 = extendColumn2;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public void setImageCode1(String imageCode1) {
        this.imageCode1 = imageCode1;
    }

    public void setImageCode2(String imageCode2) {
        this.imageCode2 = imageCode2;
    }

    public void setImageCode3(String imageCode3) {
        this.imageCode3 = imageCode3;
    }

    public void setImageCode4(String imageCode4) {
        this.imageCode4 = imageCode4;
    }

    public void setImageCode5(String imageCode5) {
        this.imageCode5 = imageCode5;
    }

    public void setIntegralFlag(String integralFlag) {
        this.integralFlag = integralFlag;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Setting originalPrice has no effect on realPrice or settleAccountPrice; keeping the three
     * consistent is the caller's job.
     */
    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPriceMethod(String priceMethod) {
        this.priceMethod = priceMethod;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setProductOfferDesc(String productOfferDesc) {
        this.productOfferDesc = productOfferDesc;
    }

    public void setProductOfferId(String productOfferId) {
        this.productOfferId = productOfferId;
    }

    public void setProductOfferName(String productOfferName) {
        this.productOfferName = productOfferName;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setSaleState(String saleState) {
        this.saleState = saleState;
    }

    public void setSalesDesc(String salesDesc) {
        this.salesDesc = salesDesc;
    }

    public void setSalesNumber(String salesNumber) {
        this.salesNumber = salesNumber;
    }

    public void setSettleAccountPrice(String settleAccountPrice) {
        this.settleAccountPrice = settleAccountPrice;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    /**
     * No setter or getter is synchronized, so an instance shared between threads needs outside
     * coordination.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A field added to the class shows up in this output only if it is also added to the
     * concatenation below.
     */
    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so an unset field prints as createTime='null'
        // while an empty one prints as createTime='', which keeps the two cases distinguishable in
        // logs.
        return "productOfferBean{" +
                "createTime='" + createTime + '\'' +
                ", extendColumn1='" + extendColumn1 + '\'' +
                ", extendColumn2='" + extendColumn2 + '\'' +
                ", imageCode='" + imageCode + '\'' +
                ", imageCode1='" + imageCode1 + '\'' +
                ", imageCode2='" + imageCode2 + '\'' +
                ", imageCode3='" + imageCode3 + '\'' +
                ", imageCode4='" + imageCode4 + '\'' +
                ", imageCode5='" + imageCode5 + '\'' +
                ", integralFlag='" + integralFlag + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", offerType='" + offerType + '\'' +
                ", operator='" + operator + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", priceMethod='" + priceMethod + '\'' +
                ", priceType='" + priceType + '\'' +
                ", productOfferDesc='" + productOfferDesc + '\'' +
                ", productOfferId='" + productOfferId + '\'' +
                ", productOfferName='" + productOfferName + '\'' +
                ", realPrice='" + realPrice + '\'' +
                ", saleState='" + saleState + '\'' +
                ", salesDesc='" + salesDesc + '\'' +
                ", salesNumber='" + salesNumber + '\'' +
                ", settleAccountPrice='" + settleAccountPrice + '\'' +
                ", state='" + state + '\'' +
                ", storeNumber='" + storeNumber + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }
}
