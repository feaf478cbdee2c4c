package com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans;

/**
 * Plain result holder. Its defaults mean failure, an empty description and the real-name flow left
 * on.
 */
public class SimpleAck {

    //given true if succeed, false others;
    public boolean isSuccess = false;

    //given success or failed description
    public String desc = "";

    //disable real name cert flow
    public boolean disableRealNameActivity = false;
}
