/*
 * Holds one card check result in the same envelope as the other response beans here: code, status,
 * msg and interface identifiers at the top, then an InfoBean wrapping a single DataBean of eight
 * string fields. All three classes implement Serializable. Serializing a whole instance succeeds
 * only while msg holds null or a Serializable object; otherwise writeObject throws
 * NotSerializableException. No method does more than get or set one field.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that id, and copies serialized before the change can then
 * no longer be read back.
 */
public class GetCheckCardBean implements Serializable {

    private int code;
    private InfoBean info;
    private String interfaceId;
    private String interfaceversion;
    /**
     * Typed Object, so both a caller's cast and serialization depend on the runtime type stored
     * here.
     */
    private Object msg;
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

    public static class InfoBean implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * This is a non-static inner class, so each DataBean keeps a hidden reference to the
         * InfoBean that created it. Building one directly needs an instance, as info.new
         * DataBean(), and serializing a DataBean also writes out that enclosing InfoBean.
         */
        public class DataBean implements Serializable {
            private String busOrderNo;
            private String terId;
            private String merId;
            private String respMsg;
            private String respCode;
            private String icCardNo;
            /**
             * receiveAmount and effectTime are plain text with no format or range enforced, so
             * parsing and null checks fall to the caller.
             */
            private String receiveAmount;
            private String effectTime;

            public String getBusOrderNo() {
                return busOrderNo;
            }

            public String getEffectTime() {
                return effectTime;
            }

            public String getIcCardNo() {
                return icCardNo;
            }

            public String getMerId() {
                return merId;
            }

            public String getReceiveAmount() {
                return receiveAmount;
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

            public void setBusOrderNo(String busOrderNo) {
                this.busOrderNo = busOrderNo;
            }

            public void setEffectTime(String effectTime) {
                this.effectTime = effectTime;
            }

            public void setIcCardNo(String icCardNo) {
                this.icCardNo = icCardNo;
            }

            public void setMerId(String merId) {
                this.merId = merId;
            }

            public void setReceiveAmount(String receiveAmount) {
                this.receiveAmount = receiveAmount;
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
        }
    }
}
