// Stand-in for the payment SDK's missing part (not served): the start screen's error view, whose retry button
// restarts the start.
package com.chinaums.pppay;

public class WelcomeErrorHandler {
    public final WelcomeActivity activity;

    public WelcomeErrorHandler(WelcomeActivity activity) {
        this.activity = activity;
    }
}
