// Stand-in for the payment SDK's missing part (not served): shared helpers. The account values live in the "pppay"
// preferences and in AppConfig; card lists are kept as JSON.
package com.chinaums.pppay.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.chinaums.pppay.EnvironmentType;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.cache.BindCardCache;
import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.message.PaymentResponse;
import com.chinaums.pppay.message.RefundResponse;
import com.chinaums.pppay.message.TokenResponse;
import com.chinaums.pppay.model.AppConfig;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.model.SavedCardInfo;
import com.chinaums.pppay.net.message.SetPasswordResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CommonUtil {
    public static String environment = EnvironmentType.envProd;

    static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences("pppay", Context.MODE_PRIVATE);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isUnset(String s) {
        return isBlank(s) || "null".equals(s);
    }

    public static boolean isDebugMode() {
        return EnvironmentType.envTest.equals(environment);
    }

    public static boolean isNetworkAvailable(Context c, boolean showTip) {
        NetworkInfo info = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Nothing of the account is stored yet. */
    public static boolean isFirstVisit(Context c) {
        return !prefs(c).contains("accountNo");
    }

    public static boolean isActivityOnTop(Context c, String className) {
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    /** The stand-in always keeps its cache. */
    public static boolean isCacheDisabled(Context c) {
        return false;
    }

    public static boolean isSessionActive(Context c) {
        return SessionManager.getInstance().active;
    }

    /** A param code is made from a stored card seed. */
    public static boolean canUseParamCode(Context c) {
        return !isEmpty(BindCardCache.getBindCardList(c));
    }

    /** The screen has not been closed meanwhile. */
    public static boolean checkState(Context c, boolean b) {
        return !(c instanceof Activity) || !((Activity) c).isFinishing();
    }

    public static void clearCache(Context c) {
        prefs(c).edit().clear().apply();
    }

    public static void clearLocalData(Context c) {
        clearCache(c);
    }

    public static void resetLocalState(Context c) {
        clearCache(c);
    }

    /** The stored value, "" when none is stored. */
    public static String getPreference(Context c, String key) {
        return prefs(c).getString(key, "");
    }

    public static String getSavedValue(Context c, String key) {
        return getPreference(c, key);
    }

    public static String getStoredValue(Context c, String key) {
        return getPreference(c, key);
    }

    static void put(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }

    public static ArrayList<SavedCardInfo> getSavedCards(Context c) {
        String json = getPreference(c, "cardList");
        if (isEmpty(json))
            return new ArrayList<SavedCardInfo>();
        return new Gson().fromJson(json, new TypeToken<ArrayList<SavedCardInfo>>() {}.getType());
    }

    public static boolean hasValidCard(ArrayList cards) {
        return cards != null && !cards.isEmpty();
    }

    public static boolean needBindNewCard(ArrayList cards) {
        return containsUnboundCard(cards);
    }

    /** A card without a binding id is not bound yet. */
    public static boolean containsUnboundCard(ArrayList cards) {
        for (Object card : cards)
            if (isEmpty(((CardInfo) card).bindId))
                return true;
        return false;
    }

    public static boolean hasPayCode(TokenResponse r) {
        return !isEmpty(r.tokenId);
    }

    public static boolean hasPayToken(SetPasswordResponse r) {
        return r.payInfo != null;
    }

    public static boolean hasPaymentToken(PaymentResponse r) {
        return r.payInfo != null;
    }

    public static boolean isPayCodeReady(RefundResponse r) {
        return hasValidCard(r.paymentMediaList);
    }

    public static String buildCardInfo(ArrayList cards) {
        return new Gson().toJson(cards);
    }

    public static String buildCardList(ArrayList cards) {
        return buildCardInfo(cards);
    }

    public static String buildCardListInfo(ArrayList cards) {
        return buildCardInfo(cards);
    }

    public static String buildCardSummary(ArrayList cards) {
        return buildCardInfo(cards);
    }

    public static String toCardList(ArrayList cards) {
        return buildCardInfo(cards);
    }

    /** The number of the first card. */
    public static String getDefaultCard(ArrayList cards) {
        return ((CardInfo) cards.get(0)).cardNo;
    }

    public static ArrayList buildPayCardList(Context c, ArrayList cards, Object supportedBanks) {
        return new ArrayList(cards);
    }

    public static String buildPayCardInfo(Context c, PayInfo p, ArrayList cards, String s) {
        p.cardList = buildCardInfo(cards);
        return new Gson().toJson(p);
    }

    public static String buildPayConfig(Context c, PayInfo p, ArrayList cards, String s) {
        return buildPayCardInfo(c, p, cards, s);
    }

    public static String getBindCardInfo(Context c, PayInfo p, ArrayList cards, String s) {
        return buildPayCardInfo(c, p, cards, s);
    }

    public static String getMixedPayCard(Context c, PayInfo p, ArrayList cards, String s) {
        return buildPayCardInfo(c, p, cards, s);
    }

    public static String getPayCardInfo(Context c, PayInfo p, ArrayList cards, String s) {
        return buildPayCardInfo(c, p, cards, s);
    }

    public static CardInfo selectDefaultCard(Context c, PayInfo p, ArrayList cards, String count) {
        return hasValidCard(cards) ? (CardInfo) cards.get(0) : null;
    }

    public static void handleCardList(Context c, PayInfo p, ArrayList cards, String count) {
        saveBindCard(c, p, cards, count);
    }

    /** Keeps the account and its cards. */
    public static void saveBindCard(Context c, PayInfo p, ArrayList cards, String s) {
        prefs(c).edit().putString("accountNo", p.accountNo).putString("usrsysid", p.userSysId)
                .putString("cardList", buildCardInfo(cards)).apply();
    }

    public static void saveBindCards(Context c, PayInfo p, ArrayList cards, String s) {
        saveBindCard(c, p, cards, s);
    }

    public static void saveCardInfo(Context c, PayInfo p, ArrayList cards, String s) {
        saveBindCard(c, p, cards, s);
    }

    public static void savePayData(Context c, PayInfo p, ArrayList cards, String s) {
        saveBindCard(c, p, cards, s);
    }

    public static void saveUserCards(Context c, PayInfo p, ArrayList cards, String s) {
        saveBindCard(c, p, cards, s);
    }

    public static void updatePayCard(Context c, PayInfo p, ArrayList cards, String s) {
        saveBindCard(c, p, cards, s);
    }

    public static void saveCardList(Context c, ArrayList cards, String s) {
        put(c, "cardList", buildCardInfo(cards));
    }

    public static void saveCardNo(Context c, String s) {
        put(c, "cardNo", s);
    }

    public static void saveBankName(Context c, String s) {
        put(c, "bankName", s);
    }

    public static void saveUserFlag(Context c, String s) {
        put(c, "userFlag", s);
    }

    public static void updateExpiry(Context c, String s) {
        put(c, "expiry", s);
    }

    /** Makes the user of p the session's user. */
    public static void savePayInfo(PayInfo p) {
        AppConfig.accountNo = p.accountNo;
        AppConfig.userSysId = p.userSysId;
        AppConfig.userId = p.userId;
        AppConfig.userName = p.userName;
        AppConfig.certNo = p.certNo;
        AppConfig.mobile = p.mobile;
        AppConfig.mobileNo = p.mobileNo;
    }

    public static void saveToken(PayInfo p) {
        savePayInfo(p);
    }

    public static void saveTokenInfo(PayInfo p) {
        savePayInfo(p);
    }

    public static void saveUserInfo(PayInfo p) {
        savePayInfo(p);
    }

    /** Cents as yuan with two decimals. */
    public static String formatAmount(String amount, int mode) {
        if (isBlank(amount))
            return "0.00";
        return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2).toPlainString();
    }

    public static String encodeCardNum(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.NO_WRAP);
    }

    public static String encodeSeed(String s) {
        return encodeCardNum(s);
    }

    public static void showErrorDialog(Context c, String msg) {
        dialog(c, msg, c.getString(StringRes.confirm), null, null, null, true);
    }

    public static void showDialog(Context c, String msg, String button, int gravity, float textSize, boolean cancelable, ActionCallback cb) {
        dialog(c, msg, button, cb, null, null, cancelable);
    }

    public static void showConfirmDialog(Context c, String msg, String button, int gravity, float textSize, boolean cancelable, ActionCallback cb) {
        dialog(c, msg, button, cb, null, null, cancelable);
    }

    public static void showConfirmDialog(Context c, String msg, String ok, String cancel, int gravity, int textSize, boolean cancelable, ActionCallback okCb, ActionCallback cancelCb) {
        dialog(c, msg, ok, okCb, cancel, cancelCb, cancelable);
    }

    public static void showTwoButtonDialog(Context c, String msg, String left, String right, int leftColor, int rightColor, int gravity, int textSize, boolean cancelable, ActionCallback leftCb, ActionCallback rightCb) {
        AlertDialog d = dialog(c, msg, right, rightCb, left, leftCb, cancelable);
        d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(leftColor);
        d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(rightColor);
    }

    static AlertDialog dialog(Context c, String msg, String ok, ActionCallback okCb, String cancel, ActionCallback cancelCb, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(c).setMessage(msg).setCancelable(cancelable)
                .setPositiveButton(ok, click(okCb));
        if (cancel != null)
            b.setNegativeButton(cancel, click(cancelCb));
        return b.show();
    }

    static DialogInterface.OnClickListener click(final ActionCallback cb) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cb != null)
                    cb.onAction();
            }
        };
    }
}
