// Stand-in for the payment SDK's missing part (not served): the screen that renews a card's expired seed. The
// renewal request is not sent.
package com.chinaums.pppay;

import com.chinaums.pppay.util.MessageUtil;

public class SeedDueIdentifyActivity extends BasicActivity {
    public boolean retryPending;

    public static void access$3700(SeedDueIdentifyActivity a) {
    }

    public static void access$3800(SeedDueIdentifyActivity a, String tip) {
        MessageUtil.show(a, tip);
    }
}
