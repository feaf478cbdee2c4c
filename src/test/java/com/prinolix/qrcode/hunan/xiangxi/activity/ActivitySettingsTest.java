package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {
    private BackendStandIn standIn;

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    @Test
    public void signingOutClearsTheLogin() throws Exception {
        standIn = TestBackend.start();
        standIn.accounts.addUser("13800000000");
        ActivityLoginTest.signIn("13800000000");
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        assertFalse(settings.sharePreferenceLogin.getLoginStatus());
        assertEquals("", settings.sharePreferenceLogin.getToken());
    }
}
