/*
 * Starts location requests on the shared IdoLocationManager when the service is created. onBind
 * returns null, so the service can only be started, not bound.
 */
package net.vellaro.ubang.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import net.vellaro.ubang.config.IdoLocationManager;

public class LocationService extends Service {

    private IdoLocationManager mLocationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        mLocationManager = IdoLocationManager.getInstance();
        // 重启定位
        mLocationManager.startLocationRequest();
        super.onCreate();
    }
}
