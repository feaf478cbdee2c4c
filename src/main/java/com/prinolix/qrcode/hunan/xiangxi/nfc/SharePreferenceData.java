/*
 * Keeps NFC card, order, payment and balance-loading state for the app in one private
 * SharedPreferences file, behind typed getters and setters. Each setter opens an editor, writes
 * one key and returns the result of a synchronous commit. Each getter reads that key back with a
 * fixed fallback when nothing is stored. Some setters check their input first and throw before
 * anything is written. A few setters derive extra values: saving public info also extracts and
 * stores the issued card number, and list values pass through Gson as JSON text.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.annualRecircleOrderBean;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every Get/Set pair meets only through the shared preference keys below, so a value saved through
 * one instance is visible to any other instance opened on the same file.
 */
public class SharePreferenceData {
    /**
     * Name of the preferences file opened by the constructor; changing it makes every value saved
     * earlier unreachable.
     */
    public final static String SHAREDATA = "SHAREDATA";

    //卡信息
    public final static String KEY_NFC_CARDRECORD = "KEY_NFC_CARDRECORD";          //卡交易记录
    public final static String KEY_NFC_CARD_BASE_INFO = "KEY_NFC_CARD_BASE_INFO";     //基本信息区域
    public final static String KEY_NFC_CARD_PUBLIC_INFO = "KEY_NFC_CARD_PUBLIC_INFO"; //公共交易信息区
    public final static String KEY_NFC_CARD_PUBLIC_CARDNO = "KEY_NFC_CARD_PUBLIC_CARDNO";//公共信息中的发行卡号
    public final static String KEY_NFC_CARD_BALANCE = "KEY_NFC_CARD_BALANCE";     //卡余额
    /**
     * The stored key text is NFC_CARDNO, not the field name, so data already on a device is found
     * only under that exact string.
     */
    public final static String KEY_NFC_CARDNO = "NFC_CARDNO";    //物理卡号
    private final static String KEY_CARDTYPE = "KEY_CARDTYPE";    //卡类型

    public final static String KEY_SWPCARD_PUBLICCARDNO = "KEY_SWPCARD_PUBLICCARDNO";//SWP卡公共信息中的发行卡号

    public final static String KEY_TERMIANLCODE = "KEY_TERMIANLCODE";          //终端code
    public final static String KEY_CARD_TAC = "KEY_CARD_TAC";                //卡返回的tac码

    //购、充值相关
    public final static String KEY_CHARGE_MONEY = "KEY_CHARGE_MONEY";         //充值金额
    /**
     * The stored key text is KEY_PAY_ORDERSEQ, which differs from the field name; renaming the
     * field is harmless, but changing the string orphans saved sequence numbers.
     */
    public final static String KEY_PAY_ORDERDEQ = "KEY_PAY_ORDERSEQ";         //流水号
    public final static String KEY_PAY_ORDERNO = "KEY_PAY_ORDERNO";            //订单号
    public final static String KEY_BUS_ORDERNO = "KEY_BUS_ORDERNO";            //订单号
    public final static String KEY_ORDER_STATUS = "KEY_ORDER_STATUS";            //支付状态

    //余额圈存相关
    public static final String KEY_CIRCLE_INITMSG = "KEY_CIRCLE_INITMSG";      //圈存初始化返回的数据
    private final static String KEY_RECIRCLE_FROMBACK = "KEY_RECIRCLE_FROMBACK";    //是否由后台返回圈存
    private final static String KEY_PURCHASE_INITMSG = "KEY_PURCHASE_INITMSG";        //消费初始化返回的数据

    public final static String KEY_THIRDPAY_MSG = "KEY_THIRDPAY_MSG";    //各个第三方返回数据
    public final static String KEY_ISBIGCARD = "KEY_ISBIGCARD"; //是否为大额卡
    public final static String KEY_BANKID = "KEY_BANKID";     //余额圈存-银行ID
    public final static String KEY_BANKTN = "KEY_BANKTN";     //余额圈存-银行TN

    public final static String KEY_COMMONURL_HEAD = "KEY_COMMONURL_HEAD"; //请求服务器对接url头
    public final static String KEY_PAYMTHOD = "KEY_PAYMTHOD";   //支付方式
    private final SharedPreferences share;
    /**
     * Length of the all-'F' default returned by both GetBaseInfo and GetPublicInfo when those
     * areas were never saved.
     */
    private static final int PUBLICINFO_LEN = 90;

