/*
 * Holds one Wi-Fi reading (BSSID, signal level and SSID) together with the WifiScanner that
 * produced it, built either from explicit values or from a ScanResult. Equality and hashing use
 * only bssid and rssi and ignore the SSID. Sorting orders stronger signals first, and toJson
 * writes bssid, rssi and a constant 0 under keys from the string table.
 */
package cn.jpush.android.location;

import android.net.wifi.ScanResult;

import cn.jpush.android.util.Logger;

import org.json.JSONObject;

public final class WifiAccessPoint implements Comparable {

    final WifiScanner scanner;
    public final String bssid;
    public final int rssi;
    public final String ssid;
    
    /**
     * WifiScanner uses this form for the currently connected network, taken from WifiInfo.
     */
    public WifiAccessPoint(WifiScanner scanner, String _bssid, int _level, String _ssid) {
        this.scanner = scanner;
        this.bssid = _bssid;
        this.rssi = _level;
        this.ssid = _ssid;
    }
    
    public WifiAccessPoint(WifiScanner scanner, ScanResult result) {
        this.scanner = scanner;
        this.bssid = result.BSSID;        
        this.rssi = result.level;
        this.ssid = result.SSID;
    }
    
    @Override
    public final boolean equals(Object obj) {
        boolean equals = true;
        if (obj != this) {
            if(!(obj instanceof WifiAccessPoint)) {
                equals = false;
            } else {
                WifiAccessPoint other = (WifiAccessPoint)obj;
                if(other.rssi != rssi || !other.bssid.equals(bssid)) {
                    equals = false;
                }
            }
        }
        
        return equals;
    }
    
    @Override
    public final int hashCode() {
        // Built from the same two fields equals compares, so equal objects hash alike.
        return this.rssi ^ this.bssid.hashCode();
    }
    
    public final JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(strings[1], this.bssid);
            jsonObject.put(strings[2], this.rssi);
            // The third field is always written as 0.
            jsonObject.put(strings[0], 0);
        }
        catch(Exception e){
            // On failure the object is returned with whatever keys were added before the error.
            Logger.error();
        }
        return jsonObject;
    }
    
    @Override
    public final int compareTo(Object obj) {
        WifiAccessPoint accessPoint = (WifiAccessPoint)obj;
        // Sorts in descending signal order. For example, rssi -40 against -70 gives -70 - (-40) =
        // -30, so -40 sorts first. Comparing with a different type throws ClassCastException.
        return accessPoint.rssi - this.rssi;
    }
    
    private static final String[] strings;
    /**
     * Uses the same position-mod-5 XOR decoding as the other classes, with its own five key
     * values.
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
                case 0: c ^= 114; break;
                case 1: c ^= 88; break;
                case 2: c ^= 11; break;
                case 3: c ^= 36; break;
                default: c ^= 7; break;
                }
                charArray[inc] = c;
            }
            sb[t] = new String(charArray).intern();
        }
        strings = sb;
    }
}
