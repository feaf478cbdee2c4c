/*
 * Keeps one process-wide registry of location tasks, grouped by an int task type, and forwards
 * each addition or removal to a LocationService that does the locating. Callers start tasks with
 * execute and stop them later with remove, removeById or removeAll. Each removal takes the task
 * out of the registry and tells the service to stop it. getCache works separately: it answers from
 * the system providers' last known fixes and keeps the best one seen so far, which updateCache can
 * also overwrite.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.annotation.Keep;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionApply;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 注意使用关闭
 */
@SuppressLint("MissingPermission")
@Keep
public final class BusLocationManager{

    /**
     * 仅执行一次，成功或者失败后必须移除{@link #remove(int)}
     */
    public static final int SINGLE = 123;
    /**
     * Built once, from the context given to the first getInstance call.
     */
    private LocationService locationService;
    /**
     * Maps a task type to the tasks started under it. A type whose list becomes empty is removed
     * from the map.
     */
    private SparseArray<List<LocationTask>> taskMap = new SparseArray<>();
    private static BusLocationManager busLocationManager;
    /**
     * Best fix seen so far. It stays null until getCache finds a fix or updateCache sets one.
     */
    private Location cache;


    private BusLocationManager(Context context) {
        locationService = new LocationServiceImpl(context);
    }

    /**
     * Double-checked singleton: the context is used only on the first call, and later calls ignore
     * their argument.
     */
    public static BusLocationManager getInstance(Context context) {
        if (busLocationManager == null) {
            synchronized (BusLocationManager.class) {
                if (busLocationManager == null) {
                    busLocationManager = new BusLocationManager(context);
                }
            }
        }
        return busLocationManager;
    }

    /**
     * 执行一个任务
     * @param taskType {@link #SINGLE}
     * @param task
     */
    public void execute(int taskType,LocationTask task) {
        // Tasks of one type collect in one list, and a task added twice appears twice. The task is
        // registered before it goes to the service, so remove still finds it when the service
        // declines to start it, for example without permission.
        List<LocationTask> locationTasks;
        if (taskMap.get(taskType) == null) {
            locationTasks = new ArrayList<>();
        } else {
            locationTasks = taskMap.get(taskType);
        }
        locationTasks.add(task);
        taskMap.put(taskType, locationTasks);
        locationService.executeLocationTask(task);
    }

    /**
     * 执行一个任务
     * @param task
     */
    public void execute(LocationTask task) {
        execute(SINGLE,task);
    }

    public LocationWrap getCache(Context context) {
        // Both permissions must be held to refresh the cache. Otherwise the previous cache,
        // possibly null, is wrapped and returned.
        if (PermissionApply.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionApply.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location gps = null;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            Location fused = null;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                fused = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            Location net = null;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                net = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // Starts from the passive fix and lets GPS, then network, displace it. For example,
            // with the passive fix null and a GPS fix present, isBetterLocation(gps, null) is
            // true, so GPS wins. If all three fixes are null, a non-null cache is kept.
            Location bestLocation = fused;
            if (LocationUtils.isBetterLocation(gps, fused)) {
                bestLocation = gps;
            }
            if (LocationUtils.isBetterLocation(net, bestLocation)) {
                bestLocation = net;
            }
            if (LocationUtils.isBetterLocation(bestLocation, cache)) {
                cache = bestLocation;
            }
        }
        return new LocationWrap(this.cache);
    }

    public void remove(int taskType) {
        List<LocationTask> locationTasks = taskMap.get(taskType);
        if (locationTasks != null) {
            // Removes from the end so the indices of tasks not yet visited stay valid.
            for (int i = locationTasks.size() - 1; i >= 0; i--) {
                LocationTask task = locationTasks.remove(i);
                locationService.removeLocationTask(task);
            }
        }
        taskMap.remove(taskType);
    }

    public void removeAll() {
        // Walks the types from the last index down, so removeAt does not shift entries still to be
        // visited. Each list empties fully, so every type is dropped.
        for (int i = taskMap.size() - 1; i >= 0; i--) {
            List<LocationTask> tasks = taskMap.valueAt(i);
            for (int j = tasks.size() - 1; j >= 0; j--) {
                LocationTask task = tasks.remove(j);
                locationService.removeLocationTask(task);
            }
            if (tasks.isEmpty()) {
                taskMap.removeAt(i);
            }
        }
    }

    public void removeById(String id) {
        // Builds a probe task holding only the id. remove matches it by id, so every stored task
        // with that id, under any type, is stopped. A null id matches the tasks whose id is also
        // null.
        LocationTask task = new LocationTask();
        task.id = id;
        remove(task);
    }

    void updateCache(Location location) {
        // A null fix is ignored, so it never clears the cache.
        if(location!=null) {
            this.cache = location;
        }
    }

    /**
     * Matches each stored task by equals or by an equal id across all types. Every match is
     * stopped and removed, and any type whose list becomes empty is dropped.
     */
    public void remove(LocationTask task) {
        for (int i = taskMap.size() - 1; i >= 0; i--) {
            List<LocationTask> tasks = taskMap.valueAt(i);
            for (int j = tasks.size() - 1; j >= 0; j--) {
                if (Objects.equals(tasks.get(j),task)) {
                    LocationTask locationTask = tasks.remove(j);
                    locationService.removeLocationTask(locationTask);
                } else if(TextUtils.equals(tasks.get(j).id,task.id)){
                    LocationTask locationTask = tasks.remove(j);
                    locationService.removeLocationTask(locationTask);
                }
            }
            if (tasks.isEmpty()) {
                taskMap.removeAt(i);
            }
        }
    }

}
