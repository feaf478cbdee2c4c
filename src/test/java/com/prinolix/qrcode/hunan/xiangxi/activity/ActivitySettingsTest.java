/*
 * Checks that signing out from ActivitySettings clears the stored login, so that the home screen's
 * centre button starts ActivityLogin again. The settings screen is reached through cell 6 of the
 * Me tab's grid.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {
    private BackendStandIn standIn;

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    @Test
    public void signingOutBringsTheLoginGateBack() throws Exception {
        // The BackendStandIn is started here rather than in a @Before method, and tearDown stops
        // it.
        standIn = TestBackend.start();
        TestUser.signIn(standIn, "13800000000");
        ActivityMain main = ActivityLoginTest.launchMain();
        main.findViewById(R.id.ll_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.gridView);
        // Cell 6 of the Me grid opens ActivitySettings, which follow then checks.
        grid.performItemClick(grid.getChildAt(6), 6, 6);
        ActivitySettings settings = ActivityLoginTest.follow(main, ActivitySettings.class);

        settings.findViewById(R.id.btn_logout).performClick();
        // main reads the same stored login, so the sign-out done in settings shows through main's
        // helper without a relaunch.
        assertFalse(main.sharePreferenceLogin.getLoginStatus());
        main.findViewById(R.id.iv_qrcode).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
