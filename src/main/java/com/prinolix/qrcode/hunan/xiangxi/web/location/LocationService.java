package com.prinolix.qrcode.hunan.xiangxi.web.location;

/**
 * Starts and stops location tasks on behalf of BusLocationManager.
 */
public interface LocationService {

    void executeLocationTask(LocationTask locationTask);

    void removeLocationTask(LocationTask locationTask);
}
