/*
 * Answers the web page's location requests. exec checks the fine-location permission and reads
 * mode, taskId and method. It then either stops a task, replies from the location cache, or
 * submits a LocationTask to the shared BusLocationManager. callback turns each fix into a JSON
 * object of string values. In one-shot modes that reply ends the JS call; in the continuous
 * "instant" and "accurate" modes it goes through the retained callback. onDestroy removes tasks
 * under GetLocationHandler.class.hashCode(), which is the key exec passes as getClass().hashCode()
 * when the runtime class is this one.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.handler;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeProcessResult;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hunan.xiangxi.web.location.BaseLocationCallBack;
import com.prinolix.qrcode.hunan.xiangxi.web.location.BusLocationManager;
import com.prinolix.qrcode.hunan.xiangxi.web.location.LocationTask;
import com.prinolix.qrcode.hunan.xiangxi.web.location.LocationWrap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationHandler extends BaseHandler {
    private final static String PROPERTY_LOCATION_LNG = "lng";
    private final static String PROPERTY_LOCATION_LAT = "lat";
    private final static String PROPERTY_LOCATION_ALTITUDE = "altitude";
    private final static String PROPERTY_LOCATION_ACCURACY = "accuracy";
    private final static String PROPERTY_LOCATION_VELOCITY = "velocity";

    public GetLocationHandler(@NonNull ISuperWebHost superWebHost) {
        super(superWebHost);
    }

    /**
     * Every field is stored as a string through String.valueOf, so a latitude of 28.5 reaches JS
     * as "28.5" rather than a number. With useOnce the success path ends the call. Otherwise a
     * success BridgeProcessResult carrying the data goes through jsRetainCallback, so later fixes
     * can still reach the same JS callback.
     */
    private void callback(final boolean useOnce, LocationWrap locationWrap) throws JSONException {
        double aLat = locationWrap.getLat();
        double aLng = locationWrap.getLng();
        JSONObject result = new JSONObject();
        result.put(PROPERTY_LOCATION_LAT, String.valueOf(aLat));
        result.put(PROPERTY_LOCATION_LNG, String.valueOf(aLng));
        result.put(PROPERTY_LOCATION_VELOCITY, String.valueOf(locationWrap.getSpeed()));
        result.put(PROPERTY_LOCATION_ALTITUDE, String.valueOf(locationWrap.getAltitude()));
        result.put(PROPERTY_LOCATION_ACCURACY, String.valueOf(locationWrap.getAccuracy()));
        if (useOnce) {
            jsCallbackSuccess(result);
        } else {
            BridgeProcessResult bridgeProcessResult = BridgeProcessResult.getSuccessBean();
            bridgeProcessResult.data = result;
            jsRetainCallback(bridgeProcessResult);
        }
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        try {
            // 先判断是否有权限
            if (PermissionChecker.checkSelfPermission(getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION")
                    != PermissionChecker.PERMISSION_GRANTED) {
                // The check runs before the method argument is read, so even a stopLocation call
                // without the permission ends with "no auth".
                jsCallbackError("no auth");
                return;
            }

            // mode defaults to "normal" and taskId to "common", so calls that omit the id all
            // share the task "common". method has no default: getString throws JSONException when
            // it is absent, and the outer catch reports that as an error.
            String strategy = bridgeTransferData.argsJson.optString("mode", "normal");

            String taskId = bridgeTransferData.argsJson.optString("taskId", "common");

            String method = bridgeTransferData.argsJson.getString("method");

            // stopLocation returns before any mode handling, so its mode value is never looked at.
            if (method.equals("stopLocation")) {
                BusLocationManager.getInstance(getApplicationContext()).removeById(taskId);
                jsCallback(null);
                return;
            }

            // "instant" 与 "accurate" 模式持续回调，其余模式只回调一次
            final boolean useOnce = !"instant".equals(strategy) && !"accurate".equals(strategy);


            // "cache" mode answers once from the manager's cached location without starting any
            // task; useOnce is true here, so the call ends.
            if ("cache".equals(strategy)) {
                callback(useOnce, BusLocationManager.getInstance(getApplicationContext()).getCache(getApplicationContext()));
            } else {
                LocationTask locationTask = new LocationTask();
                // Continuous modes mark the task as a monitor so the manager keeps delivering
                // fixes; each fix reaches onLocationChanged and goes through callback with the
                // same useOnce value.
                locationTask.isMonitor = !useOnce;
                locationTask.id = taskId;
                locationTask.locationListener = new BaseLocationCallBack() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // callback declares JSONException, so it has to be caught inside the
                        // listener method.
                        try {
                            callback(useOnce, new LocationWrap(location));
                        } catch (JSONException e) {
                        }
                    }
                };

                // The owner key is the class hash code, the same key onDestroy uses to remove this
                // handler's tasks.
                BusLocationManager.getInstance(getApplicationContext()).execute(getClass().hashCode(), locationTask);
                // In continuous modes the cached location is sent right away through the retained
                // callback, so the page gets a value before the first fresh fix arrives.
                if (!useOnce) {
                    callback(useOnce, BusLocationManager.getInstance(getApplicationContext()).getCache(getApplicationContext()));
                }
            }
        } catch (Throwable e) {
            // Any Throwable ends the call with its message as the error text, and that message may
            // be null.
            jsCallbackError(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the tasks registered under the class-hash key, so listeners holding this handler
        // are dropped once it is destroyed.
        BusLocationManager.getInstance(getApplicationContext()).remove(GetLocationHandler.class.hashCode());
    }
}
