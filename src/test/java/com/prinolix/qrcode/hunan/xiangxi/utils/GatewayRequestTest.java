package com.prinolix.qrcode.hunan.xiangxi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import backend.standin.BackendStandIn;

import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.GetCardTypeBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.GetCheckCardBean;
import com.prinolix.qrcode.hunan.xiangxi.nfc.bean.GetQrcodeParamsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The card gateway calls of the NFC top-up screen (frgmoneyselect) and what it reads from them. */
@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {
    private static final String CARD = "4430021012345678";
    private BackendStandIn standIn;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        standIn.socket.addCard(CARD);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    @Test
    public void cardTypeAmountsAndCheck() {
        GetCardTypeBean types = (GetCardTypeBean) QrcodeRequestUtils.parseAllInfo(activity,
                reply(cb -> QrcodeRequestUtils.requestCardType(activity, cb)), new GetCardTypeBean());
        GetCardTypeBean.InfoBean.DataBean.CardTypeRechargeBean type = types.getInfo().getData().getCardTypeRecharge().get(0);
        assertEquals(CARD.substring(0, 8), type.getCardTypeCpuFillNum());
        assertEquals("普通卡", type.getCardTypeName());

        GetQrcodeParamsBean params = (GetQrcodeParamsBean) QrcodeRequestUtils.parseAllInfo(activity,
                reply(cb -> QrcodeRequestUtils.requestPayYJAcount(activity, "", cb)), new GetQrcodeParamsBean());
        assertEquals("1000&2000&5000&10000", params.getInfo().getCardAmount());

        GetCheckCardBean check = check(CARD, "2000");
        assertEquals(0, check.getCode());
        assertEquals("0000", check.getInfo().getData().getRespCode());
        assertTrue(standIn.gateway.checks.containsKey(check.getInfo().getData().getBusOrderNo()));
    }

    @Test
    public void checkOfUnknownCardOrAmountIsRefused() {
        assertEquals("卡号不存在，当前卡不可充值", check("4430021099999999", "2000").getInfo().getData().getRespMsg());
        assertEquals("充值金额不正确", check(CARD, "1234").getInfo().getData().getRespMsg());
        assertTrue(standIn.gateway.checks.isEmpty());
    }

    private GetCheckCardBean check(String cardNo, String amount) {
        return (GetCheckCardBean) QrcodeRequestUtils.parseAllInfo(activity,
                reply(cb -> PayRequestUtils.requestCheckCard(activity, cardNo, amount, cb)), new GetCheckCardBean());
    }

    private static String reply(Consumer<Callback> request) {
        AtomicReference<String> text = new AtomicReference<>();
        request.accept(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                text.set("failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                text.set(response.body().string());
            }
        });
        TestBackend.waitFor("the gateway's reply", () -> text.get() != null);
        return text.get();
    }
}
