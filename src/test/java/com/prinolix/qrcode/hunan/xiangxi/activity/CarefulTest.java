/*
 * Drives the card annual check from ActivityCareful through ActivityCardCheck: its form, its fee
 * payment and its success step, then the records list. It also covers the new-card application
 * calls and the progress detail screen. Each test starts the backend, builds ActivityCareful,
 * waits for the city parameters and signs PHONE in. The test reads the flow's progress from the
 * fragment held in fl_content. After an order's backend status changes, the activity is cycled
 * from pause to resume, and only then is the next step checked. The orders and reviews stored by
 * the backend are compared with what the screens sent.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;
import com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful.FrgCardCarefulPay;
import com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful.FrgCardCarefulSuccess;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.cardcareful.NewCardAction;
import com.prinolix.qrcode.hunan.xiangxi.net.action.cardcareful.QueryNewCardAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.QueryNewCardBean;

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

import java.util.ArrayList;

/** Annual check with its fee, its records, a new-card application and its progress. */
@RunWith(RobolectricTestRunner.class)
public class CarefulTest {
    private static final String PHONE = "13900000002";
    private BackendStandIn standIn;
    private ActivityCareful careful;

    @Before
    public void signIn() throws Exception {
        standIn = TestBackend.start();
        careful = Robolectric.buildActivity(ActivityCareful.class).setup().get();
        TestBackend.waitFor("city parameters", () -> !careful.sharePreferenceParam.getParamInfos().isEmpty());
        // Sign-in happens after the activity is built, so ActivityCareful is created while signed
        // out.
        TestUser.signIn(standIn, PHONE);
    }

    @After
    public void stop() {
        TestBackend.stop(standIn);
    }

    /**
     * Clicks a card tile and checks that the started intent targets ActivityCardCheck. It then
     * builds that activity from the intent, whose content sets the title; the old-card tile gives
     * "老人卡年检".
     */
    private ActivityController<ActivityCardCheck> openCheck(int cardId) {
        careful.findViewById(cardId).performClick();
        Intent intent = shadowOf(careful).getNextStartedActivity();
        assertEquals(ActivityCardCheck.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityCardCheck.class, intent).setup();
    }

    private static void fill(ActivityCardCheck check, String idCard, String card) {
        ((EditText) check.findViewById(R.id.et_cradcareful_name)).setText("张三");
        ((EditText) check.findViewById(R.id.et_cradcareful_idcard)).setText(idCard);
        ((EditText) check.findViewById(R.id.et_cradcareful_card)).setText(card);
    }

