/*
 * Exercises the launcher screen ActivityMain against a BackendStandIn with nobody signed in. It
 * covers the privacy pop-up shown on launch, the Home and Me tabs, and news loaded from content
 * items and opened as web content. It also covers the dial button, the About Us route to the
 * privacy page and the help page. launch idles the main looper once so that work posted during
 * setup runs before a test looks at dialogs or views, and follow opens the screen the last click
 * started.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    private BackendStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    private static ActivityMain launch() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Starts the screen the intent names, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void decliningPrivacyClosesTheScreen() {
        ActivityMain main = launch();
        Dialog pop = ShadowDialog.getLatestDialog();
        // The negative button must both close the pop-up and finish the screen.
        pop.findViewById(R.id.btn_neg).performClick();
        assertFalse(pop.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void acceptingPrivacyNeedsTheBoxAndIsNotAskedAgain() {
        ActivityMain main = launch();
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.btn_pos).performClick();
        // Without the box ticked, the positive button only shows a toast and the pop-up stays
        // open.
        assertEquals(main.getString(R.string.login_select_checkbox), ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());

        ((CheckBox) pop.findViewById(R.id.cb_privacy)).setChecked(true);
        pop.findViewById(R.id.btn_pos).performClick();
        assertFalse(pop.isShowing());
        assertFalse(main.isFinishing());
        // A second launch must not show a new pop-up: the latest dialog is still the one accepted
        // above, so the acceptance was remembered.
        launch();
        assertSame(pop, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchBetweenHomeAndMe() {
        ActivityMain main = launch();
        main.findViewById(R.id.ll_me).performClick();
        // Idle after each tab click so that any posted view changes have landed before isShown is
        // read.
        shadowOf(getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.gridView).isShown());
        assertFalse(main.findViewById(R.id.rl_news).isShown());
        main.findViewById(R.id.ll_home).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.rl_news).isShown());
        assertFalse(main.findViewById(R.id.gridView).isShown());
    }

    @Test
    public void newsFromTheBackendOpensItsContent() {
        // With two homePage items, the test expects the banner shown and exactly one news row,
        // titled by the second item.
        standIn.content.add("homePage", "1", "卡片", "HTML", "<p>卡</p>");
        standIn.content.add("homePage", "2", "线路调整", "HTML", "<p>1路延长运营</p>");
        ActivityMain main = launch();
        RecyclerView news = main.findViewById(R.id.rl_news);
        View banner = main.findViewById(R.id.vp_top);
        TestBackend.waitFor("banner and news", () -> banner.isShown() && news.getChildCount() == 1);
        assertEquals("线路调整", ((TextView) news.getChildAt(0).findViewById(R.id.tv_news_title)).getText().toString());

        news.getChildAt(0).performClick();
        ActivityNewsAndAdvertiseWeb web = follow(main, ActivityNewsAndAdvertiseWeb.class);
        WebView wv = web.findViewById(R.id.wv_content);
        TestBackend.waitFor("news content", () -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        // The news screen loads the item's HTML as data with a base URL rather than as a URL, so
        // the content is looked for inside that data.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("<p>1路延长运营</p>"));
    }

    @Test
    public void customerServiceDials() {
        ActivityMain main = launch();
        main.findViewById(R.id.ll_kefu).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent must carry the customer-service number from the string resource,
        // prefixed with tel:.
        assertEquals("tel:" + main.getString(R.string.calls_phone), dial.getDataString());
    }

    @Test
    public void aboutUsOpensThePrivacyPage() {
        ActivityMain main = launch();
        main.findViewById(R.id.ll_me).performClick();
        shadowOf(getMainLooper()).idle();
        GridView grid = main.findViewById(R.id.gridView);
        // Cell 5 of the Me grid is the About Us entry; its label is checked before the click so a
        // reordered grid fails here rather than inside follow.
        View about = grid.getChildAt(5);
        assertEquals("关于我们", ((TextView) about).getText().toString());
        // performItemClick takes the view, its position and its id, and here both position and id
        // are 5.
        grid.performItemClick(about, 5, 5);
        ActivityAboutUs aboutUs = follow(main, ActivityAboutUs.class);

        aboutUs.findViewById(R.id.tv_rule).performClick();
        ActivityNewsWeb page = follow(aboutUs, ActivityNewsWeb.class);
        // The privacy page is loaded as a URL on the BackendStandIn's base address, with the appId
        // query exactly as the app sends it.
        assertEquals(standIn.url() + "/AppServerManage/toSecretPage.do?appId=YOUR_APP_ID",
                shadowOf((WebView) page.findViewById(R.id.wv_news)).getLastLoadedUrl());
    }

    @Test
    public void helpPageShowsTheHelpContent() {
        // A helpPage item, whose HTML the help screen must show as loaded data.
        standIn.content.add("helpPage", "4", "使用帮助", "HTML", "<p>对准扫码器</p>");
        ActivityMain main = launch();
        main.findViewById(R.id.ll_help).performClick();
        ActivityTitleWeb help = follow(main, ActivityTitleWeb.class);
        WebView wv = help.findViewById(R.id.wv);
        TestBackend.waitFor("help content", () -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("<p>对准扫码器</p>"));
    }
}
