/*
 * Starts the NFC services through NfcServiceFactory.startServer with a tag intent backed by a
 * CardSimulator, then builds and starts the queued service with Robolectric. The service thus
 * talks to the simulated card over IsoDep and to the back end over its socket. Replies to the
 * test's Messenger are copied into replies, and reply(n) waits for the n-th one, with numbering
 * running on across taps within a test. A pause reply carries the service's own Messenger, through
 * which the test sends NFC_CALLBACK_SELECT to continue. Shared preferences, the database and
 * back-end orders carry state from one tap to the next.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc;

import static com.prinolix.qrcode.hunan.xiangxi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import backend.standin.BackendStandIn;
import backend.standin.SocketProtocol;
import card.standin.CardSimulator;

import com.prinolix.qrcode.hunan.xiangxi.GYDZApplication;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.db.DBManager;
import com.prinolix.qrcode.hunan.xiangxi.db.store.ConstAnnualCardReCircle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The NFC services' actions, started as AtyNfcBase starts them, against the card and the socket stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class NfcServicesTest {
    /**
     * Card number held both by the simulator and by the back end.
     */
    private static final String CARD = "4430021012345678";
    private BackendStandIn standIn;
    private Application app;
    private SharePreferenceData share;
    /** The head of the commands that the card refuses, if any. */
    private String refused;
    private final CardSimulator card = new CardSimulator("2A2B2C2D", CARD, 300) {
        @Override
        public synchronized byte[] transceive(byte[] apdu) {
            // Only an APDU whose hex starts with refused gets the fixed 6988 answer; every other
            // APDU, and every APDU while refused is null, reaches the simulated card.
            return refused != null && hex(apdu).startsWith(refused) ? bytes("6988") : super.transceive(apdu);
        }
    };
    private final List<Message> replies = new ArrayList<>();
    /**
     * Every service built by tap is kept here so that tearDown can destroy each one before the
     * back end stops.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        standIn.socket.addCard(CARD);
        app = RuntimeEnvironment.getApplication();
        share = ((GYDZApplication) app).getSharedata();
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        TestBackend.stop(standIn);
    }

    /** The card is tapped on a screen of this action: AtyNfcBase passes the tag intent and its Messenger. */
    private void tap(String action) throws Exception {
        NfcServiceFactory.startServer(app, ShadowCardIsoDep.tagIntent(card), action, new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Message is copied because the looper recycles the original once
                // handleMessage returns.
                replies.add(Message.obtain(msg));
            }
        }));
        // Under Robolectric, startServer only records the start request, so the test resolves the
        // service class and runs create and startCommand itself.
        Intent started = shadowOf(app).getNextStartedService();
        Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
        services.add(Robolectric.buildService(service, started).create().startCommand(0, 1));
    }

    private Message reply(int n) {
        // n counts from 1 over all replies in the test, so reply(3) can be the first reply of a
        // later tap.
        waitFor("reply " + n, () -> replies.size() >= n);
        return replies.get(n - 1);
    }

    private Messenger service(Message pause) {
        return pause.getData().getParcelable(SerNFCBase.KEY_INPUT_MESSENGER);
    }

    @Test
    public void readingActionsAndTheFailedLoadOnTheBackEnd() throws Exception {
        tap(NfcServiceFactory.ACTION_NFC_CIRCLE);
        // The circle action's outcome is awaited through the stored base info, not through a
        // reply.
        waitFor("the base file", () -> share.GetBaseInfo().startsWith("44300210"));
        tap(NfcServiceFactory.ACTION_NFC_ANNUAL_INIT);
        assertEquals(SerNFCBase.NFC_DO_COMPLETE, reply(1).what);
        assertEquals(CARD, share.GetPublicCardNO());
        assertTrue(share.GetPublicInfo().contains("2023010120240101"));

        // RequestPay needs a stored purchase-init reply; no code in the tree stores one (the starter of this action is absent)
        share.SavePurchaseInitMsg("0000012C0000000000010012345678AB");
        tap(NfcServiceFactory.ACTION_NFC_YEAR_TRAVEL);
        assertEquals(SerNFCBase.NFC_DO_COMPLETE, reply(2).what);

        // A paid order with pay type 01 makes the next tap pause instead of completing, and saves
        // a circle-fail row holding the 1000 amount, keyed by the order number padded to 30
        // characters.
        SocketProtocol.Order failed = standIn.socket.addOrder("L1", CARD, 1000, "01", "load");
        failed.status = "success";
        tap(NfcServiceFactory.ACTION_NFC_YEAR_TRAVEL);
        assertEquals(SerNFCBase.NFC_DO_PAUSE, reply(3).what);
        assertTrue(service(reply(3)) != null);
        // No reply beyond the pause has arrived.
        assertEquals(3, replies.size());
        DBManager db = new DBManager(app);
        try (Cursor row = db.QueryCircleFailByPublishCardIDAndOrderNO(CARD, String.format("%-30s", "L1"))) {
            assertTrue(row.moveToFirst());
            assertEquals(1000, row.getInt(row.getColumnIndex("OrderAmount")));
        }
        db.CloseDB();
    }

    @Test
    public void paidAnnualTicketIsWrittenToTheCard() throws Exception {
        SocketProtocol.Order annual = standIn.socket.addOrder("A1", CARD, 3000, "01", "annual");
        annual.validDate = "20250101";
        annual.status = "success";
        tap(NfcServiceFactory.ACITON_NFC_ANNUAL_THIRDPAY_CIRCLE);
        Message pause = reply(1);
        assertEquals(SerNFCBase.NFC_DO_PAUSE, pause.what);

        // Sending the select callback to the paused service lets the write go on.
        service(pause).send(Message.obtain(null, SerNFCBase.NFC_CALLBACK_SELECT));
        assertEquals(SerNFCBase.NFC_DO_COMPLETE, reply(2).what);
        // From character 48 on, the new public info holds the date 20250101 and a fixed tail; the
        // saved row with is_update 1 carries the same string.
        assertEquals("2025010100009000", share.getKeyAnnualPublicinfoNew().substring(48));
        try (Cursor row = app.getContentResolver().query(ConstAnnualCardReCircle.CONTENT_URI, null,
                "orderno=? AND is_update='1'", new String[]{String.format("%-30s", "A1")}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(share.getKeyAnnualPublicinfoNew(), row.getString(row.getColumnIndex("public_info_new")));
        }

        SocketProtocol.Order refusedOrder = standIn.socket.addOrder("A2", CARD, 3000, "01", "annual");
        refusedOrder.validDate = "20260101";
        refusedOrder.status = "success";
        // Refusing every APDU that starts with 04D6 makes the write fail, so the fourth reply,
        // which is the second tap's result, is an error.
        refused = "04D6";
        tap(NfcServiceFactory.ACITON_NFC_ANNUAL_THIRDPAY_CIRCLE);
        service(reply(3)).send(Message.obtain(null, SerNFCBase.NFC_CALLBACK_SELECT));
        assertEquals(SerNFCBase.NFC_DO_ERROR, reply(4).what);
    }
}
