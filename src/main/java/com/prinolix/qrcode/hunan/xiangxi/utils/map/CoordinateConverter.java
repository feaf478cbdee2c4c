/*
 * Converts a GCJ-02 point to BD-09 and returns a new LatLng, leaving the input untouched.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils.map;

/**
 * Coordinate system conversions.
 */
public class CoordinateConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * GCJ-02 (Amap, Tencent) to BD-09 (Baidu).
     */
    public static LatLng bd_encrypt(LatLng gcj) {
        double x = gcj.getLongitude();
        double y = gcj.getLantitude();
        // In polar form, the radius and angle get small sine and cosine nudges from the other
        // axis, then are converted back and shifted by fixed offsets.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        LatLng bd = new LatLng();
        bd.setLongitude(z * Math.cos(theta) + 0.0065);
        bd.setLantitude(z * Math.sin(theta) + 0.006);
        return bd;
    }
}
