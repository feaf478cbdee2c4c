/*
 * Checks that a service tab on ActivityMore asks the server for its link and then opens
 * ActivityTitleWeb with that link as weburl. The user is signed in and city parameters are already
 * loaded.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class ActivityMoreTest {
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        TestUser.signIn(standIn, "13800000004");
        TestUser.loadParams();
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    @Test
    public void aServiceTabOpensTheLinkTheServerGives() {
        final ActivityMore screen = Robolectric.buildActivity(ActivityMore.class).setup().get();
        screen.findViewById(R.id.iv_thirdservicetab_waimai).performClick();
        // The start only happens after a server reply, so the wait uses peek, which leaves the
        // intent in place for the next line to take.
        TestBackend.waitFor("the service page", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityTitleWeb.class.getName(), intent.getComponent().getClassName());
        // The link is built on the BackendStandIn's base address and carries the signed-in phone
        // as phoneNum.
        assertEquals(standIn.url() + "/meituan/mt_waimai?phoneNum=13800000004", intent.getStringExtra("weburl"));
    }
}
