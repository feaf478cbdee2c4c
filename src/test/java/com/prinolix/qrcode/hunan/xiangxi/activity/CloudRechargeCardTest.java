/*
 * Covers cloud-card recharge for two tiles on ActivityMain's home tab. Setup signs in, builds
 * ActivityMain, idles the main looper, accepts the privacy dialog and waits for the city
 * parameters. charge opens a tile's ActivityCloudRechargeCard and checks that its card-number
 * history matches the backend's list for PHONE. It then has a bad number refused and orders 20
 * yuan. It cancels the payment result, marks the order paid and resumes the screen to get the
 * success toast. The test calls charge once per kind and checks that the ordered numbers and the
 * history grow in order.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;

import backend.standin.BackendStandIn;
import backend.standin.PayOrders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Retail and social-security cloud-card recharge from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class CloudRechargeCardTest {
    private static final String PHONE = "13900000010";
    private BackendStandIn standIn;
    private ActivityMain main;
    private ActivityCloudRechargeCard screen;

    @Before
    public void start() throws Exception {
        standIn = TestBackend.start();
        TestUser.signIn(standIn, PHONE);
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Runs pending main-looper work so the privacy dialog read next is already showing.
        shadowOf(getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        ((CheckBox) privacy.findViewById(R.id.cb_privacy)).setChecked(true);
        privacy.findViewById(R.id.btn_pos).performClick();
        TestBackend.waitFor("city parameters", () -> !main.sharePreferenceParam.getParamInfos().isEmpty());
    }

    @After
    public void stop() {
        TestBackend.stop(standIn);
    }

    /**
     * The card field's autocomplete adapter holds numbers charged before; it is null until loaded.
     */
    private ListAdapter history() {
        return ((AutoCompleteTextView) screen.findViewById(R.id.et_bus_card)).getAdapter();
    }

    /**
     * Both card fields get the same number, so only the number itself can cause a refusal.
     */
    private void submit(String card) {
        ((EditText) screen.findViewById(R.id.et_bus_card)).setText(card);
        ((EditText) screen.findViewById(R.id.et_bus_card1)).setText(card);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    private static void toast(Activity screen, int text) {
        TestBackend.waitFor(screen.getString(text), () -> screen.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the tile's screen, has `refused` refused, orders 20 yuan for `card` by UnionPay: unpaid, then paid. */
    private PayOrders.Order charge(int tile, String title, String refused, String card) {
        main.findViewById(tile).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<ActivityCloudRechargeCard> controller = Robolectric.buildActivity(ActivityCloudRechargeCard.class, intent).setup();
        screen = controller.get();
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title_text)).getText().toString());
        TestBackend.waitFor("history", () -> history() != null);
        // The history count must equal the backend's list for PHONE: 0 before the first charge and
        // 1 before the second.
        assertEquals(standIn.chargeHistory.cards(PHONE).size(), history().getCount());
        submit(refused);
        assertEquals(screen.getString(R.string.cloudrecharge_toast_cardnoerror), ShadowToast.getTextOfLatestToast());

        GridView amounts = screen.findViewById(R.id.gv_money);
        // Position 1 of gv_money is 20 yuan, ordered as 2000 fen.
        amounts.performItemClick(amounts.getChildAt(1), 1, 1);
        ((RecyclerView) screen.findViewById(R.id.rv_pay_type)).getChildAt(1).performClick();
        int placed = standIn.orders.all().size();
        submit(card);
        TestBackend.waitFor("order", () -> standIn.orders.all().size() > placed && !screen.progressIsShow());
        PayOrders.Order order = standIn.orders.all().get(placed);
        Intent unionPay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("TN" + order.merchantOrderNo, unionPay.getStringExtra("tn"));
        shadowOf(screen).receiveResult(unionPay, Activity.RESULT_CANCELED, null);
        toast(screen, R.string.cloudrecharge_toast_cloud_failed);

        order.status = "success";
        // Once the order is paid, cycling the screen through pause and resume brings the success
        // toast.
        controller.pause().stop().restart().start().resume();
        toast(screen, R.string.cloudrecharge_toast_cloud_success);
        assertEquals("02", order.purpose);
        assertEquals(2000, order.amount);
        assertEquals("21", order.payWay);
        // The request's cardArea is "0105" for both kinds.
        assertEquals("0105", order.request.get("cardArea").getAsString());
        return order;
    }

    @Test
    public void eachCardKindIsCheckedOrderedUnpaidAndOncePaidListed() {
        PayOrders.Order retail = charge(R.id.ll_tabcloudrechargecard, "零售购卡充值", "123456", "1234567");
        // The retail number typed as 1234567 is ordered as 4821402101234567, while the history
        // shows it as typed.
        assertEquals("4821402101234567", retail.cardNo);
        TestBackend.waitFor("listed", () -> history().getCount() == 1);
        assertEquals("1234567", history().getItem(0));

        PayOrders.Order sheBao = charge(R.id.ll_tabshebaocloudrechargecard, "社保卡云充卡", "123456789", "A12345678");
        // The social-security number is ordered unchanged, and the backend history lists both
        // numbers in charge order.
        assertEquals("A12345678", sheBao.cardNo);
        assertEquals(Arrays.asList("4821402101234567", "A12345678"), standIn.chargeHistory.cards(PHONE));
    }
}
