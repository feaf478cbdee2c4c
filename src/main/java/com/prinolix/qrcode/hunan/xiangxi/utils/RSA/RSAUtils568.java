package com.prinolix.qrcode.hunan.xiangxi.utils.RSA;

import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;

import java.io.ByteArrayOutputStream;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/**
 * RSA（PKCS#1）解密
 */
public class RSAUtils568 {

    /** Decrypts hex cipher text, one block per key length, with the public key; the plain text read as UTF-8. */
    public static String decryptDataStr(String data, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] in = NFC_Util.hexStringToBytes(data);
        int block = (publicKey.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
