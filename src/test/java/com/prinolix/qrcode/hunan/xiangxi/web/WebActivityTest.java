package com.prinolix.qrcode.hunan.xiangxi.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import backend.standin.BackendStandIn;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.TestBackend;
import com.prinolix.qrcode.hunan.xiangxi.TestUser;
import com.prinolix.qrcode.hunan.xiangxi.activity.ActivityMore;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeUtil;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeWebView;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.JavaBridge;
import com.prinolix.qrcode.hunan.xiangxi.web.location.BusLocationManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;

/** The H5 pages of the Home tab and the page's calls through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    // the addresses FrgHome's two tiles pass as extra "url"
    private static final String LOST = "http://h5.example/quic/ymdx-h5/lost-property.html?cityCode=04015690";
    private static final String MAP = "http://h5.example/quic/ymdx-h5/service-map.html?cityCode=04015690";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn standIn;
    private WebActivity activity;
    private BridgeWebView webView;
    /**
     * Source of the callback ids cb_1, cb_2 and onward; JUnit makes a new instance for each test,
     * so the count restarts every test.
     */
    private int callbackId;

    @Before
    public void setUp() throws Exception {
        standIn = TestBackend.start();
        // the location manager lives as long as the process; each test has a new application
        Field f = BusLocationManager.class.getDeclaredField("busLocationManager");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        TestBackend.stop(standIn);
    }

    private void open(String url) {
        Intent intent = new Intent(app, WebActivity.class).putExtra("url", url);
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        webView = activity.findViewById(R.id.webview);
        // the page loads
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The shadow WebView loads nothing, so the client's start and finish are called by hand;
        // after finish the bridge script has been evaluated, as the first test checks.
        client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page calls a handler as the bridge script does (data null: no arguments); returns the callback id. */
    private String call(String handlerName, String data) throws Exception {
        JavaBridge bridge = (JavaBridge) shadowOf(webView).getJavascriptInterface("NewWebViewJavascriptBridge");
        // First step of the exchange: the page signals that messages are queued, and the native
        // side answers by evaluating JS_FETCH_QUEUE_FROM_JAVA.
        bridge.call(URLEncoder.encode("yy://__QUEUE_MESSAGE__/", "UTF-8"));
        idle();
        assertEquals(BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA, shadowOf(webView).getLastEvaluatedJavascript());
        String id = "cb_" + ++callbackId;
        // With data null, JSONObject.put drops the data key, which is how a call without arguments
        // arrives.
        JSONObject m = new JSONObject().put("handlerName", handlerName).put("data", data == null ? null : new JSONObject(data)).put("callbackId", id);
        // Second step: the page hands over its queue as a URL-encoded JSON array after the
        // _fetchQueue address, and idling then runs the handler.
        bridge.call(URLEncoder.encode("yy://return/_fetchQueue/" + new JSONArray().put(m), "UTF-8"));
        idle();
        return id;
    }

    /** The last answer the page got for that callback id, or null. */
    private JSONObject answer(String id) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "javascript:WebViewJavascriptBridge._handleMessageFromNative(";
        // Only the last evaluation is examined, so any later evaluation hides an earlier answer.
        if (js == null || !js.startsWith(prefix)) return null;
        // Without the prefix and the last two characters, the argument is a JSON string literal;
        // wrapping it in an array and reading element 0 unquotes it into the message.
        JSONObject m = new JSONObject(new JSONArray("[" + js.substring(prefix.length(), js.length() - 2) + "]").getString(0));
        // Null when the message answers a different callback.
        return id.equals(m.optString("responseId")) ? new JSONObject(m.getString("responseData")) : null;
    }

    @Test
    public void homeTilesOpenTheirPagesWithTheBridge() {
        open(LOST);
        // The tile's address is rewritten to the back end's host, with a lat parameter appended
        // after cityCode.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl()
                .startsWith(standIn.url() + "/quic/ymdx-h5/lost-property.html?cityCode=04015690&lat="));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("window.WebViewJavascriptBridge = {"));
        open(MAP);
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl()
                .startsWith(standIn.url() + "/quic/ymdx-h5/service-map.html?cityCode=04015690&lat="));
    }

    @Test
    public void openPageStartsAWebPage() throws Exception {
        open(LOST);
        // The target is the detail page with id=7; openPage starts WebActivity for result, with id
        // as an extra and PageParams.REQUEST_CODE as the request code.
        String id = call("openPage", "{\"url\":\"" + LOST.replace("lost-property", "detail") + "&id=7\"}");
        assertEquals("success", answer(id).getString("status"));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WebActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("7", next.intent.getStringExtra("id"));
        assertEquals(PageParams.REQUEST_CODE, next.requestCode);
    }

    @Test
    public void openPageWithAnAppAddressOpensThatScreen() throws Exception {
        // The signed-in user supplies the phone number that the service address carries at the
        // end.
        TestUser.signIn(standIn, "13800000004");
        TestUser.loadParams();
        open(LOST);
        assertEquals("success", answer(call("openPage", "{\"url\":\"xiangxi://more\"}")).getString("status"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The app address has to resolve through the package manager to ActivityMore.
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(ActivityMore.class.getName(), target.activityInfo.name);
        // the screen works as when a tile opens it
        final ActivityMore more = Robolectric.buildActivity(ActivityMore.class, next).setup().get();
        more.findViewById(R.id.iv_thirdservicetab_waimai).performClick();
        // The service page is started asynchronously, so the test waits for it.
        TestBackend.waitFor("the service page", () -> shadowOf(more).peekNextStartedActivity() != null);
        assertEquals(standIn.url() + "/meituan/mt_waimai?phoneNum=13800000004", shadowOf(more).getNextStartedActivity().getStringExtra("weburl"));
    }

    @Test
    public void unknownHandlerGetsTheErrorAnswer() throws Exception {
        open(LOST);
        JSONObject answer = answer(call("noSuchHandler", "{\"a\":1}"));
        assertEquals("fail", answer.getString("status"));
        // The fail message appends the call's data to a fixed text.
        assertEquals("There is no handler for this message{\"a\":1}", answer.getString("message"));
    }

    @Test
    public void requestPermissionAsksAndReports() throws Exception {
        open(LOST);
        String id = call("requestPermission", "{\"type\":\"location\"}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting in the shadow and then delivering the result by hand completes the request,
        // after which the pending answer is success.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals("success", answer(id).getString("status"));
    }

    private static Location location(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void getLocationFollowsTheDeviceUntilStopLocating() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off, fixes come only from GPS, whose listeners the test
        // watches.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).simulateLocation(location(28.31, 109.73));
        open(LOST);
        final String id = call("getLocation", "{\"mode\":\"instant\",\"taskId\":\"t1\",\"method\":\"getLocation\"}");
        // Instant mode answers at once from the simulated fix.
        assertEquals("28.31", answer(id).getJSONObject("data").getString("lat"));
        // Updates are registered asynchronously, so the next fix is sent only after a GPS listener
        // exists.
        TestBackend.waitFor("location updates", () -> !shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        shadowOf(lm).simulateLocation(location(28.32, 109.74));
        TestBackend.waitFor("the new fix", () -> {
            try {
                JSONObject a = answer(id);
                // Later fixes reuse the same callback id with retain set to true.
                return a != null && a.getBoolean("retain") && "28.32".equals(a.getJSONObject("data").getString("lat"));
            } catch (Exception e) {
                // JSONException is checked and the condition lambda cannot throw it, so it is
                // rethrown unchecked.
                throw new AssertionError(e);
            }
        });
        assertEquals("success", answer(call("stopLocating", "{\"taskId\":\"t1\"}")).getString("status"));
        // stopLocating with the task id removes the GPS listener, and a call without arguments
        // still succeeds.
        assertTrue(shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
        assertEquals("success", answer(call("stopLocating", null)).getString("status"));
    }

    @Test
    public void openMapHandsThePointToTheMapApp() throws Exception {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing the map package makes it an option in the dialog, and the first row of the
        // dialog body opens it.
        shadowOf(app.getPackageManager()).installPackage(baidu);
        open(LOST);
        call("openMap", "{\"name\":\"服务网点\",\"latitude\":\"28.31\",\"longitude\":\"109.73\"}");
        ViewGroup body = ShadowDialog.getLatestDialog().findViewById(R.id.ll_body);
        body.getChildAt(0).performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        // The regex keeps the latlng pair between its key and the URI-encoded name, then splits
        // the pair at the comma.
        String[] point = map.getDataString().replaceFirst(".*latlng:(.*)\\|name:" + Uri.encode("服务网点") + "&coord_type=bd09ll.*", "$1").split(",");
        // The point is converted before hand-off: 28.31, 109.73 arrives as 28.315712, 109.736564,
        // checked within 1e-6.
        assertEquals(28.315712, Double.parseDouble(point[0]), 1e-6);
        assertEquals(109.736564, Double.parseDouble(point[1]), 1e-6);
    }
}
