package com.prinolix.qrcode.hunan.xiangxi;

import android.text.TextUtils;

import backend.standin.Accounts;
import backend.standin.BackendStandIn;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityConsumrecords;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.LoginRequestBody;

import org.robolectric.Robolectric;

/** Test helper: a signed-in user and the city parameters, set up the way the app sets them up. */
public final class TestUser {

    private TestUser() {
    }

    /** Adds the user to the stand-in, signs in with the login operation and stores the login as the app does. */
    public static Accounts.User signIn(BackendStandIn standIn, String phone) {
        Accounts.User user = standIn.accounts.addUser(phone);
        LoginRequestBody body = new LoginRequestBody();
        body.setPhoneNum(phone);
        String reply = QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").login(new Head(), body).blockingFirst();
        JsonObject data = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        GYDZApplication.getInstance().getmShareLogin().saveLogin(phone, data.get("uid").getAsString(), data.get("token").getAsString());
        return user;
    }

    /** Starts a screen once and waits until it has stored the city parameters. */
    public static void loadParams() {
        final ParentActivity screen = Robolectric.buildActivity(ActivityConsumrecords.class).setup().get();
        TestBackend.waitFor("city parameters", () -> !TextUtils.isEmpty(screen.sharePreferenceParam.getParamInfos()));
    }
}
