/*
 * Wraps an Android Location for the web layer and exposes its accuracy, altitude, latitude,
 * longitude and speed rounded to six decimals by format. With no location held, latitude and
 * longitude read -10000 and the other values read 0.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.location.Location;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import java.text.DecimalFormat;

/**
 * Location wrap for the web layer
 */
@Keep
public class LocationWrap {

    private Location location;

    public LocationWrap(Location location) {
        this.location = location;
    }

    /**
     * Rounds Double and Float values to six decimal places; other values and unparsable results are returned unchanged
     */
    private Object format(Object obj) {
        // Rounds to six decimals, with half-even rounding by default: a latitude of 28.1234565
        // prints as "28.123456" and parses back as 28.123456. The pattern uses the default
        // locale's symbols, so where the decimal separator is a comma the parse throws and the
        // unrounded value comes back.
        DecimalFormat f = new DecimalFormat("#.000000");
        try {
            if (obj instanceof Double) {
                obj = Double.parseDouble(f.format(obj));
            } else if (obj instanceof Float) {
                obj = Float.parseFloat(f.format(obj));
            }
        } catch (Exception e) {
        }
        return obj;
    }

    public float getAccuracy() {
        // The float is boxed to Float, and format returns a Float, so the cast back cannot fail.
        return location != null ? (float) format(location.getAccuracy()) : 0f;
    }

    public double getAltitude() {
        return location != null ? (double) format(location.getAltitude()) : 0d;
    }

    public double getLat() {
        // -10000 is outside any valid latitude or longitude, so callers can tell "no fix" apart
        // from a real 0.
        return location != null ? (double) format(location.getLatitude()) : -10000d;
    }

    public double getLng() {
        return location != null ? (double) format(location.getLongitude()) : -10000d;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    public float getSpeed() {
        return location != null ? (float) format(location.getSpeed()) : 0f;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "LocationWrap{" +
                "location=" + location +
                '}';
    }
}
