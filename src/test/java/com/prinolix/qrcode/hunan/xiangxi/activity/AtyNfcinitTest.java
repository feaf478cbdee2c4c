/*
 * Exercises the NFC card screen end to end under Robolectric. Each test starts the backend from
 * TestBackend, turns on the shadowed NFC adapter and permissions, builds AtyNfcinit and waits for
 * the city parameters. A card tap delivers a tag intent, and the screen starts SerNfc_DF1002.
 * Robolectric only records that service, so the test must build and run it itself, then poll the
 * views until the card fields appear. From there the amount grid, the gateway check, AtyPay and
 * the supplement screen run in order, while the test reads the backend's orders and sets their
 * status to stand for payment.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static com.prinolix.qrcode.hunan.xiangxi.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.standin.BackendStandIn;
import backend.standin.PayOrders;
import card.standin.CardSimulator;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SerNfc_DF1002;
import com.prinolix.qrcode.hunan.xiangxi.nfc.ShadowCardIsoDep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The NFC read screen, the amount choice, the gateway's card check and the top-up's pay step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class AtyNfcinitTest {
    private BackendStandIn standIn;
    private Application app;
    private ActivityController<AtyNfcinit> screen;
    /**
     * Holds every service built by tap or by the supplement step, so tearDown can destroy each
     * one; otherwise they would outlive the test.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void nfcOn() throws Exception {
        standIn = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The hardware flag, the system feature and the enabled state are all set before setup(),
        // so the adapter already looks present and on when the activity is created.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.NFC, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(AtyNfcinit.class, new Intent(app, AtyNfcinit.class)).setup();
        // setup() returns before the parameters arrive; this wait keeps later steps from running
        // against an empty parameter list.
        waitFor("city parameters", () -> !screen.get().sharePreferenceParam.getParamInfos().isEmpty());
    }

    @After
    public void tearDown() {
        // Services are destroyed first and the screen next, and the backend is stopped last, after
        // everything that used it.
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        screen.destroy();
        TestBackend.stop(standIn);
    }

    /** Taps the card, runs the service the screen asks for and waits for the card info. */
    private void tap(CardSimulator card) {
        // The tag reaches the activity as a new intent. The activity then asks for the read
        // service, which Robolectric only records as a started-service intent.
        screen.newIntent(ShadowCardIsoDep.tagIntent(card));
        // getNextStartedService takes that recorded intent. create() and startCommand(0, 1) run
        // the read with flags 0 and start id 1.
        services.add(Robolectric.buildService(SerNfc_DF1002.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1));
        // Both conditions are needed. On a second tap the balance view already exists from the
        // first card, so only the card-number check proves the new card was read.
        waitFor("the card info", () -> text(R.id.tv_cardbalance) != null
                && text(R.id.tv_cardno).endsWith(card.cardNo));
    }

    private String text(int id) {
        TextView view = screen.get().findViewById(id);
        // Null while the view is not in the current layout, so waitFor can poll before the card
        // info is inflated.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Submit on the card info leads to the amount choice. The grid counts as ready only once its
     * four cells exist, because the tests click by position.
     */
    private void toAmounts() {
        screen.get().findViewById(R.id.btn_submit).performClick();
        waitFor("the amounts", () -> screen.get().findViewById(R.id.gvmoney) != null
                && ((GridView) screen.get().findViewById(R.id.gvmoney)).getChildCount() == 4);
    }

    private void waitForToast(String text) {
        // Compares only the latest toast, so it also passes if the newest toast already had this
        // text.
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cardIsReadCheckedPaidAndThenLoadedBySupplement() {
        TestUser.signIn(standIn, "13800000000");
        // The balance 1234 is in fen and is shown as 12.34 yuan (1234 / 100).
        CardSimulator card = new CardSimulator("1A2B3C4D", "4430021012345678", 1234);
        // Registering the card number lets the gateway check accept it. The student card in the
        // second test is never added and is refused.
        standIn.socket.addCard(card.cardNo);
        tap(card);
        assertEquals("普通卡", text(R.id.tv_cardtype));
        assertEquals("卡号：4430021012345678", text(R.id.tv_cardno));
        assertEquals("余额：12.34元", text(R.id.tv_cardbalance));

        toAmounts();
        assertEquals("余额：12.34元", text(R.id.tv_balance));
        GridView amounts = screen.get().findViewById(R.id.gvmoney);
        // Position 2 of the four amounts is 50 yuan, which reaches the gateway as "5000".
        amounts.performItemClick(amounts.getChildAt(2), 2, 2);
        assertEquals("充值金额：50.00元", text(R.id.tv_selectmoneynotice));
        screen.get().findViewById(R.id.btn_submit).performClick();
        waitFor("the pay screen", () -> shadowOf(screen.get()).peekNextStartedActivity() != null);
        // The first recorded check holds the card number and the amount in fen.
        assertArrayEquals(new String[]{card.cardNo, "5000"}, standIn.gateway.checks.values().iterator().next());

        // the pay step: ordered unpaid, and once the test marks it paid, told so
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(AtyPay.class.getName(), next.getComponent().getClassName());
        final AtyPay pay = Robolectric.buildActivity(AtyPay.class, next).setup().get();
        assertEquals("卡号：4430021012345678", ((TextView) pay.findViewById(R.id.tv_cardno)).getText().toString());
        assertEquals("充值金额：50.00元", ((TextView) pay.findViewById(R.id.tv_amount)).getText().toString());
        GridView ways = pay.findViewById(R.id.gv_paytype);
        // Position 1 of the pay-type grid starts an activity for result whose "tn" extra is "TN"
        // plus the merchant order number.
        ways.performItemClick(ways.getChildAt(1), 1, 1);
        pay.findViewById(R.id.btn_submit).performClick();
        // Also waiting for the progress dialog to close makes sure the activity for result has
        // been recorded before it is read.
        waitFor("the order", () -> !standIn.orders.all().isEmpty() && !pay.progressIsShow());
        PayOrders.Order order = standIn.orders.all().get(0);
        assertEquals(Arrays.asList("04", card.cardNo, 5000, "unpaid"), Arrays.asList(order.purpose, order.cardNo, order.amount, order.status));
        Intent unionPay = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals("TN" + order.merchantOrderNo, unionPay.getStringExtra("tn"));
        // A cancelled result gives the failure toast. The paid toast comes only after the backend
        // order is set to "success" and an OK result arrives.
        shadowOf(pay).receiveResult(unionPay, Activity.RESULT_CANCELED, null);
        waitForToast(pay.getString(R.string.cloudrecharge_toast_cloud_failed));
        order.status = "success";
        shadowOf(pay).receiveResult(unionPay, Activity.RESULT_OK, null);
        waitForToast(pay.getString(R.string.atypay_paid));

        // 补登 on the same card writes the paid amount
        ActivityController<AtyCardSupplement> supplementScreen = Robolectric.buildActivity(AtyCardSupplement.class, new Intent(app, AtyCardSupplement.class)).setup();
        final AtyCardSupplement supplement = supplementScreen.get();
        // The supplement screen gets its own tag intent and its own service run, which fills
        // list_order with pending loads for this card.
        supplementScreen.newIntent(ShadowCardIsoDep.tagIntent(card));
        services.add(Robolectric.buildService(SerNfc_DF1002.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1));
        waitFor("the pending load", () -> supplement.findViewById(R.id.list_order) != null
                && ((ListView) supplement.findViewById(R.id.list_order)).getChildCount() > 0);
        shadowOf((ListView) supplement.findViewById(R.id.list_order)).clickFirstItemContainingText(order.merchantOrderNo);
        supplement.findViewById(R.id.btn_submit).performClick();
        // 1234 + 5000 = 6234: the paid 50 yuan has been written onto the card.
        waitFor("the load", () -> card.balance() == 1234 + 5000);
    }

    @Test
    public void unknownCardTypeAndRefusedCheckAreShown() {
        // The app treats this card's type as unknown, so submit is refused with a toast before any
        // amount is offered.
        tap(new CardSimulator("0A0B0C0D", "4430031099990000", 800));
        assertEquals("未知卡种", text(R.id.tv_cardtype));
        screen.get().findViewById(R.id.btn_submit).performClick();
        waitForToast("此卡类型不支持空圈");

        // This card is not registered with addCard, so the gateway check after the amount step
        // refuses it.
        tap(new CardSimulator("0E0F1011", "4430041055550000", 0));
        assertEquals("学生卡", text(R.id.tv_cardtype));
        toAmounts();
        screen.get().findViewById(R.id.btn_submit).performClick();
        waitForToast("卡号不存在，当前卡不可充值");
    }
}
