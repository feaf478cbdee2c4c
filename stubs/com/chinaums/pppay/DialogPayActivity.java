// Stand-in for the payment SDK's missing part (not served): the NFC pay dialog. No card reader runs here.
package com.chinaums.pppay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

public class DialogPayActivity extends BasicActivity {
    public static String ACTION_CLOSE = "com.chinaums.pppay.ACTION_CLOSE", ACTION_REFRESH = "com.chinaums.pppay.ACTION_REFRESH",
            ACTION_CONTENT = "com.chinaums.pppay.ACTION_CONTENT";
    public static Object cardReader, cardReaderCallback;
    public static int remainingSeconds;
    public int lastRemainingSeconds, couponCount;
    public Timer timer = new Timer();
    public Handler handler = new DialogPayHandler(this);
    public Runnable countdownRunnable;
    public View contentLayout, loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = add(new TextView(this));
        loadingLayout = add(new TextView(this));
        ((TextView) loadingLayout).setText(StringRes.pay_code_order_state_paying_loading_title);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setOnClickListener(new DialogPayClickListener(this));
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    public void handleClick() {
        closeCurDialog();
    }

    public void closeCurDialog() {
        finish();
    }

    public void refreshPayInfo() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void onContentReceived() {
        refreshPayInfo();
    }

    public void releaseCardReader() {
        cardReader = null;
        cardReaderCallback = null;
    }

    public void showAlert() {
        refreshPayInfo();
    }

    public void showTipDialog() {
        refreshPayInfo();
    }

    public void showCouponEntry() {
        ((TextView) contentLayout).setText(String.valueOf(couponCount));
    }

    public static void resetPayState() {
        remainingSeconds = 0;
        cardReader = null;
        cardReaderCallback = null;
    }

    /** The countdown ran out: the dialog closes. */
    public static void access$5100(DialogPayActivity a) {
        a.handler.sendEmptyMessage(0);
    }
}
