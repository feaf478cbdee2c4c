package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

/**
 * The invite code bound to the user.
 */
public class GetQueryBindInvitecodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
