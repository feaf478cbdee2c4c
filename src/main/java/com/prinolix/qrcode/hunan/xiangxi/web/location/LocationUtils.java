/*
 * Decides whether one location fix should replace another, judging by age first and then by
 * accuracy and provider.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.location;

import android.location.Location;

public final class LocationUtils {

    private static final int TWO_MINUTES = 1000 * 60 * 2;

    private LocationUtils(){
    }

    /**
     * A null location2 always loses, even to a null location1. A fix more than two minutes newer
     * wins, and one more than two minutes older loses. Inside that window the more accurate fix
     * wins; failing that, a newer fix that is not less accurate wins, or a newer one from the same
     * provider at most 200 m less accurate.
     */
    public static boolean isBetterLocation(Location location1,Location location2){

        if(location2==null){
            return true;
        }
        if(location1==null){
            return false;
        }
        long timeDelta = location1.getTime()-location2.getTime();
        boolean isSignNew = timeDelta>TWO_MINUTES;
        boolean isSignOld = timeDelta<-TWO_MINUTES;
        boolean newer = timeDelta>0;
        if(isSignNew){
            return true;
        }else if(isSignOld){
            return false;
        }
        // Truncated to int, so a difference under 1 m counts as equal: 20.4 m against 20.0 m gives
        // 0.
        int accuracyDelta = (int) (location1.getAccuracy()-location2.getAccuracy());
        boolean lessAccurate = accuracyDelta>0;
        boolean moreAccurate = accuracyDelta<0;
        boolean significantlyLessAccurate = accuracyDelta>200;
        String provider1 = location1.getProvider();
        String provider2 = location2.getProvider();
        boolean _isSameProvider = isSameProvider(provider1,provider2);
        if(moreAccurate){
            return true;
        }else if (newer && !lessAccurate){
            return true;
        }else if(newer && !significantlyLessAccurate && _isSameProvider){
            return true;
        }
        return false;
    }

    private static boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
