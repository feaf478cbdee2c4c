// Stand-in for the payment SDK's missing part (not served): the base of the pay screens and the pay session's
// shared values. A screen builds its views in code (the SDK's layouts are absent). The requests
// the real screens send to the pay server are not sent, so nothing is ever paid.
package com.chinaums.pppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.pppay.model.BoundCardInfo;
import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.message.UnbindCardRequest;
import com.chinaums.pppay.message.UnbindCardResponse;
import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.CouponInfo;
import com.chinaums.pppay.model.UserInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.service.RequestSender;
import com.chinaums.securitykeypad.SecurityKeyGenerator;

import java.util.ArrayList;

public class BasicActivity extends Activity {
    public static String payType = "", payMode = "", loginType = "", callerType = "", sceneType = "";
    public static String appMode, accountType, channel, amount, orderNo, lastOrderNo, tokenId, paramCodeFlag,
            returnTarget, targetPage, bindCardInfo, payCardInfo, mixPayCard;
    public static boolean isPluginMode, isThirdPartyCall, isBindCardMode, bindCardMode, bindCardOnly, needBindCard,
            cardsBound, skipLocalCache, skipSaveCards;
    public static UserInfo accountInfo, userInfo, cardInfo;
    public static CardInfo defaultCard;
    public static BoundCardInfo selectedCard;
    public static ArrayList<CardInfo> boundCards = new ArrayList<CardInfo>();
    public static ArrayList<CardInfo> cardList, bankCards, bindCardList, cachedCardList, cardListCache, mediaList,
            mixCardList, walletCardList, thirdPartyCardList;
    public static ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>(), extraCoupons = new ArrayList<CouponInfo>();
    public static ArrayList<CouponInfo> couponList, enableCouponList, usedCouponList, expiredCouponList;

    LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance().activities.add(this);
    }

    @Override
    protected void onDestroy() {
        SessionManager.getInstance().activities.remove(this);
        super.onDestroy();
    }

    /** Adds a view to the screen. */
    protected <T extends View> T add(T view) {
        if (content == null) {
            content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            setContentView(content);
        }
        content.addView(view);
        return view;
    }

    /** Opens target with the page it comes from and a status code. */
    public void go(Class<?> target, String pageFrom, String code) {
        startActivity(new Intent(this, target).putExtra("pageFrom", pageFrom).putExtra("statusCode", code));
    }

    /** Asks for the key a typed secret is encrypted with (the message BindCardCallback2 sends). */
    protected void requestKey(ResponseCallback callback) {
        UnbindCardRequest request = new UnbindCardRequest();
        request.msgType = "71000085";
        request.securityKey = new SecurityKeyGenerator().generate();
        RequestSender.send(this, request, RequestSender.Timeout.SLOW, UnbindCardResponse.class, callback);
    }

    /** A 6-digit password field; each typed digit shows one of the six dots. */
    protected EditText passwordInput(ArrayList<TextView> dots) {
        EditText input = add(new EditText(this));
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        for (int i = 0; i < 6; i++) {
            TextView dot = add(new TextView(this));
            dot.setText("*");
            dot.setVisibility(View.INVISIBLE);
            dots.add(dot);
        }
        return input;
    }

    protected String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }
}
