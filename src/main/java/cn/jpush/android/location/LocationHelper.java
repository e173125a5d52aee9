/*
 * Tracks the device position through Android's LocationManager and keeps the latest fix in
 * latitude and longitude fields, a formatted text and a timestamp. startListening picks the best
 * enabled provider for a fine-accuracy, low-power request and seeds the state from that provider's
 * last known fix. It then registers one listener object, built around this instance, for periodic
 * updates, and stopListening removes that same listener. The location service name, the provider
 * checked by isLocationEnabled and the text's format pattern all come from the static string
 * table, which is filled before any constructor can run.
 */
package cn.jpush.android.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import cn.jpush.android.util.Logger;

public final class LocationHelper {
    private Context context;
    private LocationManager locationManager;
    private String locationText;            
    private long lastUpdateTime;    
    /**
     * Final and created once, so stopListening removes exactly the listener that startListening
     * registered.
     */
    private final LocationListener listener = new LocationUpdater(this);

    public double latitude; 
    public double longitude;
    
    private Location lastLocation;
    
    public LocationHelper(Context ctx) {
        this.context = ctx;
        // The entry at index 2 is the system service name, and the cast needs it to resolve to the
        // location service.
        this.locationManager = (LocationManager)this.context.getSystemService(strings[2]);
    }

    /**
     * Writes the shared fields for a fix. A successful fix returns early, and a null fix or a
     * formatting failure falls through and leaves the text empty.
     */
    final void updateLocation(Location loc) {
        if (loc != null) {
            try {
                latitude = loc.getLatitude();
                longitude = loc.getLongitude();
                lastUpdateTime = System.currentTimeMillis();
                // Five arguments feed the pattern: latitude, longitude, altitude, bearing and
                // accuracy, in that order.
                locationText = String.format(strings[0], 
                		latitude,
                		longitude,
                		loc.getAltitude(), 
                		loc.getBearing(), 
                		loc.getAccuracy());                
                return;
            } catch (Exception e) {
            	e.getMessage();
            	Logger.warn();
            }
        } 
        // For a null fix, latitude, longitude and time keep their old values. After an exception,
        // which only the format call can throw, those three have already been updated.
        locationText = "";
    }
    
    public final boolean isLocationEnabled() {
        // Checks only the single provider named by the entry at index 1, not the provider
        // startListening chooses.
        return locationManager.isProviderEnabled(strings[1]);
    }
    
    public final void startListening() {
        
        Criteria criteria = new Criteria();
        
        // 精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 是否需要海拔
        criteria.setAltitudeRequired(false);
        // 是否需要方位
        criteria.setBearingRequired(false);
        // 是否需要费用
        criteria.setCostAllowed(true);
        // 电量要求
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        
        // Passing true restricts the choice to enabled providers, so null means no enabled
        // provider matches the criteria.
        String provider = locationManager.getBestProvider(criteria, true);
        // 没有可用的定位方式
        if (provider == null)
            return;
        // Seeds the state so getLocationText has a value before the first update callback.
        lastLocation = locationManager.getLastKnownLocation(provider);
        
        if (lastLocation != null) 
            updateLocation(lastLocation);
        
        // 更新间隔至少2秒，最小移动距离10m
        locationManager.requestLocationUpdates(provider, 2000, 10, listener);
    }
    
    public final void stopListening() {
        locationManager.removeUpdates(listener);
    }
    
    /**
     * Null until updateLocation has run once, and empty after a null fix or a failed format.
     */
    public final String getLocationText() {
        return this.locationText;
    }
    
    /**
     * Wall-clock milliseconds of the last successful fix, or 0 if there has been none.
     */
    public final long getLastUpdateTime() {
        return this.lastUpdateTime;
    }


    private static final String[] strings;
    /**
     * Each char is XORed with one of five key values chosen by its position mod 5. For example,
     * position 7 gives 7 % 5 = 2 and uses 126. The results are interned.
     */
    static 
    {
        // each entry is XOR-obfuscated with a five-byte key
        String[] encoded = {"", "", ""};
        String[] sb = new String[encoded.length];
        for (int t = 0; t < encoded.length; t++) {
            char[] charArray = encoded[t].toCharArray();
            for (int inc = 0; inc < charArray.length; inc++) {
                char c = charArray[inc];
                switch(inc % 5) {
                case 0: c ^= 12; break;
                case 1: c ^= 69; break;
                case 2: c ^= 126; break;
                case 3: c ^= 43; break;
                default: c ^= 100; break;
                }
                charArray[inc] = c;
            }
            sb[t] = new String(charArray).intern();
        }
        strings = sb;
    }
}
