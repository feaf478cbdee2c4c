/*
 * Treats the device as indoors when no location update arrives for 3 seconds. Each
 * onLocationChanged restarts a 3000 ms timer on the constructing thread's Handler and reports
 * false to the listener at once. If the timer fires, the listener is told true. isGPSEnable
 * combines that state with the provider on/off callbacks.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;

/**
 * 定位回调超过3秒未更新时视为处于室内
 */
@WorkerThread
class InBuildingMonitor implements LocationListener{

    private static final int WHAT = 987;
    private boolean enable = false,inBuilding = false;
    private InBuildingListener listener;
    /**
     * Bound to the constructing thread's looper, so that thread must have one; the timeout message
     * is handled there.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == WHAT){
                inBuilding = true;
                if(listener!=null){
                    listener.result(true,InBuildingMonitor.this);
                }
            }
        }
    };

    interface InBuildingListener {
        void result(boolean state, LocationListener listener);
    }


    @Override
    public void onLocationChanged(Location location) {
        // The pending timeout is replaced, not added to, so only the 3 s window after the latest
        // fix counts.
        enable = true;
        inBuilding = false;
        handler.removeMessages(WHAT);
        handler.sendEmptyMessageDelayed(WHAT,3000);
        if(listener!=null) {
            listener.result(false,this);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        enable = true;
    }

    @Override
    public void onProviderDisabled(String provider) {
        enable = false;

    }

    InBuildingMonitor(InBuildingListener listener) {
        // The timer starts at construction, so the listener receives true after 3 s if no fix ever
        // arrives.
        handler.removeMessages(WHAT);
        handler.sendEmptyMessageDelayed(WHAT,3000);
        this.listener = listener;
    }

    public boolean isGPSEnable() {
        // True only after a fix or a provider-enabled callback, and only while no timeout has
        // fired since the last fix.
        return enable && !inBuilding;
    }

}
