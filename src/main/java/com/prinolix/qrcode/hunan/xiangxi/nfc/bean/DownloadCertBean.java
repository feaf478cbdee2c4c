/*
 * Two-level holder: a signature string beside a DataBean whose only field is a send time kept as
 * text. data is null until set.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;


public class DownloadCertBean {


    private String sign;
    private DataBean data;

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

    public static class DataBean {

        private String sendTime;

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
