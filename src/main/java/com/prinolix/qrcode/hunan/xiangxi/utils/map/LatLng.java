/*
 * A mutable point holder; both coordinates start at 0.0 until they are set.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils.map;

/**
 * A point: latitude and longitude in degrees.
 */
public class LatLng {

    /**
     * Latitude, read and written through the lantitude getter and setter, as CoordinateConverter
     * does.
     */
    private double lantitude;
    private double longitude;

    public double getLantitude() {
        return lantitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
