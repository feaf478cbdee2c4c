/*
 * Checks the update path of ActivityBindInvitecode. The back end publishes version 1.1.0 with APK
 * bytes, the screen's offer dialog names that version, and pressing OK downloads the file to
 * external storage, where its bytes must match. setUp signs a user in and loads params first, and
 * waitFor covers both the asynchronous offer and the download.
 */
package com.prinolix.qrcode.hunan.xiangxi.parent;

import static com.prinolix.qrcode.hunan.xiangxi.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import backend.standin.BackendStandIn;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityBindInvitecode;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParentActivityUpdateTest {
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        TestUser.signIn(standIn, "13800000003");
        TestUser.loadParams();
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    @Test
    public void aNewVersionInTheServersAnswerIsDownloaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The last byte is non-zero, so a short or zero-filled download fails the byte comparison.
        byte[] apk = new byte[5000];
        apk[4999] = 7;
        standIn.updates.publish("1.1.0", apk);
        Robolectric.buildActivity(ActivityBindInvitecode.class).setup();
        // The offer arrives only after the screen hears from the back end, so the test polls for
        // the dialog's OK button.
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本1.1.0，请下载更新", ((TextView) offer.findViewById(R.id.tv_alert_msg)).getText().toString());

        offer.findViewById(R.id.btn_alert_ok).performClick();
        // The download lands under this fixed name in the download folder of external storage,
        // whose state was set to mounted above.
        File file = new File(Environment.getExternalStorageDirectory(), "download/meilixiangxixing.apk");
        // The toast naming the full path is the sign that the file is finished.
        waitFor("the download", () -> ("下载完成：" + file.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
