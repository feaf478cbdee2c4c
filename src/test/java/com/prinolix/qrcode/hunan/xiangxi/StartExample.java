package com.prinolix.qrcode.hunan.xiangxi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import backend.standin.BackendStandIn;

/**
 * The start (README, "Start"): runs the backend stand-in as its main does (with its sample
 * content), points the app at it, starts the app from its manifest, launches ActivityMain under
 * Robolectric and prints what the screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        int port = 0;
        while (port == 0) { // a free port whose next one (the socket part's) is free too
            try (ServerSocket http = new ServerSocket(0); ServerSocket socket = new ServerSocket(http.getLocalPort() + 1)) {
                port = http.getLocalPort();
            } catch (Exception taken) {
                // try another pair
            }
        }
        BackendStandIn.main(new String[]{String.valueOf(port)});
        System.setProperty(BackendStandIn.SETTING, "http://127.0.0.1:" + port);

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView news = main.findViewById(R.id.rl_news);
        View banner = main.findViewById(R.id.vp_top);
        TestBackend.waitFor("the banner and the news list", () -> banner.isShown() && news.getChildCount() > 0);

        System.out.println("App " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + ", screen " + main.getClass().getSimpleName() + " (Home tab):");
        print(main.findViewById(R.id.frame_content));
        System.out.println("Banner: shown, with the stand-in's cards");
        System.out.println("News from the stand-in:");
        for (int i = 0; i < news.getChildCount(); i++) {
            System.out.println("  " + ((TextView) news.getChildAt(i).findViewById(R.id.tv_news_title)).getText());
        }
        System.out.println("Tabs: " + ((TextView) main.findViewById(R.id.tv_home)).getText()
                + " | " + ((TextView) main.findViewById(R.id.tv_me)).getText());
        System.out.println("Privacy pop-up: "
                + ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy)).getText());
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
