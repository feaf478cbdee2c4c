package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.content.Context;
import android.content.Intent;

import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityCloudRechargeCard;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityLogin;
import com.prinolix.qrcode.hunan.xiangxi.activity.AtyCardSupplement;

/**
 * Opens the screens that the home tiles lead to.
 */
public class IntentUtils {

    /** Extra of ActivityCloudRechargeCard: true opens the social-security card recharge. */
    public static final String IS_SHEBAO = "isSheBao";

    public static void toActivityLogin(Context context) {
        context.startActivity(new Intent(context, ActivityLogin.class));
    }

    /** The retail cloud recharge card. */
    public static void toActivityCloudRechargeCard(Context context) {
        context.startActivity(new Intent(context, ActivityCloudRechargeCard.class));
    }

    /** The social-security card recharge, in the same screen. */
    public static void toActivityCloudRechargeCardForSheBao(Context context) {
        context.startActivity(new Intent(context, ActivityCloudRechargeCard.class).putExtra(IS_SHEBAO, true));
    }

    /** The card supplement by NFC. */
    public static void toAtyCardSupplement(Context context) {
        context.startActivity(new Intent(context, AtyCardSupplement.class));
    }
}
