package com.prinolix.qrcode.hunan.xiangxi.utils.RSA;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

/**
 * 服务器 RSA 公钥：socket 应答中的圈存、年票指令由服务器私钥加密，此处解密。
 */
public class Key {
    /** TEST KEY made for this build and the backend stand-in (which holds its private half); not a real server's key. */
    private static final String MODULUS = "a75bd336e336ada4b06f5699b03c9de5b8a21b006f4a751f87ba47fe279aeb7d"
            + "1c8ba507efb79da1f6e7326a5c3a7852d6912763e314d43fa55c729a57301747c34a69ec17505c12375177877be5a60f"
            + "ff586d2e58d745cb3d251edcf20dc6d2672d176c94375521100f0b4149bc6f7b27a6d8bf546ed2d5724edd408c4f4feb";
    private static final String EXPONENT = "10001";

    public static RSAPublicKey getPublicKey() throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(new BigInteger(MODULUS, 16), new BigInteger(EXPONENT, 16)));
    }
}
