/*
 * Drives the card-supplement screen end to end with a simulated NFC card. Each test taps a
 * CardSimulator on the screen and starts the SerNfc_DF1002 service the screen asked for; where a
 * load is pending, it picks that load from the BackendStandIn and submits it. The passing path
 * checks the balances shown, the card's new balance and the result sent back. After
 * SerCompleteReport runs, it also checks the write status, the TAC and the local bus-rent order
 * marked as reported. The other cases cover a card that refuses one command and a card with
 * nothing pending, and ShadowCardIsoDep is installed through @Config for every test.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static com.prinolix.qrcode.hunan.xiangxi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.nfc.NfcAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.standin.BackendStandIn;
import backend.standin.Supplements;
import card.standin.CardSimulator;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;
import com.prinolix.qrcode.hunan.xiangxi.db.store.ConstBusRentPay;
import com.prinolix.qrcode.hunan.xiangxi.nfc.SerCompleteReport;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class AtyCardSupplementTest {
    private static final String PHONE = "13800000000";
    private BackendStandIn standIn;
    private Application app;
    private ActivityController<AtyCardSupplement> screen;
    /**
     * Set only when tap runs, so tearDown destroys a service only if a card was tapped.
     */
    private ServiceController<?> nfcService;

    @Before
    public void signedInWithNfcOn() throws Exception {
        standIn = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestUser.signIn(standIn, PHONE);
        // NFC hardware, the NFC system feature, an enabled adapter and the NFC and storage
        // permissions are all faked so that the screen can take its NFC path.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.NFC, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as IntentUtils.toAtyCardSupplement starts it
        screen = Robolectric.buildActivity(AtyCardSupplement.class, new Intent(app, AtyCardSupplement.class)).setup();
        // The screen is ready for a tap only after its city parameters have been stored.
        waitFor("city parameters", () -> !screen.get().sharePreferenceParam.getParamInfos().isEmpty());
    }

    @After
    public void tearDown() {
        if (nfcService != null) {
            nfcService.destroy();
        }
        // The screen is destroyed after any service and before the BackendStandIn is stopped.
        screen.destroy();
        TestBackend.stop(standIn);
    }

    /** The user taps the card; the system starts the service the screen asked for. */
    private void tap(CardSimulator card) {
        // A tap reaches the running screen as a new tag intent; the screen reacts by asking for a
        // service, which the next line has to start by hand.
        screen.newIntent(ShadowCardIsoDep.tagIntent(card));
        // getNextStartedService takes the intent the screen issued, and create plus startCommand
        // with flags 0 and startId 1 run that service.
        nfcService = Robolectric.buildService(SerNfc_DF1002.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    private String text(int id) {
        TextView view = screen.get().findViewById(id);
        // Returns null while the view is not yet in the layout, which lets the waits poll on it.
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void pendingLoadIsWrittenToTheCardConfirmedAndReported() {
        // A card holding 500, which is shown later as 5.00 yuan.
        CardSimulator card = new CardSimulator("1A2B3C4D", "4430021012345678", 500);
        // A pending load of 1000 for this card: 500 + 1000 gives the 1500 card balance and the
        // 15.00 yuan checked below.
        Supplements.Load load = standIn.supplements.add(card.cardNo, 1000);
        // A paid bus-rent order R100 with no isreport value, added through the app's provider; the
        // completion report must confirm it to the server and mark it isreport=1.
        ContentValues busRent = new ContentValues();
        busRent.put("productOfferId", "T1");
        busRent.put("orderno", "R100");
        busRent.put("money", "2000");
        busRent.put("paytype", "22");
        busRent.put("ispayed", 1);
        app.getContentResolver().insert(ConstBusRentPay.CONTENT_URI, busRent);

        tap(card);
        waitFor("the pending load", () -> screen.get().findViewById(R.id.list_order) != null
                && ((ListView) screen.get().findViewById(R.id.list_order)).getChildCount() > 0);
        // Selects the row for this load by its plateOrderId before submitting.
        shadowOf((ListView) screen.get().findViewById(R.id.list_order)).clickFirstItemContainingText(load.plateOrderId);
        screen.get().findViewById(R.id.btn_submit).performClick();
        // Waits until the after-balance line exists, the last of the result lines checked below.
        waitFor("the result", () -> text(R.id.tv_after) != null);

        assertEquals("卡号：" + card.cardNo, text(R.id.tv_cardno));
        assertEquals("补登前余额：5.00元", text(R.id.tv_before));
        assertEquals("补登金额：10.00元", text(R.id.tv_amount));
        assertEquals("补登后余额：15.00元", text(R.id.tv_after));
        assertEquals(1500, card.balance());
        assertEquals("02", load.resultSign);

        // The screen asked for SerCompleteReport after the write; running it sends the completion
        // report.
        Robolectric.buildService(SerCompleteReport.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Waits for both the load's write status and the server's pay confirmation keyed by the
        // bus-rent order number.
        waitFor("the completion report", () -> "BOARDFINISH".equals(load.writeStatus)
                && standIn.supplements.payConfirms.containsKey("R100"));
        // The TAC reported with the write must match the TAC the load carries.
        assertEquals(load.tac, load.writeTac);
        // The provider row for R100 is updated after the report, so it is polled rather than read
        // once; try-with-resources closes each cursor.
        waitFor("the bus-rent order marked reported", () -> {
            try (Cursor c = app.getContentResolver().query(ConstBusRentPay.CONTENT_URI, null, "orderno=? AND isreport=1", new String[]{"R100"}, null)) {
                return c.getCount() == 1;
            }
        });
    }

    @Test
    public void cardThatRefusesTheLoadInitIsToldAndNoLoadIsAsked() {
        CardSimulator card = new CardSimulator("1A2B3C4E", "4430021012345679", 500) {
            @Override
            public synchronized byte[] transceive(byte[] apdu) {
                // Any APDU whose hex starts with 805000 gets status 6985 instead of a real reply;
                // every other command goes to the simulator unchanged.
                return hex(apdu).startsWith("805000") ? bytes("6985") : super.transceive(apdu);
            }
        };
        Supplements.Load load = standIn.supplements.add(card.cardNo, 1000);
        tap(card);
        waitFor("the pending load", () -> screen.get().findViewById(R.id.list_order) != null
                && ((ListView) screen.get().findViewById(R.id.list_order)).getChildCount() > 0);
        shadowOf((ListView) screen.get().findViewById(R.id.list_order)).clickFirstItemContainingText(load.plateOrderId);
        screen.get().findViewById(R.id.btn_submit).performClick();
        String error = app.getString(R.string.ReadCardError);
        waitFor("the card error", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        // A request that is never sent raises no event, so the test gives any load request 1.5
        // seconds to be answered and then checks for the refusal alert.
        long settled = System.currentTimeMillis() + 1500;
        waitFor("a load request, if one were sent, to be answered", () -> System.currentTimeMillis() > settled);
        Dialog refusal = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog at all, or when the latest dialog lacks the tv_alert_msg
        // view.
        assertTrue(refusal == null || refusal.findViewById(R.id.tv_alert_msg) == null);
    }

    @Test
    public void cardWithNothingPendingIsToldSo() {
        // No load is registered for this card, so the screen must toast HaveNOFailCircleRecord.
        tap(new CardSimulator("0A0B0C0D", "4430021099990000", 800));
        waitFor("the notice", () -> app.getString(R.string.HaveNOFailCircleRecord).equals(ShadowToast.getTextOfLatestToast()));
    }
}
