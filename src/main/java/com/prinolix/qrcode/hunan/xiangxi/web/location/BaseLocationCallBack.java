package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.location.Location;

/**
 * Receives the fixes of one location task, on the main thread.
 */
public abstract class BaseLocationCallBack {

    public abstract void onLocationChanged(Location location);
}
