/*
 * Wraps a WifiManager, obtained under the service name built in the static block, and turns the
 * device's current Wi-Fi view into a JSON array of access points. collectScans puts the connected
 * network first, then adds each scan result whose SSID differs from it. toScanJsonArray serializes
 * that list through WifiAccessPoint.toJson. Wi-Fi that is disabled, or an isWifiEnabled call that
 * throws, yields an empty array.
 */
package cn.jpush.android.location;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.jpush.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class WifiScanner {

    private WifiManager wifiManager;
    /**
     * Assigned once in the static block, before any constructor can use it.
     */
    private static final String wifiServiceName;
    
    public WifiScanner(Context context) {
        this.wifiManager = (WifiManager) context.getSystemService(wifiServiceName);
    }
    
    /**
     * Never returns null: both branches produce a list, empty when Wi-Fi is off.
     */
    private List<WifiAccessPoint> collectScans() {
        List<WifiAccessPoint> wifiAccessPoints = null;
        List<WifiAccessPoint> list = null;
        WifiAccessPoint wifiAccessPoint;
        
        if (isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A non-null WifiInfo is always added first, even when the device is not associated
            // with any network.
            if (wifiInfo != null) {
                wifiAccessPoint = new WifiAccessPoint(this, 
                                            wifiInfo.getBSSID(), 
                                            wifiInfo.getRssi(), 
                                            wifiInfo.getSSID());
            } else {
                wifiAccessPoint = null;
            }
            
            wifiAccessPoints = new ArrayList<WifiAccessPoint>();
            if (wifiAccessPoint != null)
            {
                wifiAccessPoints.add(wifiAccessPoint);
            }
            
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null && results.size() > 0) {
                for (ScanResult result : results) {
                    WifiAccessPoint ap = new WifiAccessPoint(this, result);
                    // Filtering is by SSID, so every access point sharing the connected network's
                    // name is dropped. With "Home" connected and scan results "Home", "Home" and
                    // "Cafe", the list becomes the connected entry plus "Cafe".
                    if(wifiAccessPoint == null || !ap.ssid.equals(wifiAccessPoint.ssid))
                        wifiAccessPoints.add(ap);
                }
            }
            
            list = wifiAccessPoints;
        } else {
            list = new ArrayList<WifiAccessPoint>();
        }
        
        return list;
    }
    
    public final boolean isWifiEnabled() {
        boolean wifiEnabled = false;
        try {
            wifiEnabled = wifiManager.isWifiEnabled();
        } catch (Exception e) {
            // A failing WifiManager call is treated the same as Wi-Fi being off.
            Logger.error();
            wifiEnabled = false;
        }
        return wifiEnabled;
    }
    
    public final WifiManager getWifiManager() {
        return this.wifiManager;
    }
    
    public final JSONArray toScanJsonArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            List<WifiAccessPoint> aps = collectScans();
            for (WifiAccessPoint ap : aps)
            {
                jsonArray.put(ap.toJson());
            }
        } catch (Exception e) {
            Logger.error();
        }
        return jsonArray;
    }
    
    static {
        // XOR-obfuscated with a five-byte key
        char[] charArray = "".toCharArray();
        // Builds the service name with the same position-mod-5 XOR scheme and interns it.
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            switch(i % 5) {
            case 0: c ^= 43; break;
            case 1: c ^= 40; break;
            case 2: c ^= 72; break;
            case 3: c ^= 112; break;
            default: c ^= 27; break;
            }
            charArray[i] = c;
        }
        wifiServiceName = new String(charArray).intern();
    }
}
