/*
 * Drives the invite-code binding screen against a BackendStandIn. A three-character code is
 * refused on the screen with a toast and never reaches the server. A four-character code is then
 * bound, stored on the server for the signed-in phone and shown back in a disabled field. setUp
 * signs in first and then waits for city parameters, so the screen starts with both already
 * stored.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static com.prinolix.qrcode.hunan.xiangxi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import backend.standin.BackendStandIn;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityBindInvitecodeTest {
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        TestUser.signIn(standIn, "13800000001");
        TestUser.loadParams();
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    @Test
    public void refusesAShortCodeThenBindsAFourCharacterCodeAndShowsIt() {
        final ActivityBindInvitecode screen = Robolectric.buildActivity(ActivityBindInvitecode.class).setup().get();
        waitFor("the entry form", () -> screen.findViewById(R.id.et_invitecode) != null);
        EditText code = screen.findViewById(R.id.et_invitecode);
        code.setText("AB1");
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入4位邀请码", ShadowToast.getTextOfLatestToast());
        // The server still has no code for this phone, which shows the short code was refused
        // before any request was sent.
        assertNull(standIn.invites.code("13800000001"));

        code.setText("AB12");
        screen.findViewById(R.id.btn_submit).performClick();
        // The field turning disabled is the sign that the bind reply has been handled; waiting on
        // it keeps the assertions below from racing the background request.
        waitFor("the bound code", () -> !screen.findViewById(R.id.et_invitecode).isEnabled());
        assertEquals("AB12", ((EditText) screen.findViewById(R.id.et_invitecode)).getText().toString());
        assertEquals("AB12", standIn.invites.code("13800000001"));
    }
}
