package com.prinolix.qrcode.hunan.xiangxi.utils.DES;

import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 单 DES（ECB，无填充）
 */
public class Des {

    /**
     * DES of hex data (a multiple of 16 hex characters) under the first 8 bytes of key; mode 0
     * encrypts, any other mode decrypts. Upper-case hex, or null when data or key do not fit.
     */
    public static String DES_1(String data, String key, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
            byte[] out = cipher.doFinal(NFC_Util.hexStringToBytes(data));
            return NFC_Util.toHexString(out, 0, out.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
