/*
 * Encrypts and decrypts strings with RSA through the BouncyCastle provider, using single-block
 * PKCS#1 v1.5 padding and cutting longer data into blocks whose outputs are joined end to end.
 * Plaintext is handled as UTF-8 and ciphertext as Base64 text, and keys arrive as Base64 strings:
 * private keys in PKCS#8 form, public keys in X.509 form. Signing encrypts the
 * HashAlgorithms.sha1Str string of the content with one key of a pair. Checking decrypts the
 * signature with the other key and compares the result with a fresh hash of the content. Each of
 * the four cipher methods registers the provider itself, so callers need no set-up call.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RsaEncryptUtil {

    public static final String KEY_ALGORITHM = "RSA";
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
    public static final String PROVIDER = "BC";

    /**
     * NONE makes each doFinal call a single RSA operation, and PKCS#1 v1.5 padding takes at least
     * 11 bytes of each block, which sets the encrypt chunk size below.
     */
    public static final String PADDING = "RSA/NONE/PKCS1Padding";

    private static final String PUBLIC_KEY = "rsa_public_key";
    private static final String PRIVATE_KEY = "rsa_private_pkcs8";

    /**
     * 117 is 128 minus the 11 padding bytes, the most plaintext one block of a 1024-bit key holds;
     * plaintext is cut into chunks of at most this many bytes.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * 128 bytes is one ciphertext block of a 1024-bit key, so decryption reads the decoded input
     * in 128-byte slices; keys used with this class are therefore expected to be 1024-bit.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;

    /**
     *
     * @param strEncodeArg      解密前的字符串
     * @param strDecodeArg      解密的密码（私钥,必须是 PKCS8）
     * @return                  解密后明文字符串
     * @throws Exception        NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException
     *                           InvalidKeyException, IOException,
     *                          IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException
     */
    public static String decryptByPrivateKey(String strEncodeArg, String strDecodeArg)
                                            throws Exception {
        // Adding a provider that is already installed leaves the provider list unchanged, so
        // repeating this on every call is harmless; without it, getInstance with "BC" throws
        // NoSuchProviderException.
        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = Cipher.getInstance(PADDING, PROVIDER);
        // The key string must be Base64 PKCS#8; getPrivateKey throws for any other encoding, and
        // that exception propagates out of this method.
        cipher.init(Cipher.DECRYPT_MODE, getPrivateKey(strDecodeArg));
        byte[] encryptedData = Base64.decode(strEncodeArg);
        byte[] decryptedData = null;
        int inputLen = encryptedData.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // doFinal resets the cipher after each call, so the same cipher decrypts each slice
        // independently; e.g. 256 decoded bytes give calls at offsets 0 and 128, and the loop
        // stops when offSet reaches 256. Empty input skips the loop and yields an empty string.
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        decryptedData = out.toByteArray();
        out.close();

        // Blocks are joined before decoding, so a multi-byte UTF-8 character split across two
        // blocks is still decoded correctly.
        return new String(decryptedData, "UTF-8");
    }

    /**
     * Runs the same block loop as decryptByPrivateKey, but with an X.509 public key, which
     * reverses encryptByPrivateKey; doCheckByPublicKey uses it to open signatures from
     * signByPrivateKey.
     */
    public static String decryptByPublicKey(String strEncodeArg, String strDecodeArg)
            throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = Cipher.getInstance(PADDING, PROVIDER);
        cipher.init(Cipher.DECRYPT_MODE, getPublicKey(strDecodeArg));
        byte[] encryptedData = Base64.decode(strEncodeArg);
        byte[] decryptedData = null;
        int inputLen = encryptedData.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        decryptedData = out.toByteArray();
        out.close();

        return new String(decryptedData, "UTF-8");
    }
    /**
    * 验签
    * @param content   原文... ...
    * @param signature  签名(base64)
    * @param key        私钥(base64)
    * @return           结果
    *   true :  验签通过
    *   false : 验签不通过,或操作异常
    ************************************************************************************/
    public static boolean doCheckByPrivateKey(String content, String signature, String key){
        // Starts false, so a wrong key, malformed Base64 or any other exception reports a failed
        // check instead of throwing; only an exact match with the hash string returns true.
        boolean result = false;
        String shaResut = HashAlgorithms.sha1Str(content);
        try{
            // Pairs with signBypublicKey: that signature was encrypted with the public key, so the
            // matching private key recovers the hash string.
            String decryStr = decryptByPrivateKey(signature, key);
            result = shaResut.equals(decryStr);
        }catch (Exception exp){
            exp.printStackTrace();
        }
        return result;
    }

    public static boolean doCheckByPublicKey(String content, String signature, String key){
        boolean result = false;
        String shaResut = HashAlgorithms.sha1Str(content);
        try{
            // Pairs with signByPrivateKey, whose private-key encryption of the hash is reversed
            // here with the public key.
            String decryStr = decryptByPublicKey(signature, key);
            result = shaResut.equals(decryStr);
        }catch (Exception exp){
            exp.printStackTrace();
        }
        return result;
    }
    /**
     * 加密
     * @param strEncodeArg      加密字符串
     * @param strDecodeArg      加密的密码（私钥）
     * @return                  加密后（并经过 base64）的字符串
     * @throws Exception        NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
     *                          InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException
     ****************************************************************************************/
    public static String encryptByPrivateKey(String strEncodeArg, String strDecodeArg)
                                                throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = Cipher.getInstance(PADDING,PROVIDER);
        // Whatever is encrypted with the private key can be decrypted by anyone holding the public
        // key; signByPrivateKey relies on this.
        cipher.init(Cipher.ENCRYPT_MODE, getPrivateKey(strDecodeArg));
        byte[] ret = strEncodeArg.getBytes("UTF-8");
        //分段加密
        int inputLen = ret.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Example with a 1024-bit key: a 300-byte input is cut into 117, 117 and 66 bytes, and
        // each chunk becomes a 128-byte block, so 384 bytes are Base64-encoded.
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(ret, offSet,MAX_ENCRYPT_BLOCK);
            } else {
                // Empty input never enters the loop, so the result is the Base64 form of zero
                // bytes.
                cache = cipher.doFinal(ret, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return new String(Base64.encode(encryptedData));
    }

    /**
     * 加密
     * @param strEncodeArg      数据
     * @param strDecodeArg      公钥
     * @return                  字符串
     * @throws Exception        NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException,
     *                          InvalidKeyException, IllegalBlockSizeException, BadPaddingException, InvalidKeySpecException
     ****************************************************************************************/
    public static String encryptByPublicKey(String strEncodeArg, String strDecodeArg)
            throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = Cipher.getInstance(PADDING,PROVIDER);
        // This output can be opened only by decryptByPrivateKey with the matching PKCS#8 key; main
        // runs that round trip.
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(strDecodeArg));
        byte[] ret = strEncodeArg.getBytes("UTF-8");
        //分段加密
        int inputLen = ret.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(ret, offSet,MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(ret, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return new String(Base64.encode(encryptedData));
    }

    /**
     * 私钥转化
     * @param strPrivatKey          私钥（base64）
     * @return                      私钥
     * @throws Exception            NoSuchAlgorithmException,InvalidKeySpecException
     */
    private static Key getPrivateKey(String strPrivatKey)
                                        throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(strPrivatKey);
        // KeyFactory comes from the default providers, not from BC; the decoded bytes must be a
        // PKCS#8 DER structure, otherwise generatePrivate throws InvalidKeySpecException.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key key = keyFactory.generatePrivate(keySpec);
        return key;
    }

    /**
     *
     * @param strPubKey     公钥
     * @return              公钥
     * @throws Exception    NoSuchAlgorithmException,InvalidKeySpecException
     */
    private static Key getPublicKey(String strPubKey) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decode(strPubKey);
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure; a bare PKCS#1 RSA
        // public key is rejected with InvalidKeySpecException.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        Key key = keyFactory.generatePublic(keySpec);
        return key;
    }

    /*************************************************************************************/
    public static void main(String[] args) {
        String destStr = null,decodeStr = null;
        try {
            // Round trip: encrypt a fixed text with the built-in public key, then decrypt the
            // result with a private key.
            String publicKe = RsaEncryptUtil.getStringPublicKey();
            destStr = encryptByPublicKey("123456",publicKe);
            System.out.println("----> str = \n " + destStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The if governs only the next try statement, so decryption is tried only when encryption
        // produced text; the third try runs regardless.
        if(destStr != null)
        try {
            decodeStr = decryptByPrivateKey(destStr,"YOUR_RSA_PRIVATE_KEY_PKCS8");
            System.out.println("----> decode str =  \n" + decodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String testStr = "tnWA9DBqVzW/9i0BjddC7Ce5/7VdvafrW9kiAgxa01a2HTfs6oviMteHCYLJPDmYNWioMVvir9vTJLk/7WKaZYsBqXy4vm3EMBlscbSsYWfGzpLLciZp6j9P2v0CXNbVA6z6Gs5z2Sc8yBpGXcfNX1pwR7ZlQ5hu0lYmCaJPkBs=";
            // Decrypts a fixed Base64 ciphertext with the built-in public key, the same path
            // doCheckByPublicKey takes.
            String strDecode = decryptByPublicKey(testStr,getStringPublicKey());
            System.out.println("----> decode str =  \n" + strDecode+"\\");

        } catch (Exception ex){
            ex.printStackTrace();
        }
        return;
    }

    /**
     * 私钥弄签
     * @param src           字符串
     * @param privateKey    私钥(base64)
     * @return              签名串
     */
    public static String signByPrivateKey(String src, String privateKey){
        //1.计算hash值
        System.out.println("----------> src = " + src);
        // Only the hash string is encrypted, so a long src does not make the signature any longer
        // than the hash needs.
        String shaStr = HashAlgorithms.sha1Str(src);
        System.out.println("----------> hash = " + shaStr);
        //2.私钥加密做验证用的的 成
        String encodeStr = "";
        try{
            encodeStr = encryptByPrivateKey(shaStr, privateKey);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return encodeStr;
    }

    /**
     * 公钥签名
     * @param src               字符串
     * @param publicKey         公钥（base64）
     * @return                  签名串
     */
    public static String signBypublicKey(String src, String publicKey){
        //1.计算hash值
        String shaStr = HashAlgorithms.sha1Str(src);
        //2.公钥加密 hash 值
        String encodeStr = "";
        try{
            // Encrypted with the public key, so only doCheckByPrivateKey with the matching private
            // key can verify it; returns "" on failure, as signByPrivateKey does.
            encodeStr = encryptByPublicKey(shaStr, publicKey);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return encodeStr;
    }


    /**
     * Takes the content itself as Base64, decodes it with the platform default charset and checks
     * the signature against that text; a null str or any failure gives false, and the boxed result
     * is never null.
     */
    public static Boolean signCheckByPublicKey(String str, String publicKey, String sign){
        boolean result = false;
        if(str != null){
            try{
                byte[] strBytes = Base64.decode(str);
                String strTmp = new String(strBytes);
                System.out.println("---------> str base64 =" + strTmp);
                result = doCheckByPublicKey(strTmp,sign,publicKey);
            }catch (Exception exp){
                exp.printStackTrace();
            }
        }
        return result;
    }

    public static String getStringPublicKey()throws Exception{
        // getPublicKey parses this string, so it must stay Base64 X.509.
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5xk65URWr9CjhrNA6+JXnVvC4v/ubS3JZTXHnclrhkYKvnKup0EmN3W1DrY4K6YT5YHG5RwWP+tL8N1Ijim+t8PEqQ0RTIvQMJE+zFLWFXrhjFsxjOu15PbscoJ0Xui0e4BSNu18GE1GwlPqZ6QpL4u7qOPSv4B3zOxi4BovaXQIDAQAB";
        return publicKey;
    }
}
