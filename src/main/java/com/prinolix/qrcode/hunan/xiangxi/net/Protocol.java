/*
 * Sends payment, circle, binding, refund, log and annual-verification requests to a server as text
 * frames, and turns each reply into a boolean, string, bean, list or Handler message. Every
 * request method follows the same path: check the network, join a body from map or
 * SharePreferenceData values, and put a header in front that carries the body length in hex. It
 * then appends an MD5 digest of header, body and PRIVACY_KEY, sends the frame on a new
 * SocketClientCls, reads one reply and closes the link. Send failures are mostly reported to the
 * caller's Handler as CONNECT_ERROR. RequestThridPartyPayOrder stores a random value in the static
 * sRandomPass, and RequestThirdParyPayCircle later DES-encrypts it, so the order request must run
 * first. Circle and annual replies are RSA-decrypted with a public key to obtain card commands.
 */
package com.prinolix.qrcode.hunan.xiangxi.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.IDUtils;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.ID2CardNOBean;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationAckBean;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationCmdAckBean;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationOrderAckBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SharePreferenceData;
import com.prinolix.qrcode.hunan.xiangxi.utils.CryptTool;
import com.prinolix.qrcode.hunan.xiangxi.utils.DES.Des;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;
import com.prinolix.qrcode.hunan.xiangxi.utils.NetCon_Util;
import com.prinolix.qrcode.hunan.xiangxi.utils.NumberFormat;
import com.prinolix.qrcode.hunan.xiangxi.utils.RSA.Key;
import com.prinolix.qrcode.hunan.xiangxi.utils.RSA.RSAUtils568;

