/*
 * Holds six text values, birthday, email, puIcon, puNickname, puRealName and puSex, each with a
 * getter and a setter and no checks. Unlike the other classes here it has no toString, so printing
 * one gives the default Object text of class name and hash code rather than the field values.
 * Values are stored as given, so birthday keeps whatever format the caller passes.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class updateUserBean {
    private String birthday;
    private String email;
    private String puIcon;
    private String puNickname;
    private String puRealName;
    private String puSex;

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getPuIcon() {
        return puIcon;
    }

    public String getPuNickname() {
        return puNickname;
    }

    public String getPuRealName() {
        return puRealName;
    }

    public String getPuSex() {
        return puSex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPuIcon(String puIcon) {
        this.puIcon = puIcon;
    }

    public void setPuNickname(String puNickname) {
        this.puNickname = puNickname;
    }

    public void setPuRealName(String puRealName) {
        this.puRealName = puRealName;
    }

    public void setPuSex(String puSex) {
        this.puSex = puSex;
    }
}
