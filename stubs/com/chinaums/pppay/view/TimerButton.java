// Stand-in for the payment SDK's missing part (not served): the "send code again" button: disabled while it counts
// down the seconds, then enabled again.
package com.chinaums.pppay.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.chinaums.pppay.R;

public class TimerButton extends Button {

    public TimerButton(Context context) {
        super(context);
        setText(R.string.pppay_get_code);
    }

    public void start(Context context, int seconds, Object target, Object callback) {
        final CharSequence label = getText();
        setEnabled(false);
        new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                setText(left / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                setText(label);
                setEnabled(true);
            }
        }.start();
    }

    public void startCountdown(Context context, int seconds, Object target, Object callback) {
        start(context, seconds, target, callback);
    }
}
