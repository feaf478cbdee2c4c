/*
 * Checks under Robolectric that GYDZApplication.getInstance returns the application built from the
 * manifest. It also checks that the login and terminal-code preference helpers it hands out keep
 * what is saved through them, read back through fresh getter calls.
 */
package com.prinolix.qrcode.hunan.xiangxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.prinolix.qrcode.hunan.xiangxi.data.SharePreferenceLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GYDZApplicationTest {

    @Test
    public void applicationFromManifestKeepsItsPreferenceHelpers() {
        GYDZApplication app = GYDZApplication.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);

        SharePreferenceLogin login = app.getmShareLogin();
        // A fresh Robolectric environment starts with no stored login, so the status must be false
        // before saveLogin runs.
        assertFalse(login.getLoginStatus());
        login.saveLogin("13800000000", "u1", "t1");
        assertTrue(app.getmShareLogin().getLoginStatus());
        assertEquals("13800000000", app.getmShareLogin().getLoginPhone());

        // SaveTerminalCode reports success as true, and the getter must return the same
        // twelve-character code.
        assertTrue(app.getSharedata().SaveTerminalCode("123456789012"));
        assertEquals("123456789012", app.getSharedata().GetTermianlcode());
    }
}
