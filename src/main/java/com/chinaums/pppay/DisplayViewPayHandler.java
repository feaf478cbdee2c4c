/*
 * Runs timed steps for DisplayViewPayActivity, chosen by message.what. Messages 4, 7 and 8 repost
 * themselves through activity.handler: 4 every 5000 ms while refreshKey is non-empty, 7 every 1000
 * ms while countDown is positive, and 8 every 240000 ms. When the countdown runs out, 7 sends 1,
 * and 1 runs access$5900 only if payQueryId is non-empty and pollingEnabled is true.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chinaums.pppay.util.CommonUtil;

final class DisplayViewPayHandler extends Handler
{
        final DisplayViewPayActivity activity;

        DisplayViewPayHandler(final DisplayViewPayActivity view) {
                this.activity = view;
        }
        
        @Override
        public final void handleMessage(final Message message) {
                switch (message.what) {
                        case 1: {
                                final String message2 = activity.payQueryId;
                                if (!TextUtils.isEmpty((message2)) && activity.pollingEnabled) {
                                        DisplayViewPayActivity.access$5900(activity, message2);
                                }
                                break;
                        }
                        case 3: {
                                DisplayViewPayActivity.access$8500(activity);
                                break;
                        }
                        case 4: {
                                // repeats every 5 seconds while the refresh key is set
                                if (!CommonUtil.isEmpty(activity.refreshKey)) {
                                        if (activity.pollingEnabled) {
                                                activity.refresh();
                                        }
                                        // The repost happens even while pollingEnabled is false,
                                        // so the loop keeps ticking and refreshes again once
                                        // polling is on. It stops only when refreshKey becomes
                                        // empty.
                                        activity.handler.sendEmptyMessageDelayed(4, 5000L);
                                }
                                break;
                        }
                        case 5: {
                                ((View)message.obj).setVisibility(View.VISIBLE);
                                break;
                        }
                        case 6: {
                                ((View)message.obj).setVisibility(View.INVISIBLE);
                                break;
                        }
                        case 7: {
                                // Example: with countDown at 3, three ticks one second apart
                                // display 2, 1 and 0. The next tick finds 0, so it sends message 1
                                // instead of reposting.
                                if (activity.countDown > 0) {
                                        final TextView countDownView = activity.countDownText;
                                        countDownView.setText(DisplayViewPayActivity.access$5000(activity, StringRes.format_count_down, --activity.countDown));
                                        activity.handler.sendEmptyMessageDelayed(7, 1000L);
                                        break;
                                }
                                activity.handler.sendEmptyMessage(1);
                                break;
                        }
                        case 8: {
                                DisplayViewPayActivity.access$5400(this.activity, BasicActivity.selectedCard);
                                // 60000*4 is 240000 ms, four minutes. Nothing in this method ends
                                // the loop.
                                activity.handler.sendEmptyMessageDelayed(8, 60000*4);
                                break;
                        }
                }
        }
}
