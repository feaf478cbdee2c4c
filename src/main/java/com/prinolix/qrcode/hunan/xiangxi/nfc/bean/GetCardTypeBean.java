/*
 * Holds a card type listing as a tree of plain mutable objects. The top level carries code,
 * status, msg and two interface identifiers, plus an InfoBean. The InfoBean holds signType and a
 * DataBean, and the DataBean holds two lists: one of CardTypeRechargeBean entries and one of
 * CardTypeYearCheckBean entries. Every method only reads or replaces one field, so nothing is
 * validated or copied. A caller reaches an entry through
 * getInfo().getData().getCardTypeRecharge().get(i), and each step can return null on an instance
 * whose setters were never called.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import java.util.List;

public class GetCardTypeBean {
    /**
     * A primitive int, so an instance that was never filled reads 0, and that cannot be told apart
     * from a real 0.
     */
    private int code;
    private InfoBean info;
    private String interfaceId;
    private String interfaceversion;
    /**
     * Typed Object, so the getter returns whatever was stored, and a caller must check the type
     * before casting it, for example to String.
     */
    private Object msg;
    /**
     * A primitive boolean that reads false until setStatus runs.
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

    /**
     * A static nested class, so it can be created without an enclosing GetCardTypeBean.
     */
    public static class InfoBean {
        private DataBean data;
        private String signType;

        public DataBean getData() {
            return data;
        }

        public String getSignType() {
            return signType;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public static class DataBean {
            private String terId;
            private String merId;
            private String respMsg;
            private String respCode;
            /**
             * The setters store the given list reference and the getters return that same list.
             * Changes a caller makes to it later, in either direction, show through; null and
             * empty lists are kept exactly as given.
             */
            private List<CardTypeRechargeBean> cardTypeRecharge;
            private List<CardTypeYearCheckBean> cardTypeYearCheck;

            public List<CardTypeRechargeBean> getCardTypeRecharge() {
                return cardTypeRecharge;
            }

            public List<CardTypeYearCheckBean> getCardTypeYearCheck() {
                return cardTypeYearCheck;
            }

            public String getMerId() {
                return merId;
            }

            public String getRespCode() {
                return respCode;
            }

            public String getRespMsg() {
                return respMsg;
            }

            public String getTerId() {
                return terId;
            }

            public void setCardTypeRecharge(List<CardTypeRechargeBean> cardTypeRecharge) {
                this.cardTypeRecharge = cardTypeRecharge;
            }

            public void setCardTypeYearCheck(List<CardTypeYearCheckBean> cardTypeYearCheck) {
                this.cardTypeYearCheck = cardTypeYearCheck;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setRespCode(String respCode) {
                this.respCode = respCode;
            }

            public void setRespMsg(String respMsg) {
                this.respMsg = respMsg;
            }

            public void setTerId(String terId) {
                this.terId = terId;
            }

            /**
             * Has the same three fields as the top-level RechargeCardTypeBean but is an unrelated
             * type, so moving a value between the two means copying each field.
             */
            public static class CardTypeRechargeBean {
                private String cardTypeName;
                /**
                 * Kept as text, so numeric use needs parsing by the caller, and null or
                 * non-numeric text is accepted here unchanged.
                 */
                private String cardTypeCpuFillNum;
                private String cardTypeDesc;

                public String getCardTypeCpuFillNum() {
                    return cardTypeCpuFillNum;
                }

                public String getCardTypeDesc() {
                    return cardTypeDesc;
                }

                public String getCardTypeName() {
                    return cardTypeName;
                }

                public void setCardTypeCpuFillNum(String cardTypeCpuFillNum) {
                    this.cardTypeCpuFillNum = cardTypeCpuFillNum;
                }

                public void setCardTypeDesc(String cardTypeDesc) {
                    this.cardTypeDesc = cardTypeDesc;
                }

                public void setCardTypeName(String cardTypeName) {
                    this.cardTypeName = cardTypeName;
                }
            }

            public static class CardTypeYearCheckBean {
                /**
                 * The amount is a String, not a number; for example Integer.parseInt("") throws
                 * NumberFormatException, so an empty value must be handled before any arithmetic.
                 */
                private String checkAmount;
                private String cardTypeName;
                private String cardTypeDesc;

                public String getCardTypeDesc() {
                    return cardTypeDesc;
                }

                public String getCardTypeName() {
                    return cardTypeName;
                }

                public String getCheckAmount() {
                    return checkAmount;
                }

                public void setCardTypeDesc(String cardTypeDesc) {
                    this.cardTypeDesc = cardTypeDesc;
                }

                public void setCardTypeName(String cardTypeName) {
                    this.cardTypeName = cardTypeName;
                }

                public void setCheckAmount(String checkAmount) {
                    this.checkAmount = checkAmount;
                }
            }
        }
    }
}
