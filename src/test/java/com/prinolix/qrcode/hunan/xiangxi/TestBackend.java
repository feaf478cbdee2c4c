package com.prinolix.qrcode.hunan.xiangxi;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.standin.BackendStandIn;

import com.prinolix.qrcode.hunan.xiangxi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hunan.xiangxi.utils.request;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the backend stand-in on a free loopback port and points the app at it, and
 * waits for the app's background requests while running the main looper.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendStandIn start() throws IOException {
        BackendStandIn standIn = BackendStandIn.start(0);
        System.setProperty(BackendStandIn.SETTING, standIn.url());
        // Process-wide singletons outlive a test's application: bind them to this one.
        SharePreferenceLogin login = SharePreferenceLogin.getInstance();
        login.init(GYDZApplication.getInstance());
        GYDZApplication.getInstance().setmShareLogin(login);
        request.mInstance = null;
        return standIn;
    }

    public static void stop(BackendStandIn standIn) {
        System.clearProperty(BackendStandIn.SETTING);
        standIn.stop();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
