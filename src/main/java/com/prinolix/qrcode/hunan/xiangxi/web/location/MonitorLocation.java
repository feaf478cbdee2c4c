/*
 * Registers GPS and/or network location updates on the current thread's Looper for a LocationTask.
 * It passes each accepted fix to the task's listener on the main thread and stores it in the
 * BusLocationManager cache. Every GPS fix is first fed to an InBuildingMonitor, whose result sets
 * the inBuilding flag. Network fixes are forwarded only while that flag is true. When
 * task.isMonitor is false, the first forwarded fix removes both listeners, and stopLocation
 * removes them on demand.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.WorkerThread;

@SuppressLint("MissingPermission")
@WorkerThread
class MonitorLocation {
    private BusLocationManager manager;
    private LocationTask task;
    private LocationManager locationManager;
    private GPSLocationListenerWrapper gpsListenerWrapper;
    private LocationListener netLocationListener;

    MonitorLocation(LocationTask task, Context context) {
        this.task = task;

        manager = BusLocationManager.getInstance(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        gpsListenerWrapper = new GPSLocationListenerWrapper();
        netLocationListener = new NetLocationListener();
    }

    /**
     * Call on the main thread
     *
     * @param location
     */
    private void callOnMain(final Location location) {
        // Listeners run on the worker Looper, so the result is handed to the main thread. The
        // cache is updated only when the task still has a listener at that moment.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (task.locationListener != null) {

                    task.locationListener.onLocationChanged(location);

                    manager.updateCache(location);
                }
            }
        });
    }

    /**
     * Monitoring via GPS
     */
    @WorkerThread
    private void monitorByGPS() {
        // Asks for updates at least 1500 ms apart and at least 5 m apart. They arrive on the
        // Looper of the thread calling monitor, so both listeners share one thread and inBuilding
        // needs no locking.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1500, 5, gpsListenerWrapper, Looper.myLooper());
    }

    /**
     * Obtain location via network
     */
    @WorkerThread
    private void monitorByNet() {
        // A minimum distance of 0 means any network update at least 1500 ms after the last one is
        // delivered.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1500, 0, netLocationListener, Looper.myLooper());
    }

    /**
     * Get location
     */
    @WorkerThread
    void monitor() {
        //Both GPS and network are enabled: use both
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Both are registered, but network fixes only get through once GPS fixes have led the
            // InBuildingMonitor to report inBuilding as true.
            monitorByGPS();
            monitorByNet();
        }
        //Only network is enabled
        else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            monitorByNet();
        }
        //Otherwise fall back to GPS
        else {
            // If neither provider is reported enabled, GPS is still requested.
            monitorByGPS();
        }
    }

    @MainThread
    void stopLocation() {
        //Stop GPS
        if (gpsListenerWrapper != null) {
            // Removes both listeners whichever ones monitor registered.
            locationManager.removeUpdates(gpsListenerWrapper);
        }
        //Remove network listener
        if (netLocationListener != null) {
            locationManager.removeUpdates(netLocationListener);
        }
    }

    private class NetLocationListener implements LocationListener {

        private void removeListener() {
            //Remove this location listener
            locationManager.removeUpdates(this);

            //Remove GPS listener
            if (gpsListenerWrapper != null) {
                locationManager.removeUpdates(gpsListenerWrapper);
            }
        }

        @WorkerThread
        @Override
        public void onLocationChanged(Location location) {

            //Network locations are only reported while inside a building
            if (gpsListenerWrapper.inBuilding) {

                // inBuilding stays false until the InBuildingMonitor reports, so network fixes are
                // dropped until GPS has produced fixes.
                callOnMain(location);

                //If it is not continuous positioning, remove the listener
                if (!task.isMonitor) {
                    // A one-shot task stops after the first forwarded network fix, removing the
                    // GPS listener as well.
                    removeListener();
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {
            // Disabling the network provider removes both listeners, even for a continuous task.
            removeListener();
        }

    }

    private class GPSLocationListenerWrapper implements LocationListener {

        /**
         * Written only by the InBuildingMonitor callback and read by NetLocationListener.
         */
        private boolean inBuilding;

        private InBuildingMonitor inBuildingMonitor = new InBuildingMonitor(new InBuildingMonitor.InBuildingListener() {
            @Override
            public void result(boolean inBuilding, final LocationListener listener) {
                GPSLocationListenerWrapper.this.inBuilding = inBuilding;
            }
        });

        private void removeListener() {
            //Remove this location listener
            locationManager.removeUpdates(this);

            //Remove network listener
            if (netLocationListener != null) {
                locationManager.removeUpdates(netLocationListener);
            }
        }

        @WorkerThread
        @Override
        public void onLocationChanged(Location location) {

            // The monitor sees each GPS fix before it is forwarded, so the inBuilding flag can
            // change ahead of the next network fix.
            inBuildingMonitor.onLocationChanged(location);

            // GPS fixes are forwarded unconditionally, unlike network fixes.
            callOnMain(location);

            //If it is not continuous positioning, remove the listener
            if (!task.isMonitor) {
                removeListener();
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {
            inBuildingMonitor.onProviderEnabled(s);
        }

        @Override
        public void onProviderDisabled(String s) {
            // The monitor is told first, then both GPS and network listeners are removed.
            inBuildingMonitor.onProviderDisabled(s);
            removeListener();
        }

    }


}
