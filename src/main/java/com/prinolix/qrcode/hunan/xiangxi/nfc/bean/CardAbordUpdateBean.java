/*
 * Nested holder with the same outer and InfoBean layout as CardAbordExceptionBean. The outer layer
 * holds a success flag, int code, Object message, interface id and version, followed by a
 * signature, its type and a DataBean. The DataBean holds merchant id, terminal id, response code
 * and message, but has no board status field.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;


public class CardAbordUpdateBean {


    /**
     * When unset, status reads false and code reads 0, the same as genuine values.
     */
    private boolean status;
    private int code;
    /**
     * msg is declared as Object, so the stored value keeps whatever type it was given.
     */
    private Object msg;
    private InfoBean info;
    private String interfaceId;
    private String interfaceversion;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public void setInterfaceId(String interfaceId) {
        this.interfaceId = interfaceId;
    }

    public String getInterfaceversion() {
        return interfaceversion;
    }

    public void setInterfaceversion(String interfaceversion) {
        this.interfaceversion = interfaceversion;
    }

    /**
     * Its nested classes share names with those in CardAbordExceptionBean but are separate types,
     * so an instance of one cannot be assigned to the other.
     */
    public static class InfoBean {

        private String sign;
        private DataBean data;
        private String signType;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getSignType() {
            return signType;
        }

        public void setSignType(String signType) {
            this.signType = signType;
        }

        public static class DataBean {

            private String merId;
            private String respMsg;
            /**
             * Text response code, kept apart from the outer numeric code.
             */
            private String respCode;
            private String terId;

            public String getMerId() {
                return merId;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public String getRespMsg() {
                return respMsg;
            }

            public void setRespMsg(String respMsg) {
                this.respMsg = respMsg;
            }

            public String getRespCode() {
                return respCode;
            }

            public void setRespCode(String respCode) {
                this.respCode = respCode;
            }

            public String getTerId() {
                return terId;
            }

            public void setTerId(String terId) {
                this.terId = terId;
            }
        }
    }
}
