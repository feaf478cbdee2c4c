/*
 * Covers sign-in from the home screen's centre button against a BackendStandIn. A known phone is
 * signed in and its uid and token are stored. An empty or malformed phone is refused by a toast
 * before any request is sent, and an unknown phone leaves the user signed out. launchMain and
 * follow are package-visible, and other screen tests reuse them to start ActivityMain and to open
 * whatever screen it last started.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;

import backend.standin.Accounts;
import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoginTest {
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    /** Starts the app's launcher screen and waits until it has stored the city parameters. */
    static ActivityMain launchMain() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Waiting for stored city parameters lets each test begin only after the home screen's
        // startup requests have come back.
        TestBackend.waitFor("city parameters", () -> !main.sharePreferenceParam.getParamInfos().isEmpty());
        return main;
    }

    /** Starts the screen the last intent names, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each call follows a different
        // start; the class check fails fast if the click opened some other screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static ActivityLogin submit(ActivityMain main, String phone) {
        // While signed out, the centre button starts ActivityLogin, which follow then checks.
        main.findViewById(R.id.iv_qrcode).performClick();
        ActivityLogin login = follow(main, ActivityLogin.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_submit).performClick();
        return login;
    }

    @Test
    public void centreButtonSignsInAKnownPhoneThenOpensTheRideCode() {
        Accounts.User user = standIn.accounts.addUser("13800000000");
        ActivityMain main = launchMain();
        ActivityLogin login = submit(main, "13800000000");
        // The login screen finishing marks that the reply was handled and the login stored.
        TestBackend.waitFor("login", login::isFinishing);
        assertEquals("13800000000", main.sharePreferenceLogin.getLoginPhone());
        assertEquals(user.uid, main.sharePreferenceLogin.getUid());
        assertEquals(user.token, main.sharePreferenceLogin.getToken());
        main.findViewById(R.id.iv_qrcode).performClick();
        assertEquals(ActivityQrcode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedWithoutARequest() {
        // This phone is registered with the server but has only ten digits, so the refusal has to
        // come from the screen's own check.
        Accounts.User user = standIn.accounts.addUser("1380000000");
        ActivityMain main = launchMain();
        submit(main, "");
        assertEquals(main.getString(R.string.login_toast_inputphone), ShadowToast.getTextOfLatestToast());
        submit(main, "1380000000");
        assertEquals(main.getString(R.string.login_toast_phoneerror), ShadowToast.getTextOfLatestToast());
        // The user's token is still null, meaning no login went through for this account.
        assertNull(user.token);
        assertFalse(main.sharePreferenceLogin.getLoginStatus());
    }

    @Test
    public void unknownPhoneStaysSignedOut() {
        ActivityLogin login = submit(launchMain(), "13900000000");
        // The progress indicator going away marks that the reply arrived; after it, the screen
        // must still be open and signed out.
        TestBackend.waitFor("reply", () -> !login.progressIsShow());
        assertFalse(login.isFinishing());
        assertFalse(login.sharePreferenceLogin.getLoginStatus());
    }
}
