/*
 * Runs the static Protocol requests against a back end that TestBackend starts fresh for each
 * test. Each test checks both what a call returns and the order and card records it changes on the
 * socket side. setUp registers CARD with the back end and seeds the application's
 * SharePreferenceData with the big-card flag, the card number and a circle-init reply, which the
 * calls taking share depend on. A Handler on the main looper collects the what code of every
 * Message that Protocol posts. Each test chains its calls in the order a real flow needs: query
 * the order, confirm payment, fetch the load command, then report completion.
 */
package com.prinolix.qrcode.hunan.xiangxi.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import backend.standin.BackendStandIn;
import backend.standin.SocketProtocol;

import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationAckBean;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationCmdAckBean;
import com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans.annualVerificationOrderAckBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SharePreferenceData;
import com.prinolix.qrcode.hunan.xiangxi.utils.NFC_Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    /**
     * Card number registered with the back end and saved as the publish card number; the same
     * digits also sit inside PUBLIC.
     */
    private static final String CARD = "4430021012345678";
    /**
     * Public-file data sent as PUBLIC_DATA; its 64 characters give a PUBLEN of
     * Integer.toHexString(64), which is "40".
     */
    private static final String PUBLIC = "0000000000000000000000004430021012345678202301012030010100009000";
    private BackendStandIn standIn;
    private GYDZApplication app;
    private SharePreferenceData share;
    /**
     * What codes in arrival order; the handler runs on the main looper, so an entry appears only
     * after a test idles that looper.
     */
    private final List<Integer> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(msg.what);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A new back end per test keeps orders, cards and logins from leaking between tests;
        // tearDown stops it.
        standIn = TestBackend.start();
        standIn.socket.addCard(CARD);
        app = GYDZApplication.getInstance();
        share = app.getSharedata();
        share.SetIsBigCard(true);
        share.SavePublishCardNO(CARD);
        // Stored so that the pay request below can send it back as CIRCLEINIT_DATA.
        share.SaveCircleInitMsg("00000064000101009A1B2C3D11223344");
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    /** The failed-load query of SerNFCBase, pay status, load, completion report and refund. */
    @Test
    public void onlineLoadFollowsTheOrderState() {
        HashMap<String, String> pay = new HashMap<>();
        pay.put(Protocol.CARD_NUMBER, CARD);
        pay.put(Protocol.PHYSICS_CARDNO, "A1B2C3D4");
        pay.put(Protocol.IMEI_NO, NFC_Util.GetIMEI(app));
        pay.put(Protocol.ORDERNO, "O1");
        pay.put(Protocol.ORDERSEQ, "O1");
        pay.put(Protocol.ORDER_AMOUNT, "00000000");
        pay.put(Protocol.OLDAMOUNT, "00000064");
        pay.put(Protocol.PURCHASEINIT_DATA, "000000640001");
        pay.put(Protocol.PUBLEN, Integer.toHexString(PUBLIC.length()));
        pay.put(Protocol.PUBLIC_DATA, PUBLIC);
        pay.put(Protocol.PAYTYPE, "00");
        pay.put(Protocol.CIRCLEINIT_DATA, share.GetCircleInitMsg());
        // With no paid, uncompleted order for the card, RequestPay answers the bare code 1210.
        assertEquals("1210", Protocol.RequestPay(app, pay, handler));

        // The order below is registered under this same stored number, so CheckPayStatus and
        // RequestCircle, which take share, find it through these values.
        share.SaveOrderNO("20240105093000100000000001");
        share.SaveOrderSeq("20240105093000100000000001");
        share.SaveChargeMoney("1000");
        // The order starts unpaid, so the payment check is false and no load command comes back
        // until its status becomes success.
        SocketProtocol.Order order = standIn.socket.addOrder(share.GetOrderNO(), CARD, 1000, "00", "load");
        assertFalse(Protocol.CheckPayStatus(app, share, handler));
        assertNull(Protocol.RequestCircle(app, share, handler));

        order.status = "success";
        assertTrue(Protocol.CheckPayStatus(app, share, handler));
        // Once the order is paid, RequestPay switches to 1211, followed by the order number
        // left-aligned in 30 characters and a fixed ten-digit tail.
        assertEquals("1211" + String.format("%-30s", order.orderNo) + "0000100000", Protocol.RequestPay(app, pay, handler));
        String apdu = Protocol.RequestCircle(app, share, handler);
        // The load command is checked by shape only: a fixed head, then fourteen digits, then
        // eight hex characters.
        assertTrue(apdu, apdu.matches("805200000B\\d{14}[0-9A-F]{8}"));

        HashMap<String, String> report = new HashMap<>();
        report.put(Protocol.ORDERSEQ, share.GetOrderSeq());
        report.put(Protocol.TAC_CARD, "11223344");
        report.put(Protocol.STATUS_CODE, Protocol.STATUS_RECHARGE);
        // Reporting completion with the card's TAC stores that TAC on the order. Afterwards
        // RequestCircle answers 1308 with the padded order number, and RequestPay falls back to
        // 1210.
        assertTrue(Protocol.SendCircleCompleteReport(app, report, handler));
        assertEquals("11223344", order.tac);
        assertEquals("1308" + String.format("%-30s", order.orderNo), Protocol.RequestCircle(app, share, handler));
        assertEquals("1210", Protocol.RequestPay(app, pay, handler));
        assertTrue(Protocol.sockettest(app));

        // A second order exercises Refund: it is refused while the order is unpaid, and accepted
        // and marked refunded once the status is success.
        SocketProtocol.Order other = standIn.socket.addOrder("O2", CARD, 2000, "00", "load");
        HashMap<String, String> refund = new HashMap<>();
        refund.put(Protocol.ORDERNO, "O2");
        refund.put(Protocol.ORDERSEQ, "O2");
        refund.put(Protocol.ORDER_AMOUNT, "00002000");
        refund.put(Protocol.PHONENO, "13800000000");
        assertFalse(Protocol.Refund(app, refund, handler));
        other.status = "success";
        assertTrue(Protocol.Refund(app, refund, handler));
        assertTrue(other.refunded);
    }

    /** Third-party orders with their random number, the load that returns it DES-encrypted, and the log. */
    @Test
    public void thirdPartyLoadAndLog() {
        // A paid third-party order of 500 with pay type 03; the listing returns amounts as eight
        // zero-padded digits, so 500 reads 00000500.
        standIn.socket.addOrder("T1", CARD, 500, "03", "third").status = "success";
        HashMap<String, String> request = new HashMap<>();
        request.put(Protocol.PUBLISHCARDNO, CARD);
        request.put(Protocol.PHYSICS_CARDNO, "A1B2C3D4");
        request.put(Protocol.IMEI_NO, NFC_Util.GetIMEI(app));
        request.put(Protocol.OLDAMOUNT, "00000064");
        request.put(Protocol.PUBLEN, Integer.toHexString(PUBLIC.length()));
        request.put(Protocol.PUBLIC_DATA, PUBLIC);
        List<Map<String, String>> orders = Protocol.RequestThridPartyPayOrder(app, request, handler);
        assertEquals(1, orders.size());
        assertEquals("T1", orders.get(0).get(Protocol.ORDERNO));
        assertEquals("00000500", orders.get(0).get(Protocol.ORDER_AMOUNT));

        share.SaveOrderNO("T1");
        share.SaveOrderSeq("T1");
        share.SaveChargeMoney("500");
        // The stored order fields select T1 for the load command; only the command's fixed head is
        // checked.
        String apdu = Protocol.RequestThirdParyPayCircle(app, share, handler);
        assertTrue(apdu, apdu.startsWith("805200000B"));

        HashMap<String, String> report = new HashMap<>();
        report.put(Protocol.ORDERSEQ, "T1");
        report.put(Protocol.TAC_CARD, "55667788");
        report.put(Protocol.STATUS_CODE, Protocol.STATUS_RECHARGE);
        // After the completion report, the order shows in the card's log and drops out of the open
        // third-party orders, so the repeat listing is empty.
        assertTrue(Protocol.SendCircleCompleteReport(app, report, handler));
        HashMap<String, String> log = new HashMap<>();
        log.put(Protocol.CARD_NUMBER, CARD);
        assertEquals("T1", Protocol.RequestThirdPartyLog(app, log, handler).get(0).get(Protocol.ORDERNO));
        assertTrue(Protocol.RequestThridPartyPayOrder(app, request, handler).isEmpty());
    }

    /** A top-up without NFC is refused above the balance limit and reported once paid. */
    @Test
    public void topUpWithoutNfc() {
        // With a balance of 99000, a 2000 top-up would make 101000 and is refused, while 1000
        // makes 100000 and passes.
        standIn.socket.card(CARD).balance = 99000;
        HashMap<String, String> request = new HashMap<>();
        request.put(Protocol.ORDERNO, "N1");
        request.put(Protocol.CARD_NUMBER, CARD);
        request.put(Protocol.ORDER_AMOUNT, "00002000");
        request.put(Protocol.PAYTYPE, "00");
        // A refusal returns an empty string and posts what code 3, which shows in messages only
        // after the looper is idled.
        assertEquals("", Protocol.RequestNoNFC(app, request, handler));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, (int) messages.get(0));

        request.put(Protocol.ORDER_AMOUNT, "00001000");
        assertEquals("N1", Protocol.RequestNoNFC(app, request, handler));
        HashMap<String, String> report = new HashMap<>();
        report.put(Protocol.ORDERNO, "N1");
        report.put(Protocol.PUBLISHCARDNO, CARD);
        report.put(Protocol.ORDER_AMOUNT, "00001000");
        // The no-NFC report fails until the back end marks order N1 as paid.
        assertFalse(Protocol.ReportNoNFC(app, report, handler));
        standIn.socket.order("N1").status = "success";
        assertTrue(Protocol.ReportNoNFC(app, report, handler));
    }

    /** Sign-in, binding a card to a phone, its bind status, and card numbers by ID number and name. */
    @Test
    public void accountCommands() throws Exception {
        standIn.socket.addLogin("zhangsan", "pass1234");
        HashMap<String, String> login = new HashMap<>();
        login.put(Protocol.IMEI_NO, NFC_Util.GetIMEI(app));
        login.put(Protocol.USERNAME, "zhangsan");
        login.put(Protocol.PASSWORD, "pass1234");
        // RequestLogin uses the link it is given; the link is closed after the successful sign-in,
        // and the failed attempt gets a new one.
        SocketClientCls link = new SocketClientCls();
        assertTrue(Protocol.RequestLogin(app, login, handler, link));
        link.CloseLink();
        login.put(Protocol.PASSWORD, "wrong");
        assertFalse(Protocol.RequestLogin(app, login, handler, new SocketClientCls()));

        HashMap<String, String> bind = new HashMap<>();
        bind.put(Protocol.PUBLISHCARDNO, CARD);
        bind.put(Protocol.CARD_NUMBER, CARD);
        bind.put(Protocol.PHONENO, "13800000000");
        // The status query before binding posts 1001 and the one after binding posts 1000, as the
        // collected list shows.
        Protocol.RequestBindStatus(app, bind, handler);
        assertTrue(Protocol.RequestBind(app, bind, handler));
        Protocol.RequestBindStatus(app, bind, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[1001, 1000]", messages.toString());

        // The stored ID ends in an upper-case X and the query sends a lower-case x, so the match
        // does not depend on that letter's case. The reply lists the card number's last eight
        // digits.
        SocketProtocol.Card elder = standIn.socket.addCard("4430021200001234");
        elder.idNo = "11010519491231002X";
        elder.name = "张三";
        HashMap<String, String> byId = new HashMap<>();
        byId.put(Protocol.ID, "11010519491231002x");
        byId.put(Protocol.REALNAME, "张三");
        assertEquals("[00001234]", Protocol.RequestCardNOByID(app, byId, handler).getList().toString());
    }

    /** Annual ticket: order, its payment, the encrypted write command and the completion report. */
    @Test
    public void annualVerification() {
        HashMap<String, String> request = new HashMap<>();
        request.put(Protocol.ORDERNO, "A1");
        request.put(Protocol.ORDERSEQ, "A1");
        request.put(Protocol.PUBLIC_DATA, PUBLIC);
        request.put(Protocol.CARD_NUMBER, CARD);
        request.put(Protocol.ORDER_AMOUNT, "00001000");
        request.put(Protocol.PAYTYPE, "00");
        request.put(Protocol.IMEI_NO, "100000000001000");
        request.put(Protocol.RANDOM, "1A2B3C4D");
        // Before payment, the annual request already returns the new valid date and a TN, but the
        // order request reports that no paid order exists.
        annualVerificationAckBean order = Protocol.annualVerificationRequest(app, request, handler);
        assertTrue(order.isSuccess());
        assertEquals("20250101", order.getsValidate());
        assertEquals("TNA1", order.getsTn());
        assertTrue(Protocol.annualVerificationOrderRequest(app, request, handler).isNoOrder());

        standIn.socket.order("A1").status = "success";
        annualVerificationOrderAckBean toWrite = Protocol.annualVerificationOrderRequest(app, request, handler);
        assertTrue(toWrite.isSuccess());
        assertEquals("20250101", toWrite.getsValidate());
        // The order number returned for the paid order is fed back as ORDERNO for the command
        // request.
        request.put(Protocol.ORDERNO, toWrite.getsOrderNO());
        annualVerificationCmdAckBean cmd = Protocol.annualVerificationCmdRequest(app, request, handler);
        assertTrue(cmd.isSuccess());
        // The write command must carry the valid date 20250101 after its fixed head and end in
        // eight hex characters.
        assertTrue(cmd.getsCmd(), cmd.getsCmd().matches("04D695180820250101[0-9A-F]{8}"));

        HashMap<String, String> report = new HashMap<>();
        report.put(Protocol.ORDERSEQ, toWrite.getsOrderNO());
        report.put(Protocol.TAC_CARD, "00000000");
        // This report uses status code 02 rather than STATUS_RECHARGE. Afterwards the card record
        // holds the new date, and a repeated command request is answered as updated by others.
        report.put(Protocol.STATUS_CODE, "02");
        assertTrue(Protocol.SendCircleCompleteReport(app, report, handler));
        assertEquals("20250101", standIn.socket.card(CARD).validDate);
        assertTrue(Protocol.annualVerificationCmdRequest(app, request, handler).isUpdatedByOthers());
    }
}