    /**
     * Opens the sheet behind a field and clicks row `item` in the latest dialog's ll_content. This
     * assumes that dialog is the sheet just opened.
     */
    private static void pick(ActivityCardCheck check, int sheetId, int item) {
        check.findViewById(sheetId).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_content)).getChildAt(item).performClick();
    }

    /**
     * Counting orders first lets the new order be found by index even when earlier orders exist.
     * Position 1 of lv_paytype is the channel answered later by an activity result.
     */
    private PayOrders.Order payByUnionPay(ActivityCardCheck check) {
        int placed = standIn.orders.all().size();
        ((ListView) check.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 1);
        check.findViewById(R.id.btn_submit_pay).performClick();
        // Waiting for the progress dialog as well ensures the activity for result is recorded
        // before the caller reads it.
        TestBackend.waitFor("fee order", () -> standIn.orders.all().size() == placed + 1 && !check.progressIsShow());
        return standIn.orders.all().get(placed);
    }

    /**
     * The current step of the check flow is whatever fragment sits in fl_content; callers test its
     * class.
     */
    private static Object step(ActivityCardCheck check) {
        return check.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void annualCheckFeeIsOrderedShownPaidOnlyOnceItsOrderIsPaidAndListed() {
        ActivityController<ActivityCardCheck> controller = openCheck(R.id.iv_old_card);
        ActivityCardCheck check = controller.get();
        assertEquals("老人卡年检", text(check, R.id.tv_title_text));
        // The form takes the short number 12345678, while the fee order below carries
        // 4111010312345678.
        fill(check, "11010519491231002X", "12345678");
        // Row 0 of the area sheet and row 2 of the type sheet make the confirmation name this
        // card's 吉首市老年卡.
        pick(check, R.id.tv_cardrechargearea, 0);
        pick(check, R.id.tv_cardrechargetype, 2);
        check.findViewById(R.id.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString().contains("12345678的吉首市老年卡"));
        confirm.findViewById(R.id.btn_pos).performClick();
        // The fee step is ready once FrgCardCarefulPay is shown and loading has ended. tv_amount
        // shows "10" yuan while the order carries 1000 fen.
        TestBackend.waitFor("fee", () -> step(check) instanceof FrgCardCarefulPay && !check.progressIsShow());
        assertEquals("10", text(check, R.id.tv_amount));

        PayOrders.Order first = payByUnionPay(check);
        assertEquals("04", first.purpose);
        assertEquals(1000, first.amount);
        assertEquals("4111010312345678", first.cardNo);
        // The fee order points back, through platOrderId, to the review that the submit created.
        assertEquals(standIn.reviews.all().get(0).plateOrderId, first.request.get("platOrderId").getAsString());
        Intent unionPay = shadowOf(check).getNextStartedActivityForResult().intent;
        // A cancelled result keeps the pay step. Stopping and resuming while the order is still
        // unpaid keeps it there as well.
        shadowOf(check).receiveResult(unionPay, Activity.RESULT_CANCELED, null);
        assertTrue(step(check) instanceof FrgCardCarefulPay);
        controller.pause().stop().restart().start().resume();
        TestBackend.waitFor("unpaid", () -> !check.progressIsShow());
        assertTrue(step(check) instanceof FrgCardCarefulPay);

        PayOrders.Order second = payByUnionPay(check);
        // Marking the second order paid and then cycling the activity moves the flow to
        // FrgCardCarefulSuccess.
        standIn.orders.order(second.merchantOrderNo).status = "success";
        controller.pause().stop().restart().start().resume();
        TestBackend.waitFor("success", () -> step(check) instanceof FrgCardCarefulSuccess);
        assertEquals("办理成功", text(check, R.id.tv_title_text));

        ActivityCardCarefulrecords records = Robolectric.buildActivity(ActivityCardCarefulrecords.class).setup().get();
        ListView list = records.findViewById(R.id.lv_records);
        // Exactly one record is expected, the check just paid. getView builds the row directly,
        // with no layout pass.
        TestBackend.waitFor("records", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("4111010312345678", text(row, R.id.tv_record_cardno));
        // 1000 fen is shown as 10.00元 after the title and a full-width space.
        assertEquals("老人卡年检　10.00元", text(row, R.id.tv_record_amount));
        assertEquals("已缴费", text(row, R.id.tv_record_status));
    }

    @Test
    public void invalidIdNumberIsRefused() {
        ActivityCardCheck check = openCheck(R.id.iv_student_card).get();
        // This number differs from the accepted one only in its last character. The refusal toast
        // appears at once, and no review reaches the backend.
        fill(check, "110105194912310021", "4111010212345678");
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.reviews.all().isEmpty());
    }

    @Test
    public void newCardApplicationShowsItsProgress() {
        // reply collects the list given to the success callbacks. The failure callbacks do
        // nothing, so a failure leaves reply empty and the wait below never succeeds.
        final ArrayList<String> reply = new ArrayList<>();
        new NewCardAction(careful, new NewCardAction.Inter_newcard() {
            public void onNewCardSucces(ArrayList<String> list) {
                reply.addAll(list);
            }

            public void onNewCardFaild(String message) {
            }
        }).sendNormalAction("front", "back", "李四", PHONE, "11010519491231002X");
        TestBackend.waitFor("application", () -> !reply.isEmpty());
        // The application reply starts with "01".
        assertEquals("01", reply.get(0));
        reply.clear();
        new QueryNewCardAction(careful, new QueryNewCardAction.Inter_querynewcard() {
            public void onQueryNewCardSucces(ArrayList<String> list) {
                reply.addAll(list);
            }

            public void onQueryNewCardFaild(String message) {
            }
        }).sendAction();
        TestBackend.waitFor("progress", () -> !reply.isEmpty());
        // Element 2 of the query reply is JSON parsed into QueryNewCardBean. Its first application
        // is passed to the detail screen as the "data" extra.
        QueryNewCardBean bean = (QueryNewCardBean) JsonComomUtils.parseAllInfo(reply.get(2), new QueryNewCardBean());
        QueryNewCardBean.NewCardApplyListBean application = bean.getNewCardApplyList().get(0);

        ActivityCardProgressDetail detail = Robolectric.buildActivity(ActivityCardProgressDetail.class,
                new Intent(careful, ActivityCardProgressDetail.class).putExtra("data", application)).setup().get();
        // The plate number starts with "XK"; the name, message and review state come from the
        // application made above.
        assertTrue(text(detail, R.id.tv_aty_cardprogress_plateNo).startsWith("XK"));
        assertEquals("李四", text(detail, R.id.tv_aty_cardprogress_name));
        assertEquals("已提交", text(detail, R.id.tv_cardprogress_msg));
        assertEquals("未审核", text(detail, R.id.tv_check_progress));
    }
}
