/*
 * Tests the wallet screens against the backend: the balance, top-up orders for each pay code, the
 * refused top-up without an amount, a refund with its records, and the service fee. Setup signs in
 * PHONE with an opening balance of 1234 fen and loads the city parameters before any screen is
 * built. next opens a screen from the intent the previous one recorded, and settled waits for a
 * screen's progress dialog to close after its request. Paid states come from setting an order's
 * status to "success" and cycling the activity from pause to resume.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import backend.standin.Accounts;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Wallet balance, top-up by each pay code, refund and its records, annual service fee. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PHONE = "13900000001";
    private BackendStandIn standIn;
    private Accounts.User user;

    @Before
    public void signIn() throws Exception {
        standIn = TestBackend.start();
        user = TestUser.signIn(standIn, PHONE);
        // 1234 fen shows as ￥ 12.34 and is also the refundable amount, 12.34元.
        user.openingBalance = 1234;
        TestUser.loadParams();
    }

    @After
    public void stop() {
        TestBackend.stop(standIn);
    }

    /** Starts the screen the activity last started, as Android would. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void click(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // Passes the child at `position` as both the position and the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns once the progress dialog is gone, meaning the screen's pending request has answered.
     */
    private static void settled(ParentActivity screen) {
        TestBackend.waitFor("reply", () -> !screen.progressIsShow());
    }

    private ActivityPayPurse openTopUp(ActivityMypurse wallet) {
        wallet.findViewById(R.id.btn_topaypurse).performClick();
        ActivityPayPurse pay = next(wallet, ActivityPayPurse.class).get();
        settled(pay);
        return pay;
    }

    private ActivityMypurse openWallet() {
        ActivityMypurse wallet = Robolectric.buildActivity(ActivityMypurse.class).setup().get();
        settled(wallet);
        return wallet;
    }

    @Test
    public void walletShowsBalanceAndAPaidTopUpRaisesIt() {
        ActivityController<ActivityMypurse> controller = Robolectric.buildActivity(ActivityMypurse.class).setup();
        ActivityMypurse wallet = controller.get();
        settled(wallet);
        assertEquals("￥ 12.34", text(wallet, R.id.tv_money));

        ActivityPayPurse pay = openTopUp(wallet);
        click(pay, R.id.gvmoney, 1);
        click(pay, R.id.gv_paytype, 1);
        pay.findViewById(R.id.btn_submit).performClick();
        // The repeated click must not place a second order; exactly one is expected below.
        pay.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor("order", () -> !standIn.orders.all().isEmpty());
        settled(pay);
        assertEquals(1, standIn.orders.all().size());
        PayOrders.Order order = standIn.orders.all().get(0);
        assertEquals(2000, order.amount);
        assertEquals("00", order.purpose);
        assertEquals(user.qrCardNo, order.cardNo);
        order.status = "success";

        controller.pause().stop().restart().start().resume();
        settled(wallet);
        // 1234 + 2000 = 3234 fen, shown as ￥ 32.34 after the paid top-up.
        assertEquals("￥ 32.34", text(wallet, R.id.tv_money));
    }

    @Test
    public void eachPayCodeHandsItsOrderToItsChannelAndItStaysUnpaid() {
        ActivityMypurse wallet = openWallet();
        // The pay codes follow gv_paytype positions 0 to 5. Each pass opens a fresh top-up screen
        // from the same wallet.
        String[] codes = {"20", "21", "22", "23", "24", "80"};
        for (int i = 0; i < codes.length; i++) {
            ActivityPayPurse pay = openTopUp(wallet);
            click(pay, R.id.gvmoney, 0);
            click(pay, R.id.gv_paytype, i);
            pay.findViewById(R.id.btn_submit).performClick();
            // Orders build up across passes, so pass i expects i + 1 orders and reads index i.
            int placed = i + 1;
            TestBackend.waitFor("order " + codes[i], () -> standIn.orders.all().size() == placed && !pay.progressIsShow());
            PayOrders.Order order = standIn.orders.all().get(i);
            assertEquals(codes[i], order.payWay);
            assertEquals(1000, order.amount);
            switch (codes[i]) {
                case "20":
                    // Code "20" is checked only through log output under this tag.
                    assertFalse(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").isEmpty());
                    break;
                case "21":
                // Codes "21" and "24" start an activity for result with "tn" set to "TN" plus the
                // merchant number. Cancelling it leaves the order unpaid.
                case "24":
                    Intent union = shadowOf(pay).getNextStartedActivityForResult().intent;
                    assertEquals("TN" + order.merchantOrderNo, union.getStringExtra("tn"));
                    shadowOf(pay).receiveResult(union, Activity.RESULT_CANCELED, null);
                    settled(pay);
                    break;
                case "23":
                    // Code "23" finishes the top-up screen.
                    assertTrue(pay.isFinishing());
                    break;
                case "80":
                    // Code "80" opens ActivityPayWeb loading the backend's /pay/ address for this
                    // order.
                    ActivityPayWeb web = next(pay, ActivityPayWeb.class).get();
                    assertEquals(standIn.url() + "/pay/" + order.merchantOrderNo,
                            shadowOf((WebView) web.findViewById(R.id.wv_pay)).getLastLoadedUrl());
                    break;
                default:
            }
            assertEquals("unpaid", order.status);
        }
        // No order was paid, so a fresh wallet still shows the opening ￥ 12.34.
        assertEquals("￥ 12.34", text(openWallet(), R.id.tv_money));
    }

    @Test
    public void topUpWithoutAmountIsRefused() {
        ActivityPayPurse pay = openTopUp(openWallet());
        // Submit is disabled until an amount is chosen. A forced click only shows the toast and
        // places no order.
        assertFalse(pay.findViewById(R.id.btn_submit).isEnabled());
        pay.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.orders.all().isEmpty());
    }

    @Test
    public void refundApplicationIsRecordedAndListed() {
        ActivityMypurse wallet = openWallet();
        wallet.findViewById(R.id.btn_refund).performClick();
        ActivityRefund refund = next(wallet, ActivityRefund.class).get();
        assertEquals("可退金额：12.34元", text(refund, R.id.tv_balance));
        ((EditText) refund.findViewById(R.id.et_refunds_amount)).setText("5");
        ((EditText) refund.findViewById(R.id.et_reason)).setText("不再乘车");
        refund.findViewById(R.id.bt_submit).performClick();
        settled(refund);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The success dialog names 1-3 working days, and its OK button finishes the refund screen.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_alert_msg)).getText().toString().contains("1-3个工作日"));
        dialog.findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(refund.isFinishing());
        assertEquals(500, standIn.refunds.all().get(0).escrowMoney);

        RefundRecordActivity records = Robolectric.buildActivity(RefundRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_record);
        TestBackend.waitFor("records", () -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out at 480 by 800 creates the RecyclerView's rows; without it
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("退款金额：5.00元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_refund_amount)).getText().toString());
        assertEquals("审核中", ((TextView) list.getChildAt(0).findViewById(R.id.tv_refund_status)).getText().toString());
    }

    @Test
    public void owedServiceFeeIsShownOrderedAndClearedWhenPaid() {
        // A fee of 1200 fen shows as 12.00元 and is ordered as 1200.
        user.fee = 1200;
        user.tips = "请缴纳2024年度服务费";
        ActivityController<ActivityPayServicecharge> controller = Robolectric.buildActivity(ActivityPayServicecharge.class).setup();
        ActivityPayServicecharge fee = controller.get();
        settled(fee);
        assertEquals("12.00元", text(fee, R.id.tv_money));
        assertEquals("请缴纳2024年度服务费", text(fee, R.id.tv_month));

        fee.findViewById(R.id.btn_submit).performClick();
        TestBackend.waitFor("order", () -> standIn.orders.all().size() == 1 && !fee.progressIsShow());
        PayOrders.Order order = standIn.orders.all().get(0);
        assertEquals("20", order.purpose);
        assertEquals(1200, order.amount);
        // The screen stays open while the order is unpaid. It finishes only once the order is
        // marked success and the screen is resumed.
        assertFalse(fee.isFinishing());

        order.status = "success";
        controller.pause().stop().restart().start().resume();
        TestBackend.waitFor("fee cleared", fee::isFinishing);
    }
}
