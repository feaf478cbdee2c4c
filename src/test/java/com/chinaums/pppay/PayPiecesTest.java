/*
 * Robolectric tests for pieces of the pay code: how the pay code screen shows a reply, the message
 * type a request serializes, a PayInfo round trip through a Parcel, and a link span's colour.
 * Activities are built and run through setup, so they reach the resumed state before any check.
 * The first test uses two separate screens, so the failing reply does not inherit anything from
 * the successful one.
 */
package com.chinaums.pppay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;

import com.chinaums.pppay.message.PayResponse;
import com.chinaums.pppay.message.QueryAccountRequest;
import com.chinaums.pppay.quickpay.PayInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayPiecesTest {

    /**
     * Builds a fresh pay code screen with a pageFrom extra and runs it to the resumed state.
     */
    DisplayViewPayActivity payCodeScreen() {
        return Robolectric.buildActivity(DisplayViewPayActivity.class,
                new Intent().putExtra("pageFrom", "WelcomeActivity")).setup().get();
    }

    @Test
    public void payCodeReplyShowsTheCodeOrTheError() {
        DisplayViewPayActivity screen = payCodeScreen();
        PayResponse ok = new PayResponse();
        ok.responseCode = "0000";
        ok.payCode = "281234567890123456";
        // With response code "0000" the pay code must appear in codeText and be kept as
        // payQueryId.
        new DisplayPayCallback(screen).onSuccess(screen, ok);
        assertEquals("281234567890123456", screen.codeText.getText().toString());
        assertEquals("281234567890123456", screen.payQueryId);

        // A new screen, so the failure case starts without the text left by the success case.
        screen = payCodeScreen();
        PayResponse failed = new PayResponse();
        failed.responseCode = "9999";
        new DisplayPayCallback(screen).onSuccess(screen, failed);
        // payCode is static and read on the class; a failing reply must leave it as an empty
        // string and show the error prompt.
        assertEquals("", DisplayViewPayActivity.payCode);
        assertEquals(screen.getString(StringRes.ppplugin_getstringcode_error_prompt), screen.codeText.getText().toString());
    }

    @Test
    public void requestCarriesItsMessageType() throws Exception {
        // A new request's JSON must carry msgType "81040011".
        assertEquals("81040011", new JSONObject(new QueryAccountRequest().toJson()).getString("msgType"));
    }

    @Test
    public void payInfoSurvivesAParcel() {
        PayInfo info = new PayInfo();
        info.setMerchantId("898430170110001");
        info.setTradeNo("callback_1");
        info.setOrderId("20240101000001");
        info.setPayerId("u1");
        Parcel out = Parcel.obtain();
        info.writeToParcel(out, 0);
        // Rewind before reading, since writing left the position at the end.
        out.setDataPosition(0);
        PayInfo back = PayInfo.CREATOR.createFromParcel(out);
        assertEquals("callback_1", back.getTradeNo());
        Parcel again = Parcel.obtain();
        back.writeToParcel(again, 0);
        // Writing the read-back object must give the same bytes, so every written field is read
        // back in the same order.
        assertArrayEquals(out.marshall(), again.marshall());
    }

    @Test
    public void colourThroughColorResResolves() {
        InputCardInfoActivity screen = Robolectric.buildActivity(InputCardInfoActivity.class).setup().get();
        TextPaint paint = new TextPaint();
        new CardLinkSpan(screen).updateDrawState(paint);
        // The span must set the paint colour to #1E88E5 when drawn in this activity.
        assertEquals(Color.parseColor("#1E88E5"), paint.getColor());
    }
}
