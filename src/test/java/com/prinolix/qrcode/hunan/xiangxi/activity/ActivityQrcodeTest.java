/*
 * Checks the ride-code screen that a signed-in user opens from the home screen's centre button.
 * The image it shows must decode, with ZXing, to a code that carries the phone. When a fee is owed
 * on the account, the screen sends the user to ActivityPayServicecharge instead.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;

import backend.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityQrcodeTest {
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        TestUser.signIn(standIn, "13800000000");
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    private static ActivityQrcode openFromCentreButton() {
        // Because the user is signed in, the centre button opens ActivityQrcode rather than the
        // login screen.
        ActivityMain main = ActivityLoginTest.launchMain();
        main.findViewById(R.id.iv_qrcode).performClick();
        return ActivityLoginTest.follow(main, ActivityQrcode.class);
    }

    @Test
    public void showsTheRideCodeOfTheUsersQrCard() throws Exception {
        ImageView iv = (ImageView) openFromCentreButton().findViewById(R.id.iv_qrcode);
        TestBackend.waitFor("QR code", () -> iv.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the bitmap into an int array with a row stride equal to its width, the layout
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Turns the shown image back into text; if no QR code is found, decode throws and the test
        // fails.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The expected text is QR, then the eleven-digit phone, then fourteen digits; the text
        // itself serves as the failure message.
        assertTrue(text, text.matches("QR13800000000\\d{14}"));
    }

    @Test
    public void feeOwedLeadsToTheServiceFeeScreen() {
        // Setting a fee on the account makes the screen finish and hand over to the fee screen
        // instead of showing a code.
        standIn.accounts.user("13800000000").fee = 1000;
        ActivityQrcode qrcode = openFromCentreButton();
        TestBackend.waitFor("fee reply", qrcode::isFinishing);
        assertEquals(ActivityPayServicecharge.class.getName(),
                shadowOf(qrcode).getNextStartedActivity().getComponent().getClassName());
    }
}
