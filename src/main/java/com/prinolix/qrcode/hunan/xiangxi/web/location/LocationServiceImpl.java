/*
 * Runs location tasks on a dedicated background thread. executeLocationTask checks permission and
 * provider state, then posts a worker that creates and starts a MonitorLocation for the task.
 * Running monitors sit in a concurrent map keyed by the task's callback. removeLocationTask uses
 * that map to find and stop a monitor, from both the caller's thread and the location thread.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionApply;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("MissingPermission")
public class LocationServiceImpl implements LocationService {

    //子线程获取定位信息
    private Handler taskHandler;

    private Context context;

    /**
     * Shared by the calling thread and the location thread, hence concurrent. Its keys must be
     * non-null.
     */
    private Map<BaseLocationCallBack, MonitorLocation> monitorLocationMap = new ConcurrentHashMap<>();



    LocationServiceImpl(Context context) {
        // The application context is kept so that an activity passed in is not referenced for the
        // service's lifetime.
        this.context = context.getApplicationContext();
        // The thread is started before its looper is read, and getLooper waits until that looper
        // is prepared.
        HandlerThread handlerThread = new TaskHandler("location-thread");
        handlerThread.start();
        taskHandler = new Handler(handlerThread.getLooper());
    }

    private boolean checkEnable() {
        boolean enable = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being enabled is enough.
        enable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return enable;
    }

    private boolean checkPermission() {
        return PermissionApply.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                &&PermissionApply.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void executeLocationTask(LocationTask locationTask) {
        // A null task, a missing location permission or both providers off makes this a silent
        // no-op, and the caller gets no callback.
        if (locationTask == null) {
            return;
        }
        if (!checkPermission()) {
            return;
        }
        if (!checkEnable()) {
            return;
        }
        // A null listener is replaced by a no-op callback because ConcurrentHashMap rejects null
        // keys.
        if (locationTask.locationListener == null) {
            locationTask.locationListener = new BaseLocationCallBack() {
                @Override
                public void onLocationChanged(Location location) {

                }
            };
        }
        taskHandler.post(new LocationWorker(locationTask));
    }

    @Override
    public void removeLocationTask(LocationTask locationTask) {
        if (locationTask == null) {
            return;
        }

        // Same placeholder rule. For a task that never went through executeLocationTask, the new
        // callback is not a key in the map, so the lookup finds nothing.
        if (locationTask.locationListener == null) {
            locationTask.locationListener = new BaseLocationCallBack() {
                @Override
                public void onLocationChanged(Location location) {

                }
            };
        }
        final BaseLocationCallBack listener = locationTask.locationListener;
        Runnable stop = new Runnable() {
            @Override
            public void run() {
                MonitorLocation monitorLocation = monitorLocationMap.remove(listener);
                if (monitorLocation != null) {
                    monitorLocation.stopLocation();
                }
            }
        };
        stop.run();
        // A worker still queued on the location thread registers its monitor later; this stops it then.
        taskHandler.post(stop);
    }

    private class LocationWorker implements Runnable {

        private LocationTask task;

        LocationWorker(LocationTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Runs on the location thread, so the MonitorLocation is created and started there.
            MonitorLocation monitorLocation = new MonitorLocation(task, context);
            monitorLocation.monitor();
            // Keyed by listener. A later task with the same listener replaces and stops the earlier entry.
            MonitorLocation previous = monitorLocationMap.put(task.locationListener, monitorLocation);
            if (previous != null) {
                previous.stopLocation();
            }
        }
    }

    /**
     * Plain named HandlerThread with no added behavior.
     */
    private class TaskHandler extends HandlerThread {

        TaskHandler(String name) {
            super(name);
        }
    }
}
