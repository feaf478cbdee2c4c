/*
 * Mutable description of one location request. BusLocationManager matches tasks by identity or id,
 * and LocationServiceImpl keys running monitors by the task's callback.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.support.annotation.Keep;

@Keep
public class LocationTask {

    public String provider;
    /**
     * Compared with TextUtils.equals when removing, so tasks sharing an id are removed together.
     */
    public String id;
    public boolean isMonitor;
    /**
     * Map key for the running monitor; the service sets a no-op callback here when it is null.
     */
    public BaseLocationCallBack locationListener;

    public LocationTask(BaseLocationCallBack locationListener, boolean isMonitor) {
        this.locationListener = locationListener;
        this.isMonitor = isMonitor;
    }

    @Override
    public String toString() {
        return "LocationTask{" +
                "provider='" + provider + '\'' +
                ", id='" + id + '\'' +
                ", locationListener=" + locationListener +
                ", isMonitor=" + isMonitor +
                '}';
    }

    public LocationTask(boolean isMonitor) {
        this.isMonitor = isMonitor;
    }

    public LocationTask() {
    }


}
