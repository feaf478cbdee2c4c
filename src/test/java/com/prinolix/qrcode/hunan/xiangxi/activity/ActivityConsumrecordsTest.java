/*
 * Checks that the consumption-records screen shows a signed-in user's records from the
 * BackendStandIn ten at a time, newest first, and leaves out records that belong to other phones.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static com.prinolix.qrcode.hunan.xiangxi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.standin.BackendStandIn;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityConsumrecordsTest {
    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        TestUser.signIn(standIn, "13800000002");
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    @Test
    public void listsOnlyTheUsersRecordsTenAPage() {
        for (int i = 1; i <= 12; i++) {
            // Record i is dated day 10+i, with amount 100*i and balance 5000-100*i; so i=12 gives
            // 2024-05-22, an amount of 1200 and a balance of 3800.
            standIn.consumption.add("13800000002", "31000001", "2024-05-" + (10 + i) + " 08:00", 100 * i, 5000 - 100 * i);
        }
        // A record for a different phone must never be listed, which is why twelve stays the final
        // count.
        standIn.consumption.add("13900000000", "31000009", "2024-05-30 08:00", 9900, 0);
        ActivityConsumrecords screen = Robolectric.buildActivity(ActivityConsumrecords.class).setup().get();
        final ListView list = screen.findViewById(R.id.lv_records);
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        View newest = list.getAdapter().getView(0, null, list);
        // The first row is the newest record (i=12): 1200 and 3800 are divided by 100 and shown as
        // 12.00 and 38.00 yuan.
        assertEquals("2024-05-22 08:00", ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("金额：12.00元", ((TextView) newest.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("余额：38.00元", ((TextView) newest.findViewById(R.id.tv_balance)).getText().toString());

        screen.findViewById(R.id.btn_more).performClick();
        waitFor("the second page", () -> list.getAdapter().getCount() == 12);
        // Once the second page brings the count to twelve, the more button must be gone.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_more).getVisibility());
    }
}