import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Protocol {
    private static final String BUSINESS_CODE = "0001";
    /**
     * CITY_CODE is placed right after the six-character command prefix in every header built
     * below, and is followed by the literal "0001".
     */
    private static final String CITY_CODE = "4430";
    /**
     * Message.what value posted to the caller's Handler when a frame cannot be sent, and in some
     * methods when the reply is empty. Methods that write the literal 2 post the same value.
     */
    private static final int CONNECT_ERROR = 2;
    /**
     * The public String constants are the keys callers use in the HashMap arguments, and the keys
     * under which parsed reply fields are returned. A key missing from a request map yields null,
     * and string concatenation writes that into the frame as the text "null".
     */
    public static final String ID = "china_id";
    public static final String IMEI_NO = "imei";
    private static final int INNER_MSG_START = 1000;
    public static final String ORDERSEQ = "orderSeq";
    public static final String ORDER_AMOUNT = "orderAmount";
    public static final String ORDER_DATE = "order_date";
    public static final String ORDER_NUM = "order_num";
    public static final String ORDER_STATUS = "order_status";
    public static final String PASSWORD = "password";
    public static final String PAYTYPE = "payType";
    public static final String PHYSICS_CARDNO = "physics_cardNO";
    /**
     * Goes into the MD5 input after header and body, but is not part of the frame that is sent;
     * the login password digest also uses it.
     */
    private static final String PRIVACY_KEY = "YOUR_PRIVACY_KEY";
    public static final String PUBLEN = "pubLen";
    public static final String PUBLIC_DATA = "publicdata";
    public static final String PURCHASEINIT_DATA = "purchaseinit_data";
    public static final String REALNAME = "realname";
    public static final String SOFTVERSION = "softversion";
    public static final String STATUS_CODE = "status_code";
    public static final String STATUS_RECHARGE = "01";
    public static final String TAC_CARD = "tac";
    /**
     * DES key used only by RequestThirdPartyPayCirleCmd to encrypt sRandomPass.
     */
    private static final String THIRDPAY_KEY = "YOUR_THIRDPAY_KEY";
    public static final String USERNAME = "username";
    /**
     * Handler codes posted by RequestBindStatus: SWPCARD_ISBIND (1000, taken from INNER_MSG_START)
     * when the card is bound, and SWPCARD_NOTBIND (1001) when it is not.
     */
    private static final int SWPCARD_ISBIND = INNER_MSG_START;

    private static final int SWPCARD_NOTBIND = 1001;

    public static final String BANKCARDNO = "bank_cardNO";
    public static final String BANKTN = "bankTN";
    public static final String BUSORDERNO = "busOrderNo";
    public static final String CARDBOARDTYPE = "cardBoardType";
    public static final String CARD_AREA = "card_area";
    public static final String CARD_NUMBER = "cardNO";
    public static final String CIRCLEINIT_DATA = "circleinit";
    /**
     * Prefix of the card write command that Decrpyt assembles. It is followed by 22 characters cut
     * from the decrypted reply, which gives a 32-character command.
     */
    private static final String CIRCLE_WRITE = "805200000B";
    public static final String OLDAMOUNT = "oldAmount";
    public static final String ORDERNO = "orderNO";
    public static final String PHONENO = "phoneNO";
    public static final String PUBLISHCARDNO = "publishCardNO";
    public static final String RANDOM = "random";
    public static final String WRITE_AMOUNT = "writeAmount";

    private static final String TAG = "protocl";
    /**
     * Random value from the last successful RequestThridPartyPayOrder reply, taken from the 16
     * characters at offsets 4 to 20. It stays null until that call succeeds and is overwritten by
     * each later success. RequestThirdPartyPayCirleCmd reads it.
     */
    private static String sRandomPass;

    /**
     * 查询订单支付状态
     */
    public static boolean CheckPayStatus(Context context, SharePreferenceData shareData, Handler handler) {
        // Gathers fields from SharePreferenceData into the map that CheckPayStatusCmd reads. Order
        // number and sequence are padded to 30 characters here; padding them again in
        // CheckPayStatusCmd changes nothing, because StringToLength leaves strings of 30 or more
        // characters as they are. The charge money goes through NFC_Util.to8String after being
        // turned into its decimal text.
        HashMap<String, String> checkPayStatusMap = new HashMap<String, String>();
        String chargeMoney = NFC_Util.to8String(shareData.GetChargeMoney() + "");
        checkPayStatusMap.put(ORDERNO, StringToLength(30, shareData.GetOrderNO()));
        checkPayStatusMap.put(ORDERSEQ, StringToLength(30, shareData.GetOrderSeq()));
        checkPayStatusMap.put(ORDER_AMOUNT, chargeMoney);
        checkPayStatusMap.put(PAYTYPE, shareData.GetPayMethod());

        return CheckPayStatusCmd(context,checkPayStatusMap,handler);
    }

    /**
     * Returns true only when the reply is exactly "812100". No network, a digest failure, a failed
     * send, a short reply or any other reply gives false. Of these, only the failed send also
     * posts CONNECT_ERROR, so callers see that message only when the send itself failed.
     */
    private static boolean CheckPayStatusCmd(Context context, HashMap<String, String> checkPayStatusMap, Handler handler) {
        if (!NetCon_Util.isNetConnect(context))
        {
            return false;
        }
        // The body is a 30-character order number, a 30-character sequence, the amount and the pay
        // type. The fields have no separators, so the receiver can only split them by position,
        // and widths and order must stay as they are.
        String bodyString = StringToLength(30, checkPayStatusMap.get(ORDERNO)) + StringToLength(30, checkPayStatusMap.get(ORDERSEQ)) + checkPayStatusMap.get(ORDER_AMOUNT) + checkPayStatusMap.get(PAYTYPE);
        // Header = command prefix + CITY_CODE + "0001" + body length in lowercase hex with no
        // padding. A 100-character body gives "64", and a 10-character body gives the single digit
        // "a", so the header width changes with the body length.
        String heardString = "802044" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        // The digest covers header, body and PRIVACY_KEY. The frame that is sent carries header,
        // body and digest, but not the key.
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        // Each request uses its own SocketClientCls, and this method closes it on every path that
        // returns after this point.
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return false;
        }

        cmdString = heardString + bodyString+cmdString;
        LogUtils.e(context.getClass().getName(), "check paystatus cmd frame : " + cmdString);
        // 发送查询支付状态指令
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            handler.sendMessage(msg_connectError);
            return false;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "check paystatus cmd ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return false;
        }
        // A reply shorter than six characters is rejected before the exact comparison below.
        if (ackString.length() < 6) {
            mSocketClientCls.CloseLink();
            return false;
        }

        if (ackString.equals("812100")) {
            mSocketClientCls.CloseLink();///完成后断开连接
            return true;
        } else {
            mSocketClientCls.CloseLink();
        }
        return false;

    }

    /**
     * RSA-decrypts an annual-verification payload with the public key from Key.getPublicKey and
     * returns the decrypted text unchanged. Any exception while loading the key or decrypting
     * gives null. Unlike Decrpyt, it does not reshape the result into a card command.
     */
    private static String DecrpytAnnual(String decryptStr) {
        String DecryptStr = null;
        try {
            RSAPublicKey publicKey = Key.getPublicKey();
            LogUtils.e("PublicModulus:" + (publicKey.getModulus().toString(16))); // 限定16进制输出
            DecryptStr = RSAUtils568.decryptDataStr(decryptStr, publicKey);
            LogUtils.e(TAG, "data82 = " + DecryptStr);
        } catch (Exception e) {
            e.printStackTrace();
            DecryptStr = null;
        }
        return DecryptStr;
    }

    /**
     * Reads the versionCode of the app's own package and returns it as decimal text, so 12 gives
     * "12". If the package lookup throws NameNotFoundException, the default "1" is returned.
     */
    public static String GetCurrentVersionCode(Context context) {
        String version = "1";
        try {
            version = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        LogUtils.e(context.getClass().getName(), "===> current versioncode = " + version);
        return version;
    }

    /**
     * Parses the part of a "6300" reply that follows its 4-character code into one map per record.
     * The first two characters give the record count in decimal, and each record takes 54
     * characters: order number 30 (trimmed), card number 16, amount 8. For "02" followed by 108
     * characters, record 0 spans offsets 2 to 56 and record 1 spans 56 to 110. A count of "00"
     * gives an empty list. Nothing here catches a non-numeric count or a text shorter than the
     * count implies.
     */
    private static List<Map<String, String>> ParseThirdPartyLog(Context context, String thirdPartyLogString) {
        List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
        int maxLength = Integer.parseInt(thirdPartyLogString.substring(0, 2), 10);
        if (maxLength != 0) {
            for (int i = 0; i < maxLength; i++) {
                Map<String, String> mMap = new HashMap<String, String>();
                // startPosition is the record's offset after the 2-character count, so record i's
                // order number starts at 2 + 54*i and its amount ends at 56 + 54*i.
                int startPosition = 54 * i;
                String orderNO = thirdPartyLogString.substring(2 + startPosition, 32 + startPosition).trim();
                mMap.put(ORDERNO, orderNO);
                String bankCardNO = thirdPartyLogString.substring(32 + startPosition, 48 + startPosition);
                mMap.put(PUBLISHCARDNO, bankCardNO);
                String amount = thirdPartyLogString.substring(48 + startPosition, 56 + startPosition);
                mMap.put(ORDER_AMOUNT, amount);
                mList.add(mMap);
            }
        }
        return mList;
    }

    public static String Bind() {
        return null;
    }

    /**
     * Asks whether a card is bound to a phone and reports only through the handler. It posts
     * SWPCARD_ISBIND, with the bound phone number in the Bundle under PHONENO, when the reply
     * starts with "1801". It posts SWPCARD_NOTBIND when the reply is exactly "1800", and
     * CONNECT_ERROR when the send fails or the reply is empty. Any other reply, or no network,
     * posts nothing.
     */
    public static void RequestBindStatus(Context context, HashMap<String, String> mMap, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context))
        {
            return;
        }
        // The body is the literal "1" followed by the publish card number and the phone number
        // from mMap, with no padding.
        String bodyString = "1" + mMap.get(PUBLISHCARDNO) + mMap.get(PHONENO);
        String heardString = "807144" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";

        try {
            cmdString = CryptTool.md5Digest(macAndPrivactString);
        } catch (Exception e) {
            Log.d(TAG, "MD5计算出错，SynTransferenceStatus");
            mSocketClientCls.CloseLink();
            e.printStackTrace();
        }

        // The digest is appended to the body first and the header is put in front at send time,
        // which gives the same header, body, digest order as the other methods.
        cmdString = bodyString + cmdString;
        if (!mSocketClientCls.SendText(heardString + cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return;
        }
        LogUtils.e(context.getClass().getName(), "in bind send:" + heardString + cmdString);
        String ackString = mSocketClientCls.ReceiveText();
        if (ackString.isEmpty()) {
            LogUtils.e(context.getClass().getName(), "ack is null");
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return;
        }
        LogUtils.e(context.getClass().getName(), "in bind " + heardString + cmdString + "_" + ackString);
        // The link is closed before the reply is inspected, because nothing more is read from it.
        mSocketClientCls.CloseLink();
        // "1801" is matched as a prefix because the phone number follows it. A reply of "1801"
        // plus a space-padded number puts the number, with the spaces trimmed, into the Bundle.
        String cmdKey = ackString.substring(0, 4);
        if (cmdKey.equals("1801")) {
            Message msgBindSucc = new Message();
            msgBindSucc.what = SWPCARD_ISBIND;
            Bundle bundle = new Bundle();
            bundle.putString(PHONENO, ackString.substring(4).trim());
            msgBindSucc.setData(bundle);
            mHandler.sendMessage(msgBindSucc);
            LogUtils.e(context.getClass().getName(), "bind" + ackString.substring(4).trim() + "_" + ackString.substring(4));
        }
        if (ackString.equals("1800")) {
            Message msgBindFailed = new Message();
            msgBindFailed.what = SWPCARD_NOTBIND;
            mHandler.sendMessage(msgBindFailed);
        }

    }

    /**
     * Looks up a card number from an ID number and a real name. Returns null when there is no
     * network (after a toast), the digest fails, the send fails (CONNECT_ERROR is posted), or the
     * reply is empty or shorter than four characters. Otherwise it returns a bean: filled by
     * ID2CardNOBean.Phrase from the text after "2120" when the reply starts with that code, and
     * left as constructed for any other code.
     */
    public static ID2CardNOBean RequestCardNOByID(Context context, HashMap<String, String> inMap, Handler mHandler) {
        ID2CardNOBean mhBean = new ID2CardNOBean();
        if (!NetCon_Util.isNetConnect(context)) {
            ToastUtils.showToast(context, context.getString(R.string.network_error));
            return null;
        }

        SocketClientCls mSocketClientCls = new SocketClientCls();
        // Uppercasing means a lowercase letter in the ID, such as 'x', is sent as 'X'.
        String idNO = inMap.get(ID).toUpperCase();
        String realName = inMap.get(REALNAME);
        // IDUtils.toFullID and IDUtils.Name2Str shape the ID and the name before they are joined
        // with no separator.
        String bodyString = IDUtils.toFullID(idNO) + IDUtils.Name2Str(realName);
        String heardString = "202044" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
        String cmdString = "";
        try {
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算错误 ");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return null;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "request RequestCardNO : " + cmdString);
        // 请求根据 ID 请求卡号
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return null;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "request RequestCardNO ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return null;
        }
        if (ackString.length() < 4) {
            mSocketClientCls.CloseLink();
            return null;
        }
        // Closed once the reply is known to be at least four characters; the parsing below needs
        // only the reply string.
        mSocketClientCls.CloseLink();
        if (ackString.startsWith("2120")) {
            String CardNO = ackString.substring(4);
            mhBean.Phrase(CardNO);
            return mhBean;
        }
        return mhBean;
    }

    /**
     * Prepares a circle request from stored order data and passes it to RequestCirleCmd, returning
     * that result unchanged. The card number comes from GetPublicCardNO when isBigCard() is true,
     * and from GetSwpCardPublicNO otherwise.
     */
    public static String RequestCircle(Context context, SharePreferenceData shareData, Handler mHandler) {
        HashMap<String, String> requestCircleMap = new HashMap<String, String>();
        String publicdDataMsg = "";
        // The public data field is a fixed run of 74 'F' characters, not data read from the card.
        for (int j = 0; j < 74; j++) {
            publicdDataMsg += "F";
        }

        String chargeMoney = NFC_Util.to8String(shareData.GetChargeMoney() + "");
        String PublicCardNO = "";
        if (shareData.isBigCard()) {
            PublicCardNO = shareData.GetPublicCardNO();
        } else {
            PublicCardNO = shareData.GetSwpCardPublicNO();
        }
        requestCircleMap.put(ORDERNO, StringToLength(30, shareData.GetOrderNO()));
        requestCircleMap.put(ORDERSEQ, StringToLength(30, shareData.GetOrderSeq()));
        requestCircleMap.put(PUBLIC_DATA, publicdDataMsg);
        requestCircleMap.put(CARD_NUMBER, PublicCardNO);
        requestCircleMap.put(ORDER_AMOUNT, chargeMoney);
        requestCircleMap.put(CIRCLEINIT_DATA, shareData.GetCircleInitMsg());
        return RequestCirleCmd(context, requestCircleMap, mHandler);
    }

    /**
     * Sends the circle request and returns one of three things. Reply code "1300" gives the card
     * write command built by Decrpyt. Code "1308" gives "1308" followed by the 30-character padded
     * order number, so that result is 34 characters and can be told apart from a command by its
     * prefix. No network, a digest or send failure, a short reply or any other code gives null,
     * and a null from Decrpyt is passed through as well.
     */
    public static String RequestCirleCmd(Context context, HashMap<String, String> requestCircleMap, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context)) {
            return null;
        }
        // Body order: order number 30, sequence 30, public data, card number, amount, circle-init
        // data. Only the first two fields are padded here.
        String bodyString = StringToLength(30, requestCircleMap.get(ORDERNO)) +
                StringToLength(30, requestCircleMap.get(ORDERSEQ)) + requestCircleMap.get(PUBLIC_DATA) +
                requestCircleMap.get(CARD_NUMBER) + requestCircleMap.get(ORDER_AMOUNT) +
                requestCircleMap.get(CIRCLEINIT_DATA);
        String heardString = "800244" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return null;
        }


        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "request circle cmd frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return null;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "request circle cmd ack = " + ackString);
        if (!ackString.isEmpty() && ackString.length() >= 4) {
            String backString = ackString.substring(0, 4);
            // On a four-character string, endsWith("1300") holds only when the whole code equals
            // "1300".
            if (backString.endsWith("1300")) {


                String circleInit = ackString.substring(4);
                String publiccardCircleInit = Decrpyt(circleInit);
                mSocketClientCls.CloseLink();
                LogUtils.e(context.getClass().getName(), "circle cmd = " + publiccardCircleInit);
                return publiccardCircleInit;
            } else if (backString.startsWith("1308")) {
                mSocketClientCls.CloseLink();
                return backString + StringToLength(30, requestCircleMap.get(ORDERNO));
            }
            mSocketClientCls.CloseLink();
        } else {
            mSocketClientCls.CloseLink();
        }
        return null;
    }

    /**
     * Logs in with an IMEI, username and password over a socket that the caller supplies. The body
     * carries the MD5 of the password with PRIVACY_KEY appended, not the password itself, and the
     * frame gets a second MD5 over header, body and key. Returns true only for the exact reply
     * "1900". The socket is closed here on digest, send and short-reply failures, but not after a
     * reply of four or more characters, so in that case it stays with the caller.
     */
    public static boolean RequestLogin(Context context, HashMap<String, String> requestLoginMap, Handler mHandler, SocketClientCls mSocketClientCls) {
        if (!NetCon_Util.isNetConnect(context)) {
            return false;
        }

        // 计算用户名长度和密码的 MD5
        String passLength = Integer.toHexString(requestLoginMap.get(USERNAME).length());
        String md5passsString = (String) requestLoginMap.get(PASSWORD) + PRIVACY_KEY;
        String md5pass;
        try {
            md5pass = CryptTool.md5Digest(md5passsString);
            LogUtils.e(context.getClass().getName(), "pass md5 = " + md5pass);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return false;
        }

        // Body order is IMEI, username length in hex, username, then the password digest. A
        // 5-character name gives "5" and a 16-character name gives "10", so the width of the
        // length field varies.
        String bodyString = requestLoginMap.get(IMEI_NO) + passLength + requestLoginMap.get(USERNAME) + md5pass;
        String heardString = "807244" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return false;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "request login frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return false;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "request login ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return false;
        }
        if (ackString.length() < 4) {
            mSocketClientCls.CloseLink();
            return false;
        }

        if (!ackString.equals("1900")) {
            return false;
        }
        return true;
    }

    /**
     * RSA-decrypts a circle reply with the public key, then puts only characters 10 to 24 and 34
     * to 42 of the decrypted text behind CIRCLE_WRITE. The result is a 10 + 14 + 8 = 32-character
     * command. Any exception gives null, including a decrypted text shorter than 42 characters.
     */
    private static String Decrpyt(String decryptStr) {

        String DecryptStr = null;
        try {
            RSAPublicKey publicKey = Key.getPublicKey();
            LogUtils.e("PublicModulus:" + (publicKey.getModulus().toString(16))); // 限定16进制输出
            DecryptStr = RSAUtils568.decryptDataStr(decryptStr, publicKey);
            LogUtils.e(TAG, "data82 = " + DecryptStr);
            // 拼接圈存写卡指令
            DecryptStr = CIRCLE_WRITE + DecryptStr.substring(10, 24) + DecryptStr.substring(34, 42);
        } catch (Exception e) {
            e.printStackTrace();
            DecryptStr = null;
        }
        return DecryptStr;
    }

    /**
     * Submits a non-NFC purchase: order number, card number, amount and pay type, joined as given
     * without padding. A reply starting with "201300" returns the text after that 6-character
     * code. A reply starting with "201303" posts what = 3 to the handler and returns an empty
     * string. Everything else returns null, including no network (after a toast), a digest or send
     * failure, and replies shorter than four characters. Callers tell the "201303" case from
     * failure by "" versus null.
     */
    public static String RequestNoNFC(Context context, HashMap<String, String> purchaseRequest, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context))
        {
            ToastUtils.showToast(context, context.getString(R.string.network_error));
            return null;
        }
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String bodyString = purchaseRequest.get(ORDERNO) + purchaseRequest.get(CARD_NUMBER) +
                purchaseRequest.get(ORDER_AMOUNT) + purchaseRequest.get(PAYTYPE);
        String heardString = "201244" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;

        Log.e("YC", "MAC=" + heardString + bodyString);

        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算错误 ");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return null;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "request login frame : " + cmdString);
        Log.e("YC", "macMD5=" + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return null;
        }

        String ackString = mSocketClientCls.ReceiveText();
        Log.e("YC", "ACK=" + ackString);
        LogUtils.e(context.getClass().getName(), "request login ack = " + ackString);
        if (!ackString.isEmpty() && ackString.length() >= 4) {
            mSocketClientCls.CloseLink();
            if (ackString.startsWith("201300")) {
                ackString = ackString.substring(6);
                return ackString;
            } else if (ackString.startsWith("201303")) {
                Message msg_connectError = new Message();
                msg_connectError.what = 0x3;
                mHandler.sendMessage(msg_connectError);
                return "";
            } else {
                return null;
            }
        }
        mSocketClientCls.CloseLink();
        return null;
    }

    /**
     * Sends the pay request built from requestPayMap. Returns the whole reply when its code is
     * "1200" and the reply is at least 18 characters, or when its code is "1210" or "1211". Any
     * other outcome returns null. A null PURCHASEINIT_DATA makes it return null before any
     * connection is opened.
     */
    public static String RequestPay(Context context, HashMap<String, String> requestPayMap, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context)) {
            return null;
        }
        String publicData = requestPayMap.get(PUBLIC_DATA);
        try {
            String purchaseInit = requestPayMap.get(PURCHASEINIT_DATA);
            if (purchaseInit == null) {
                return null;
            }
            // 用消费初始化数据替换公共数据的前 4 位
            publicData = purchaseInit.substring(8, 12) + publicData.substring(4);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "purchase init data error :" + e.getMessage());
        }
        // The body joins card number, physical card number, IMEI, padded order number and
        // sequence, amount, old amount, public length, the adjusted public data, pay type and
        // circle-init data. Only the two order fields are padded.
        String bodyString = requestPayMap.get(CARD_NUMBER) + requestPayMap.get(PHYSICS_CARDNO) + requestPayMap.get(IMEI_NO)
                + StringToLength(30, requestPayMap.get(ORDERNO)) + StringToLength(30, requestPayMap.get(ORDERSEQ))
                + requestPayMap.get(ORDER_AMOUNT) + requestPayMap.get(OLDAMOUNT) + requestPayMap.get(PUBLEN) + publicData
                + requestPayMap.get(PAYTYPE) + requestPayMap.get(CIRCLEINIT_DATA);
        // Unlike the other frames, the length field here is the fixed text "00" rather than the
        // body length, and the digest is computed over that header.
        String heardString = "801044" + CITY_CODE + "0001" + "00";
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            cmdString = CryptTool.md5Digest(macAndPrivactString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return null;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(TAG, "request pay frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return null;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "request pay ack = " + ackString);
        if (!ackString.isEmpty() && ackString.length() >= 4) {
            String backString = ackString.substring(0, 4);
            if (backString.equals("1200")) {
                // A "1200" reply shorter than 18 characters is treated as malformed. "1210" and
                // "1211" replies are returned without a length check.
                if (ackString.length() < 18) {
                    LogUtils.e(context.getClass().getName(), "应答错误，长度出错");
                    mSocketClientCls.CloseLink();
                    return null;
                }
            } else if (!backString.equals("1211") && !backString.equals("1210")) {
                mSocketClientCls.CloseLink();
                return null;
            }
            LogUtils.e(context.getClass().getName(), "request pay result = " + ackString);
            mSocketClientCls.CloseLink();
            return ackString;
        }
        mSocketClientCls.CloseLink();
        return null;
    }

    /**
     * Binds a card number to a phone number and returns true only when the first four reply
     * characters are "1700". A failed send and an empty reply both post what = 2, the same value
     * as CONNECT_ERROR.
     */
    public static boolean RequestBind(Context context, HashMap<String, String> mMap, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context)) {
            return false;
        }
        String bodyString = mMap.get(CARD_NUMBER) + mMap.get(PHONENO);
        String heardString = "807044" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            cmdString = CryptTool.md5Digest(macAndPrivactString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错，SendBlindMsg");
            e.printStackTrace();
        }
        cmdString = heardString + bodyString + cmdString;
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return false;
        }

        String ack = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "send --> Ack = " + cmdString + "_" + ack);
        if (ack.isEmpty()) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            mSocketClientCls.CloseLink();
            return false;
        }

        String backString = ack.substring(0, 4);
        mSocketClientCls.CloseLink();
        if (backString.equals("1700")) {
            return true;
        } else {
            LogUtils.e(context.getClass().getName(), "--> ack other error " + backString);
            return false;
        }
    }

    /**
     * Reports a non-NFC order: order number, publish card number and amount, joined without
     * padding. Returns true only for the exact reply "201100". No network shows a toast and
     * returns false, and only a failed send posts CONNECT_ERROR.
     */
    public static boolean ReportNoNFC(Context context, HashMap<String, String> ReportMap, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context)) {
            ToastUtils.showToast(context, context.getString(R.string.network_error));
            return false;
        }
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String bodyString = (String) ReportMap.get(ORDERNO) + (String) ReportMap.get(PUBLISHCARDNO) + (String) ReportMap.get(ORDER_AMOUNT);
        String heardString = ("201044" + CITY_CODE + "0001") + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算错误 ");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return false;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "request login frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return false;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "request login ack = " + ackString);
        if (!ackString.isEmpty() && ackString.length() >= 4) {
            mSocketClientCls.CloseLink();
            if (ackString.equals("201100")) {
                return true;
            } else {
                return false;
            }
        }
        mSocketClientCls.CloseLink();
        return false;
    }

    /**
     * Requests a refund for a padded order number and sequence, an amount and a phone number.
     * Returns true only for the exact reply "1600"; a longer reply that begins with "1600" still
     * gives false, because the comparison is exact.
     */
    public static boolean Refund(Context context, HashMap<String, String> DrawMap, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context))
        {
            return false;
        }
        String bodyString = StringToLength(30, (String) DrawMap.get(ORDERNO)) + StringToLength(30, (String) DrawMap.get(ORDERSEQ)) + ((String) DrawMap.get(ORDER_AMOUNT)) + ((String) DrawMap.get(PHONENO));
        String heardString = ("808044" + CITY_CODE + "0001") + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return false;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "refund frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return false;
        }
        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "refund ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return false;
        }
        if (ackString.length() < 4) {
            mSocketClientCls.CloseLink();
            return false;
        }
        if (ackString.equals("1600")) {
            mSocketClientCls.CloseLink();
            return true;
        } else {
            mSocketClientCls.CloseLink();
            return false;
        }
    }

    /**
     * Reports the outcome of a circle write: the padded order sequence, then the TAC_CARD value
     * and a status code from the map. Returns true only for the exact reply "1500".
     */
    public static boolean SendCircleCompleteReport(Context context, HashMap<String, String> request, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context))
        {
            return false;
        }
        String bodyString = StringToLength(30, request.get(ORDERSEQ)) + request.get(TAC_CARD) + request.get(STATUS_CODE);
        String heardString = ("809044" + CITY_CODE + "0001") + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return false;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "SendCircleCompleteReport frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return false;
        }
        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "SendCircleCompleteReport ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return false;
        }
        if (ackString.length() < 4) {
            mSocketClientCls.CloseLink();
            return false;
        }
        if (ackString.equals("1500")) {
            mSocketClientCls.CloseLink();
            return true;
        } else {
            mSocketClientCls.CloseLink();
            return false;
        }
    }

    /**
     * Wraps ThirdPartyLog so the returned list is never empty. When no records come back, whether
     * from a failure or from a reply without records, a single placeholder entry built from string
     * resources is returned with the same three keys as a parsed record. Callers therefore cannot
     * tell an empty log from a failure by list size.
     */
    public static List<Map<String, String>> RequestThirdPartyLog(Context context, HashMap<String, String> Map, Handler mHandler) {
        List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
        mList = ThirdPartyLog(context, Map, mHandler);
        if (mList.isEmpty()) {
            Map<String, String> mMap = new HashMap<String, String>();
            mMap.put(ORDERNO, context.getString(R.string.sample_order));
            mMap.put(PUBLISHCARDNO, context.getString(R.string.PulbishCardNO_record));
            mMap.put(ORDER_AMOUNT, context.getString(R.string.sample_money));
            mList.add(mMap);
        }
        return mList;
    }

    /**
     * Requests the third-party payment log for one card number, which is the whole body. Returns
     * the records parsed by ParseThirdPartyLog when the reply code is "6300". Returns an empty
     * list for no network, a digest or send failure, or a short or other reply, and only the send
     * failure posts CONNECT_ERROR.
     */
    private static List<Map<String, String>> ThirdPartyLog(Context context, HashMap<String, String> requestMap, Handler mHandler) {
        List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
        if (!NetCon_Util.isNetConnect(context))
        {
            return mList;
        }
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String bodyString = requestMap.get(CARD_NUMBER);

        String heardString = "620044" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return mList;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "request login frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return mList;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "request thirdparty log ack = " + ackString);
        if (!ackString.isEmpty() && ackString.length() >= 4) {
            String backString = ackString.substring(0, 4);
            if (backString.equals("6300")) {
                mList = ParseThirdPartyLog(context, ackString.substring(4));
            }
        }
        mSocketClientCls.CloseLink();
        return mList;
    }


    /**
     * Fetches pending third-party pay orders for a card. Unlike most other methods, it posts
     * CONNECT_ERROR when there is no network as well. When the reply code is "2200", it stores the
     * random value in sRandomPass and returns one map per order. Every other outcome returns an
     * empty list and leaves sRandomPass as it was.
     */
    public static List<Map<String, String>> RequestThridPartyPayOrder(Context context, HashMap<String, String> requestMap, Handler mHandler) {
        List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
        if (!NetCon_Util.isNetConnect(context))
        {
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return mList;
        }
        String bodyString = requestMap.get(PUBLISHCARDNO) + requestMap.get(PHYSICS_CARDNO) + requestMap.get(IMEI_NO) + requestMap.get(OLDAMOUNT) + requestMap.get(PUBLEN) + requestMap.get(PUBLIC_DATA);
        String heardString = "808144" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return mList;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "refund frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return mList;
        }
        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "refund ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return mList;
        }
        if (ackString.length() < 4) {
            mSocketClientCls.CloseLink();
            return mList;
        }
        if (!"2200".equals(ackString.substring(0, 4))) {
            mSocketClientCls.CloseLink();
            return mList;
        }
        // Reply layout after "2200": a 16-character random value at offsets 4 to 20, a 2-character
        // hex count at 20 to 22 ("0A" means 10 orders), then 65-character records from offset 22.
        sRandomPass = ackString.substring(4, 20);
        int maxLength = Integer.parseInt(ackString.substring(20, 22), 16);
        // Record ii starts at 22 + 65*ii: amount 8 characters, order number 30 (trimmed), bank
        // card number 19 (trimmed), date 8. For ii = 1 the amount is read from offsets 87 to 95.
        // ORDERSEQ gets the order number too, and the requested publish card number is copied into
        // every map.
        for (int ii = 0; ii < maxLength; ii++) {
            Map mMap = new HashMap<String, String>();
            String orderAmount = ackString.substring(22 + 65 * ii, 30 + 65 * ii);
            String orderNO = ackString.substring(30 + 65 * ii, 60 + 65 * ii).trim();
            String bankCardNO = ackString.substring(60 + 65 * ii, 79 + 65 * ii).trim();
            String date = ackString.substring(79 + 65 * ii, 87 + 65 * ii);
            mMap.put(ORDER_AMOUNT, orderAmount);
            mMap.put(ORDERNO, orderNO);
            mMap.put(ORDERSEQ, orderNO);
            mMap.put(ORDER_DATE, date);
            mMap.put(BANKCARDNO, bankCardNO);
            mMap.put(PUBLISHCARDNO, requestMap.get(PUBLISHCARDNO));
            mList.add(mMap);
        }
        mSocketClientCls.CloseLink();

        return mList;
    }

    /**
     * Sends the third-party circle request. Its body is the same as RequestCirleCmd's, with the
     * DES result of sRandomPass under THIRDPAY_KEY appended, so RequestThridPartyPayOrder must
     * have filled sRandomPass earlier. A null DES result, no network, a digest or send failure, a
     * short reply or any code other than "2300" gives null. Code "2300" gives the command that
     * Decrpyt builds from the rest of the reply.
     */
    private static String RequestThirdPartyPayCirleCmd(Context context, HashMap<String, String> requestCircleMap, Handler mHandler) {
        if (!NetCon_Util.isNetConnect(context)) {
            return null;
        }
        String randomDES = Des.DES_1(sRandomPass, THIRDPAY_KEY, 0);
        LogUtils.e(context.getClass().getName(), "====> DES = " + randomDES);
        if (randomDES == null) {
            return null;
        }
        String bodyString = StringToLength(30, requestCircleMap.get(ORDERNO)) +
                StringToLength(30, requestCircleMap.get(ORDERSEQ)) + requestCircleMap.get(PUBLIC_DATA) +
                requestCircleMap.get(CARD_NUMBER) + requestCircleMap.get(ORDER_AMOUNT) +
                requestCircleMap.get(CIRCLEINIT_DATA) + randomDES;
        String heardString = "808244" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;

        Log.e("YC", "mac=" + heardString + bodyString);

        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return null;
        }


        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "request circle cmd frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg_connectError = new Message();
            msg_connectError.what = CONNECT_ERROR;
            mHandler.sendMessage(msg_connectError);
            return null;
        }

        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "request circle cmd ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return null;
        }
        if (ackString.length() < 4) {
            mSocketClientCls.CloseLink();
            return null;
        }

        if (ackString.substring(0, 4).endsWith("2300")) {
            String circleInit = ackString.substring(4);
            String publiccardCircleInit = Decrpyt(circleInit);
            mSocketClientCls.CloseLink();
            LogUtils.e(context.getClass().getName(), "circle cmd = " + publiccardCircleInit);
            return publiccardCircleInit;
        } else {
            mSocketClientCls.CloseLink();
            return null;
        }
    }

    /**
     * Same preparation as RequestCircle, with 74 'F' characters as public data and the card number
     * chosen by isBigCard(). The map then goes to the third-party command, which adds the
     * DES-encrypted random value.
     */
    public static String RequestThirdParyPayCircle(Context context, SharePreferenceData shareData, Handler mHandler) {
        HashMap<String, String> requestCircleMap = new HashMap<String, String>();
        String publicdDataMsg = "";
        for (int j = 0; j < 74; j++) {
            publicdDataMsg += "F";
        }
        String chargeMoney = NFC_Util.to8String(shareData.GetChargeMoney() + "");
        String PublicCardNO = "";
        System.out.println("----> share is big card = " + shareData.isBigCard());
        if (shareData.isBigCard()) {
            PublicCardNO = shareData.GetPublicCardNO();
        } else {
            PublicCardNO = shareData.GetSwpCardPublicNO();
        }
        System.out.println("---> cardno = " + shareData.GetPublicCardNO() + "," + shareData.GetOrderNO() + "," + publicdDataMsg + "," + PublicCardNO + "," + chargeMoney + "," + shareData.GetCircleInitMsg());
        requestCircleMap.put(ORDERNO, StringToLength(30, shareData.GetOrderNO()));
        requestCircleMap.put(ORDERSEQ, StringToLength(30, shareData.GetOrderSeq()));
        requestCircleMap.put(PUBLIC_DATA, publicdDataMsg);
        requestCircleMap.put(CARD_NUMBER, PublicCardNO);
        requestCircleMap.put(ORDER_AMOUNT, chargeMoney);
        requestCircleMap.put(CIRCLEINIT_DATA, shareData.GetCircleInitMsg());
        return RequestThirdPartyPayCirleCmd(context, requestCircleMap, mHandler);
    }

    /**
     * Right-pads a string with spaces to i characters; a string that already has i or more
     * characters is returned unchanged and never cut. StringToLength(30, "ABC") gives "ABC"
     * followed by 27 spaces. A null string throws NullPointerException at length().
     */
    private static final String StringToLength(int i, String string) {
        String tmpStr = string;
        // length() counts chars, so padding is by character count; a name in Chinese characters is
        // padded to 30 characters, not 30 bytes.
        int tmpByte = string.length();
        for (int j = 0; j < i - tmpByte; j++) {
            tmpStr = tmpStr + " ";
        }
        return tmpStr;
    }

    /**
     * Sends a fixed body with the same command prefix as SendCircleCompleteReport and returns true
     * only for the exact reply "1500". A failed send is only logged; no handler is involved.
     */
    public static boolean sockettest(Context context) {
        if (!NetCon_Util.isNetConnect(context)) {
            return false;
        }
        // The fixed body is a 30-character field followed by 8 characters, 38 in total, so the
        // header's length field becomes "26".
        String bodyString = "201507081503300000123456789012" + "12345678";
        String heardString = "809044" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            LogUtils.e(context.getClass().getName(), "mac before md5 = " + heardString + bodyString);
            cmdString = CryptTool.md5Digest(macAndPrivactString);
            LogUtils.e(context.getClass().getName(), "mac after md5 = " + cmdString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错");
            LogUtils.e(context.getClass().getName(), "md5 error");
            e.printStackTrace();
            return false;
        }

        cmdString = heardString + bodyString + cmdString;
        LogUtils.e(context.getClass().getName(), "SendCircleCompleteReport frame : " + cmdString);
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            LogUtils.e(context.getClass().getName(), "send error");
            return false;
        }
        String ackString = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "SendCircleCompleteReport ack = " + ackString);
        if (ackString.isEmpty()) {
            mSocketClientCls.CloseLink();
            return false;
        }
        if (ackString.length() < 4) {
            mSocketClientCls.CloseLink();
            return false;
        }
        if (ackString.equals("1500")) {
            mSocketClientCls.CloseLink();
            return true;
        } else {
            mSocketClientCls.CloseLink();
            return false;
        }
    }

    /**
     * Requests an annual-verification command. Any exception while building the body, such as
     * toWantLength rejecting the public data, is rethrown as an IllegalArgumentException with no
     * message. On a "9012" reply, the text after the code is stored as the error field; if that
     * text starts with "00", everything after those two characters is decrypted by DecrpytAnnual
     * and stored as the command. Every other outcome returns a bean with no fields set here, after
     * posting what = 2 for a failed send or an empty reply.
     */
    public static annualVerificationCmdAckBean annualVerificationCmdRequest(Context context, HashMap<String, String> requestcmdMap, Handler mHandler) throws IllegalArgumentException {
        annualVerificationCmdAckBean annualBean = new annualVerificationCmdAckBean();
        String bodyString;
        try {
            String data = requestcmdMap.get(PUBLIC_DATA);
            // Body: order number, IMEI, the public data passed through NumberFormat.toWantLength
            // with 91 and "F", the card number and the random value, joined with no separator.
            bodyString = requestcmdMap.get(ORDERNO) + requestcmdMap.get(IMEI_NO)
                    + NumberFormat.toWantLength(data, 91, "F", false) + requestcmdMap.get(CARD_NUMBER)
                    + requestcmdMap.get(RANDOM);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException();
        }
        String heardString = "901044" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            cmdString = CryptTool.md5Digest(macAndPrivactString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错，SendBlindMsg");
            e.printStackTrace();
        }
        cmdString = heardString + bodyString + cmdString;
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return annualBean;
        }

        String ack = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "send --> Ack = " + cmdString + "_" + ack);
        if (ack.isEmpty()) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            mSocketClientCls.CloseLink();
            return annualBean;
        }
        // A reply under six characters cannot hold the 4-character code plus the 2-character
        // status, so the bean is returned unfilled.
        if (ack.length() < 6) {
            mSocketClientCls.CloseLink();
            return annualBean;
        }
        mSocketClientCls.CloseLink();
        if (ack.startsWith("9012")) {
            try {
                String decryptStr = ack.substring(4);
                if (decryptStr.startsWith("00")) {
                    try {
                        // The error field gets the whole remainder, status plus encrypted payload,
                        // not only "00".
                        annualBean.setsError(decryptStr);
                        String Decrpyt = DecrpytAnnual(ack.substring(6));
                        annualBean.setsCmd(Decrpyt);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else annualBean.setsError(decryptStr);
                LogUtils.e(TAG, "---> in protocol annualVerificationCmdAckBean = " + annualBean.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.e(TAG, "---> in protocol annualVerificationCmdAckBean 22 = " + annualBean.toString());
        return annualBean;
    }

    /**
     * Requests an annual-verification order with the IMEI, the public data formatted as in
     * annualVerificationCmdRequest and the card number. On a "9022" reply with status "00", it
     * fills the error code (characters 4 to 6), a 30-character order number (6 to 36) and the rest
     * as the validation value. With any other status, the error code holds the whole text after
     * the code. Other outcomes return an unfilled bean; a failed send and an empty reply also post
     * what = 2.
     */
    public static annualVerificationOrderAckBean annualVerificationOrderRequest(Context context, HashMap<String, String> requestcmdMap, Handler mHandler) throws IllegalArgumentException {
        annualVerificationOrderAckBean annualBean = new annualVerificationOrderAckBean();
        String bodyString;
        try {
            String data = requestcmdMap.get(PUBLIC_DATA);
            bodyString = requestcmdMap.get(IMEI_NO) + NumberFormat.toWantLength(data, 91, "F", false) + requestcmdMap.get(CARD_NUMBER);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException();
        }
        String heardString = "902044" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        try {
            cmdString = CryptTool.md5Digest(macAndPrivactString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错，SendBlindMsg");
            e.printStackTrace();
        }
        cmdString = heardString + bodyString + cmdString;
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return annualBean;
        }

        String ack = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "send --> Ack = " + cmdString + "_" + ack);
        if (ack.isEmpty()) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            mSocketClientCls.CloseLink();
            return annualBean;
        }
        if (ack.length() < 6) {
            mSocketClientCls.CloseLink();
            return annualBean;
        }
        String backString = ack.substring(0, 4);
        mSocketClientCls.CloseLink();
        if (backString.equals("9022")) {
            String decryptStr = ack.substring(4);
            if (decryptStr.startsWith("00")) {
                try {
                    annualBean.setsErrorCode(ack.substring(4, 6));
                    // A 50-character reply yields a 14-character validation value, from 36 to 50.
                    // A reply shorter than 36 characters throws inside the try, so the error code
                    // is already set but the order number stays unset.
                    annualBean.setsOrderNO(ack.substring(6, 36));
                    annualBean.setsValidate(ack.substring(36));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else annualBean.setsErrorCode(decryptStr);
        }
        return annualBean;
    }


    /**
     * Requests annual-verification payment with order number, order sequence, formatted public
     * data, card number, amount and pay type. On a "9002" reply with status "00", it fills the
     * error code (4 to 6), an 8-character validation value (6 to 14) and the rest as the
     * transaction number. Other statuses put the whole text after the code into the error code.
     * Other outcomes return an unfilled bean, and a failed send or an empty reply also posts what
     * = 2.
     */
    public static annualVerificationAckBean annualVerificationRequest(Context context, HashMap<String, String> requestcmdMap, Handler mHandler) throws IllegalArgumentException {
        annualVerificationAckBean annualBean = new annualVerificationAckBean();
        String bodyString;
        try {
            String data = requestcmdMap.get(PUBLIC_DATA);

            bodyString = requestcmdMap.get(ORDERNO) + requestcmdMap.get(ORDERSEQ)
                    + NumberFormat.toWantLength(data, 91, "F", false) + requestcmdMap.get(CARD_NUMBER)
                    + requestcmdMap.get(ORDER_AMOUNT) + requestcmdMap.get(PAYTYPE);
            Log.e("YC", "data=" + bodyString);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException();
        }

        String heardString = "900144" + CITY_CODE + "0001" + Integer.toHexString(bodyString.length());
        String macAndPrivactString = heardString + bodyString + PRIVACY_KEY;
        SocketClientCls mSocketClientCls = new SocketClientCls();
        String cmdString = "";
        Log.e("YC", "mac=" + heardString + bodyString);
        try {
            cmdString = CryptTool.md5Digest(macAndPrivactString);
        } catch (Exception e) {
            mSocketClientCls.CloseLink();
            Log.d(TAG, "md5 计算出错，SendBlindMsg");
            e.printStackTrace();
        }
        cmdString = heardString + bodyString + cmdString;
        if (!mSocketClientCls.SendText(cmdString)) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            return annualBean;
        }

        String ack = mSocketClientCls.ReceiveText();
        LogUtils.e(context.getClass().getName(), "send --> Ack = " + cmdString + "_" + ack);
        if (ack.isEmpty()) {
            mSocketClientCls.CloseLink();
            Message msg = new Message();
            msg.what = 2;
            mHandler.sendMessage(msg);
            mSocketClientCls.CloseLink();
            return annualBean;
        }
        if (ack.length() < 6) {
            mSocketClientCls.CloseLink();
            return annualBean;
        }
        String backString = ack.substring(0, 4);
        mSocketClientCls.CloseLink();
        if (backString.equals("9002")) {
            String decryptStr = ack.substring(4);
            if (decryptStr.startsWith("00")) {
                try {
                    annualBean.setsErrorCode(ack.substring(4, 6));
                    // For a reply such as "9002" + "00" + 8 characters + "T1", the validation
                    // value is those 8 characters and the transaction number is "T1". A reply
                    // shorter than 14 characters throws here and leaves only the error code set.
                    annualBean.setsValidate(ack.substring(6, 14));
                    annualBean.setsTn(ack.substring(14));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else annualBean.setsErrorCode(decryptStr);
        }
        return annualBean;
    }
}
