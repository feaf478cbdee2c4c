/*
 * Holds a response made of a CommonBean status part and a list of RetContentBean records, each a
 * flat set of values with getters and setters. Every record field is text except ye, an int that
 * defaults to 0 when never set, so a 0 cannot be told apart from a missing value. The outer
 * toString prints both parts and, through List.toString, calls each record's toString in list
 * order. CommonBean has no toString of its own, so it prints as its class name and hash code
 * instead of retCode and retMsg.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import java.util.List;

public class getConsumrecordBean {
    /**
     * May be null; toString then shows null instead of throwing, because string concatenation
     * turns a null reference into "null".
     */
    private CommonBean common;
    /**
     * A null list prints as null and an empty one as []; the getter returns the stored list
     * itself, so changes made through it alter this object.
     */
    private List<RetContentBean> retContent;

    /**
     * Returns null until setCommon is called, because the field has no initializer, unlike
     * ackBean, whose common starts as a new object.
     */
    public CommonBean getCommon() {
        return common;
    }

    public List<RetContentBean> getRetContent() {
        return retContent;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public void setRetContent(List<RetContentBean> retContent) {
        this.retContent = retContent;
    }

    @Override
    public String toString() {
        return "getConsumrecordBean{" +
                "common=" + common +
                ", retContent=" + retContent +
                '}';
    }

    /**
     * Declared static, so it can be created without an outer getConsumrecordBean instance.
     */
    public static class CommonBean {
        private String retCode;
        private String retMsg;

        /**
         * Kept as a string, so compare codes with equals rather than ==.
         */
        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }
    }

    /**
     * Also static, so records can be built on their own and added to the list; every field starts
     * null except ye.
     */
    public static class RetContentBean {
        private String chsj;
        /**
         * The only numeric field, declared as int rather than Integer, so it can never be null,
         * and setYe takes an int.
         */
        private int ye;
        private String sysrandom;
        private String mklx;
        private String ordervalidtime;
        private String imei;
        private String orderno;
        private String ordertime;
        private String backrcvresponse;
        private String ccsdm;
        private String flag;
        private String xjbz;
        private String paytype;
        private String gid;
        private String zcsdm;
        private String cardno;
        private String csn;
        private String jylx;
        /**
         * Kept as text rather than as a boolean; no method here interprets it.
         */
        private String success;
        private String orderseq;
        private String zklx;
        private String phoneno;
        private String ordermount;

        public String getChsj() {
            return chsj;
        }

        public int getYe() {
            return ye;
        }

        public String getSysrandom() {
            return sysrandom;
        }

        public String getMklx() {
            return mklx;
        }

        public String getOrdervalidtime() {
            return ordervalidtime;
        }

        public String getImei() {
            return imei;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getBackrcvresponse() {
            return backrcvresponse;
        }

        public String getCcsdm() {
            return ccsdm;
        }

        public String getFlag() {
            return flag;
        }

        public String getXjbz() {
            return xjbz;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getGid() {
            return gid;
        }

        public String getZcsdm() {
            return zcsdm;
        }

        public String getCardno() {
            return cardno;
        }

        public String getCsn() {
            return csn;
        }

        public String getJylx() {
            return jylx;
        }

        public String getSuccess() {
            return success;
        }

        public String getOrderseq() {
            return orderseq;
        }

        public String getZklx() {
            return zklx;
        }

        public String getPhoneno() {
            return phoneno;
        }

        public String getOrdermount() {
            return ordermount;
        }

        /**
         * Setters store the reference as given; no trimming, null checks or format checks happen
         * anywhere in this record.
         */
        public void setChsj(String chsj) {
            this.chsj = chsj;
        }

        public void setYe(int ye) {
            this.ye = ye;
        }

        public void setSysrandom(String sysrandom) {
            this.sysrandom = sysrandom;
        }

        public void setMklx(String mklx) {
            this.mklx = mklx;
        }

        public void setOrdervalidtime(String ordervalidtime) {
            this.ordervalidtime = ordervalidtime;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public void setBackrcvresponse(String backrcvresponse) {
            this.backrcvresponse = backrcvresponse;
        }

        public void setCcsdm(String ccsdm) {
            this.ccsdm = ccsdm;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setXjbz(String xjbz) {
            this.xjbz = xjbz;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setZcsdm(String zcsdm) {
            this.zcsdm = zcsdm;
        }

        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public void setCsn(String csn) {
            this.csn = csn;
        }

        public void setJylx(String jylx) {
            this.jylx = jylx;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public void setOrderseq(String orderseq) {
            this.orderseq = orderseq;
        }

        public void setZklx(String zklx) {
            this.zklx = zklx;
        }

        public void setPhoneno(String phoneno) {
            this.phoneno = phoneno;
        }

        public void setOrdermount(String ordermount) {
            this.ordermount = ordermount;
        }

        @Override
        public String toString() {
            // Fields appear in declaration order; ye is printed bare while every other value is
            // quoted, so an unset string shows as 'null' in quotes and an unset ye shows as 0.
            return "RetContentBean{" +
                    "chsj='" + chsj + '\'' +
                    ", ye=" + ye +
                    ", sysrandom='" + sysrandom + '\'' +
                    ", mklx='" + mklx + '\'' +
                    ", ordervalidtime='" + ordervalidtime + '\'' +
                    ", imei='" + imei + '\'' +
                    ", orderno='" + orderno + '\'' +
                    ", ordertime='" + ordertime + '\'' +
                    ", backrcvresponse='" + backrcvresponse + '\'' +
                    ", ccsdm='" + ccsdm + '\'' +
                    ", flag='" + flag + '\'' +
                    ", xjbz='" + xjbz + '\'' +
                    ", paytype='" + paytype + '\'' +
                    ", gid='" + gid + '\'' +
                    ", zcsdm='" + zcsdm + '\'' +
                    ", cardno='" + cardno + '\'' +
                    ", csn='" + csn + '\'' +
                    ", jylx='" + jylx + '\'' +
                    ", success='" + success + '\'' +
                    ", orderseq='" + orderseq + '\'' +
                    ", zklx='" + zklx + '\'' +
                    ", phoneno='" + phoneno + '\'' +
                    ", ordermount='" + ordermount + '\'' +
                    '}';
        }
    }
}
