package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;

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

    /** Opens the login screen as its callers do (no extras), once the city parameters are loaded, and types the phone. */
    static ActivityLogin typePhone(String phone) {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        TestBackend.waitFor("city parameters", () -> !login.sharePreferenceParam.getParamInfos().isEmpty());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_submit).performClick();
        return login;
    }

    static ActivityLogin signIn(String phone) {
        ActivityLogin login = typePhone(phone);
        TestBackend.waitFor("login", login::isFinishing);
        return login;
    }

    @Test
    public void knownPhoneSignsInAndStoresTheLogin() {
        Accounts.User user = standIn.accounts.addUser("13800000000");
        ActivityLogin login = signIn("13800000000");
        assertTrue(login.sharePreferenceLogin.getLoginStatus());
        assertEquals("13800000000", login.sharePreferenceLogin.getLoginPhone());
        assertEquals(user.uid, login.sharePreferenceLogin.getUid());
        assertEquals(user.token, login.sharePreferenceLogin.getToken());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedWithoutARequest() {
        Accounts.User user = standIn.accounts.addUser("1380000000");
        ActivityLogin login = typePhone("");
        assertEquals(login.getString(R.string.login_toast_inputphone), ShadowToast.getTextOfLatestToast());
        typePhone("1380000000");
        assertEquals(login.getString(R.string.login_toast_phoneerror), ShadowToast.getTextOfLatestToast());
        assertNull(user.token);
        assertFalse(login.sharePreferenceLogin.getLoginStatus());
    }

    @Test
    public void unknownPhoneStaysSignedOut() {
        ActivityLogin login = typePhone("13900000000");
        TestBackend.waitFor("reply", () -> !login.progressIsShow());
        assertFalse(login.isFinishing());
        assertFalse(login.sharePreferenceLogin.getLoginStatus());
    }
}
