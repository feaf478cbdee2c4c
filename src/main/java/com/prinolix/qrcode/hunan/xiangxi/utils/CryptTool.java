package com.prinolix.qrcode.hunan.xiangxi.utils;

import java.security.MessageDigest;

/**
 * 摘要工具：socket 报文的 MAC。
 */
public class CryptTool {

    /** MD5 of the text's UTF-8 bytes as 32 upper-case hex characters. */
    public static String md5Digest(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return NFC_Util.toHexString(digest, 0, digest.length);
    }
}