    //随机数与求和码
    private final static String KEY_RANDOM_CODE = "KEY_RANDOM_CODE";
    private final static String KEY_SUM_CODE = "KEY_SUM_CODE";
    private final static String KEY_DDF_TYPE = "KEY_DDF_TYPE";

    //年票圈存订单记录
    private static final String KEY_ANNUAL_RECIRCLEORDER="KEY_ANNUAL_RECIRCLEORDER";
    //年票新公共信息
    private static final String KEY_ANNUAL_PUBLICINFO_NEW="KEY_ANNUAL_PUBLICINFO_NEW";

    /**
     * Opens the file in MODE_PRIVATE and fails fast on a null context, so the share field is set
     * for the life of the object.
     */
    public SharePreferenceData(Context c) {
        if (c == null){
            throw new NullPointerException("context cannot be null!");
        }
        this.share = c.getSharedPreferences(SHAREDATA, Context.MODE_PRIVATE);
        LogUtils.e(SharePreferenceData.class.getName(),"create sharepreferences!");
    }

    /**
     * Takes characters 24 through 39 of the public-info string, 16 in all, and saves them as the
     * issued card number. For example, a 90-character string yields its 25th to 40th characters.
     * Input shorter than 40 characters throws StringIndexOutOfBoundsException, and null input
     * throws NullPointerException.
     */
    private void PrasePublicInfo(String publicInfo){
        String cardno = publicInfo.substring(24, 40);
        SavePublishCardNO(cardno);
    }

    /**
     * Removes every key in the file at once, including the terminal code and URL head, so
     * afterwards each getter returns its built-in default or null.
     */
    public boolean ClearData() {
        SharedPreferences.Editor editor = share.edit();
        editor.clear();
        return editor.commit();
    }

