/*
 * Checks that ActivityTitleWeb, when started with a weburl extra and a webtitle extra, loads the
 * given link in its WebView, with no server content needed.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityTitleWebTest {

    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    /** A link handed over as "weburl" (as the life-services screen does) is loaded as the page. */
    @Test
    public void linkPassedAsWeburlIsLoaded() {
        // Any path on the BackendStandIn works here; the check is only that the extra reaches the
        // WebView unchanged.
        String link = standIn.url() + "/awp/hfe/block/index.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTitleWeb.class)
                .putExtra("weburl", link).putExtra("webtitle", "美食");
        ActivityTitleWeb web = Robolectric.buildActivity(ActivityTitleWeb.class, intent).setup().get();
        // Robolectric's WebView shadow records the last loadUrl argument, which must equal the
        // link exactly.
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