    public String GetBankID(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_BANKID, null);
    }

    public String GetBankTN(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_BANKTN, null);
    }

    /**
     * Builds a string of 90 'F' characters as the fallback, so callers always get a 90-character
     * value even before any card has been read.
     */
    public String GetBaseInfo() {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");

        String str = "";
        for (int i = 0; i < PUBLICINFO_LEN; i++)
            str += "F";
        return share.getString(KEY_NFC_CARD_BASE_INFO, str);
    }

    public String GetBusOrderNO(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_BUS_ORDERNO, "fake-6789012345678901234567890");
    }

    /**
     * The balance is stored as text by SaveCardBalance and parsed back here. For example, "1500"
     * gives 1500. A missing key, an empty string or non-numeric text such as "12.5" gives 0, and
     * the parse failure is only logged.
     */
    public int GetCardBalance() {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        int b = 0;
        String bal = share.getString(KEY_NFC_CARD_BALANCE, "");
        if (!"".equals(bal)) {
            try {
                b = Integer.parseInt(bal);
            } catch (NumberFormatException ex) {
                LogUtils.e(SharePreferenceData.class.getName(),"获取充值金额失败！！！");
            }
        }
        return b;
    }

    public String GetCardTac() {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_CARD_TAC, null);
    }

    /**
     * Parses the text written by SaveChargeMoney, which stores it unchecked. An empty, missing or
     * non-integer value therefore returns 0 instead of throwing.
     */
    public int GetChargeMoney() {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        int b = 0;
        String bal = share.getString(KEY_CHARGE_MONEY, "");
        if (!"".equals(bal)) {
            try {
                b = Integer.parseInt(bal);
            } catch (NumberFormatException ex) {
                LogUtils.e(SharePreferenceData.class.getName(),"获取充值金额失败！！！");
            }
        }
        return b;
    }

    /**
     * An empty stored string and a missing key both come back as null, so callers only need a null
     * check before using the initialization response.
     */
    public String GetCircleInitMsg(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        String res = share.getString(KEY_CIRCLE_INITMSG, "");
        if ("".equals(res))
            return null;
        return res;
    }

    public String GetCommonUrlHead(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_COMMONURL_HEAD, null);
    }

    public String GetOrderNO(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_PAY_ORDERNO, "fake-6789012345678901234567890");
    }

    public String GetOrderSeq(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_PAY_ORDERDEQ, "fake-6789012345678901234567890");
    }

    public String GetOrderStatus(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_ORDER_STATUS, "PAYSUCCESS");
    }

    public String GetPayMethod(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_PAYMTHOD, "00");
    }

    /**
     * Falls back to a fixed eight-character value, matching the eight-character form that
     * SavePhysicCardNO always stores.
     */
    public String GetPhysicCardNO(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_NFC_CARDNO, "12345678");
    }

    public String GetPublicCardNO(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_NFC_CARD_PUBLIC_CARDNO, "1234567890123456");
    }

    /**
     * Same 90-'F' fallback as GetBaseInfo, so a public-info string read here always has the length
     * that PrasePublicInfo needs to slice out the card number.
     */
    public String GetPublicInfo() {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        String str = "";
        for (int i = 0; i < PUBLICINFO_LEN; i++) {
            str += "F";
        }
        return share.getString(KEY_NFC_CARD_PUBLIC_INFO, str);
    }

    /**
     * Like GetCircleInitMsg, maps both an empty and a missing value to null.
     */
    public String GetPurchaseInitMsg(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        String res = share.getString(KEY_PURCHASE_INITMSG, "");
        if ("".equals(res))
            return null;
        return res;
    }

    public boolean GetRecircle_FromBackFlag(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getBoolean(KEY_RECIRCLE_FROMBACK, false);
    }

    /**
     * Decodes the JSON array written by SaveRecord. A missing or empty key gives a new empty list,
     * but if null was saved, the stored JSON text null decodes back to null.
     */
    public List<String> GetRecord(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");

        List<String> lst = new ArrayList<>();
        String str = share.getString(KEY_NFC_CARDRECORD, "");
        if (!"".equals(str))
            lst = new Gson().fromJson(str, new TypeToken<List<String>>() {}.getType());

        return lst;
    }

    public String GetSwpCardPublicNO(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_SWPCARD_PUBLICCARDNO, "2234567890123456");
    }


    public String GetTermianlcode(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_TERMIANLCODE, "100000000001");
    }

    /**
     * Decodes the JSON written by SaveThirdPayMsg into a list of string maps, each being one
     * stored record. An absent key yields an empty list; malformed JSON makes Gson throw.
     */
    public List<Map<String,String>> GetThirdPayMsg(){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");

        List<Map<String,String>> lst = new ArrayList<>();
        String str = share.getString(KEY_THIRDPAY_MSG, "");
        if (!"".equals(str))
            lst = new Gson().fromJson(str, new TypeToken<List<Map<String,String>>>() {}.getType());

        return lst;
    }

    public boolean SaveBankID(String bankid){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_BANKID, bankid);
        return editor.commit();
    }

    public boolean SaveBankTN(String bankTN){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_BANKTN, bankTN);
        return editor.commit();
    }

    public boolean SaveBaseInfo(String data){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        // Appending an empty string turns a null argument into the literal text "null" instead of
        // removing the key.
        editor.putString(KEY_NFC_CARD_BASE_INFO, data + "");
        return editor.commit();
    }

    public boolean SaveBusOrderNO(String order){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_BUS_ORDERNO, order + "");
        return editor.commit();
    }

    /**
     * Stored as decimal text, so 1500 becomes "1500". GetCardBalance must parse it back, and a
     * negative value round-trips unchanged.
     */
    public boolean SaveCardBalance(int balance) {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_NFC_CARD_BALANCE, balance + "");
        return editor.commit();
    }

    public boolean SaveCardTac (String tac) {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_CARD_TAC, tac);
        return editor.commit();
    }

    /**
     * The amount is written as given, without validation; a null argument is passed straight to
     * putString.
     */
    public boolean SaveChargeMoney(String money) {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_CHARGE_MONEY, money);
        return editor.commit();
    }

    public boolean SaveCircleInitMsg(String msg){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_CIRCLE_INITMSG, msg);
        return editor.commit();
    }

    public boolean SaveCommonUrlHead(String url){
        if (url == null || !url.startsWith("http"))
            throw new IllegalArgumentException("url can not be null and must start with http!");

        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_COMMONURL_HEAD, url);
        return editor.commit();
    }

    public boolean SaveOrderNO(String order){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_PAY_ORDERNO, order + "");
        return editor.commit();
    }

    public boolean SaveOrderSeq(String seq){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_PAY_ORDERDEQ, seq + "");
        return editor.commit();
    }

    public boolean SaveOrderStatus(String status){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_ORDER_STATUS, status + "");
        return editor.commit();
    }

    public boolean SavePayMethod(String method){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        // Only a non-null two-character code such as "01" is accepted; "1" or "001" throws
        // IllegalArgumentException before any write.
        if (!(this.share != null && method != null && 2 == method.length()))
            throw new IllegalArgumentException("payMethod can not be null and must be len == 2");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_PAYMTHOD, method);
        return editor.commit();
    }

    /**
     * Null or empty input throws NullPointerException rather than IllegalArgumentException. Longer
     * numbers keep only their first 8 characters, so "1234567890AB" is stored as "12345678".
     * Shorter ones go through NFC_Util.to8String.
     */
    public boolean SavePhysicCardNO(String cardno){
        if (!(cardno != null && !cardno.isEmpty()))
            throw new NullPointerException("cardno can not be null or empty");
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        if (cardno.length() < 8)
            editor.putString(KEY_NFC_CARDNO, NFC_Util.to8String(cardno));
        else
            editor.putString(KEY_NFC_CARDNO, cardno.substring(0,8));
        return editor.commit();
    }

    /**
     * Writes the full public-info area and then extracts the issued card number from it.
     */
    public boolean SavePublicInfo(String data) {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_NFC_CARD_PUBLIC_INFO, data + "");
        // Runs before this editor commits, so the card number is committed in its own editor
        // first. A short or null string throws here, and then the public info itself is never
        // saved.
        PrasePublicInfo(data);
        return editor.commit();
    }

    /**
     * Writes the card number with "" prepended, so null is stored as the text "null". The value is
     * also logged.
     */
    public boolean SavePublishCardNO(String cardno){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_NFC_CARD_PUBLIC_CARDNO, "" + cardno);
        LogUtils.e("---------> 发行卡号：" + cardno);
        return editor.commit();
    }

    public boolean SavePurchaseInitMsg(String msg){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_PURCHASE_INITMSG, msg);
        return editor.commit();
    }

    public boolean SaveRecircle_FromBackFlag(boolean b){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(KEY_RECIRCLE_FROMBACK, b);
        return editor.commit();
    }

    /**
     * The list is stored as one JSON string under a single key, so each call replaces the whole
     * record list rather than appending to it.
     */
    public boolean SaveRecord(List<String> record){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");

        String jsonStr = new Gson().toJson(record);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_NFC_CARDRECORD, jsonStr);
        return editor.commit();
    }

    /**
     * Kept under its own key, separate from the issued card number saved by SavePublishCardNO, and
     * given its own default in GetSwpCardPublicNO.
     */
    public boolean SaveSwpCardPublicNO(String cardno){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_SWPCARD_PUBLICCARDNO, "" + cardno);
        LogUtils.e("---------> 发行卡号：" + cardno);
        return editor.commit();
    }

    /**
     * The code must be exactly 12 characters, the same length as the GetTermianlcode default.
     * Anything else, including null, throws before the stored code is touched.
     */
    public boolean SaveTerminalCode(String code){
        if (!(code != null && 12 == code.length()))
            throw new IllegalArgumentException("terminalcode can not be null and must be 12 len!");
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_TERMIANLCODE, code);

        LogUtils.e(SharePreferenceData.class.getName(),"--------> 终端号：" + code);
        return editor.commit();
    }

    /**
     * Serializes the whole list to JSON and overwrites the previous one; GetThirdPayMsg reads it
     * back with the matching generic type.
     */
    public boolean SaveThirdPayMsg(List<Map<String,String>> msg){
        if (share == null)
            throw new NullPointerException("get sharepreference error!");

        String jsonStr = new Gson().toJson(msg);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_THIRDPAY_MSG, jsonStr);
        return editor.commit();
    }

    /**
     * Read back by isBigCard, which treats a missing key as false.
     */
    public boolean SetIsBigCard(boolean isBigCard) {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(KEY_ISBIGCARD, isBigCard);
        return editor.commit();
    }

    //返回年票圈存订单
    public List<annualRecircleOrderBean> getAnnualRecircleOrder(){
        // The list is stored as JSON under one key. An absent value returns an empty list, and the
        // bean type must stay compatible with Gson, or reading it back fails.
        if (share==null)
            throw new NullPointerException("get sharepreference error!");
        List<annualRecircleOrderBean> records = new ArrayList<>();
        String str = share.getString(KEY_ANNUAL_RECIRCLEORDER, "");
        if (!"".equals(str))
            records = new Gson().fromJson(str, new TypeToken<List<annualRecircleOrderBean>>() {}.getType());

        return records;
    }

    //返回发行方式，默认1002
    public String getDDFtype()
    {
        // Returns DDF1002 when nothing was saved. Since saveDDFtype accepts only the four DDF
        // constants, a stored value is always one of them.
        if (share==null)
            throw new NullPointerException("get sharepreference error!");
        return share.getString(KEY_DDF_TYPE, DDF1002);
    }

    //获取年票新公共信息
    public String getKeyAnnualPublicinfoNew()throws NullPointerException{
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        // Unlike most getters here, the fallback is an empty string, not null, so callers must
        // test for emptiness.
        return share.getString(KEY_ANNUAL_PUBLICINFO_NEW,"");
    }

    //返回随机数
    public String getRandomCode()throws NullPointerException{
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        // Falls back to a fixed eight-character value when nothing was saved.
        return share.getString(KEY_RANDOM_CODE, "12345678");
    }

    //返回求和码
    public String getSumCode()throws NullPointerException
    {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        // Falls back to a fixed eight-character value when nothing was saved.
        return share.getString(KEY_SUM_CODE, "12345678");
    }

    public boolean isBigCard() {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        return share.getBoolean(KEY_ISBIGCARD, false);
    }

    //保存年票新公共信息
    public boolean saveAnnualPublicInfoNew(String annual2Public)throws NullPointerException
    {
        // Stored as given, with no length or null check.
        if (share== null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor =share.edit();
        editor.putString(KEY_ANNUAL_PUBLICINFO_NEW,annual2Public);
        return editor.commit();
    }

    //保存年票圈存订单
    public boolean saveAnnualRecircleOrder(List<annualRecircleOrderBean> recircleOrders) {
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        // The whole list is rewritten on each call, so to add one order, read the list with
        // getAnnualRecircleOrder, append, then save it back.
        String jsonStr = new Gson().toJson(recircleOrders);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_ANNUAL_RECIRCLEORDER, jsonStr);
        return editor.commit();
    }

    /**
     * 保存发行方式：0105、1002、1003、1004，其他值抛出IllegalArgumentException
     */
    public boolean saveDDFtype(String oderType) throws IllegalArgumentException {
        // Switching on a null String throws NullPointerException before any case is tested. For
        // example, "1002" falls through to the break and is stored, while "2001" throws
        // IllegalArgumentException.
        switch (oderType){
            case DDF0105:
            case DDF1002:
            case DDF1003:
            case DDF1004:
                break;
            default:
                throw new IllegalArgumentException();
        }
        // Validation comes first, so a rejected type never reaches the editor and the previous
        // value stays in place.
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_DDF_TYPE, oderType);
        return editor.commit();
    }

    //保存随机数
    public boolean saveRandomCode(String randomCode) throws NullPointerException
    {
        // Stored unchecked; getRandomCode falls back to its default only while the key is absent.
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_RANDOM_CODE, randomCode);
        return editor.commit();
    }

    //保存求和码
    public boolean saveSumCode(String sumCode) throws NullPointerException{
        // Stored unchecked, in the same way as saveRandomCode.
        if (share == null)
            throw new NullPointerException("get sharepreference error!");
        SharedPreferences.Editor editor = share.edit();
        editor.putString(KEY_SUM_CODE, sumCode);
        return editor.commit();
    }

    //发行方式（1002）
    public static final String DDF1002="1002";
    //发行方式（0105）
    public static final String DDF0105="0105";
    //发行方式（1003）
    public static final String DDF1003="1003";
    //发行方式（1004）
    public static final String DDF1004="1004";

}
