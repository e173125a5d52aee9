// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: no push connection,
// so no wifi/cell location is gathered: the state the copied scan classes read is only kept,
// scan requests do nothing and location permissions are never granted.
package cn.jpush.android.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import org.json.JSONArray;

public class WifiLocator {

    public static final long SCAN_TIMEOUT = 10000L;

    public Context context;
    public Handler handler;
    public BroadcastReceiver wifiReceiver;
    public CellCollector cellCollector;
    public WifiScanner wifiHelper;
    public int state;
    public boolean scanning;
    public boolean isPassive;
    public boolean wifiRequested;
    public boolean running;
    public int attempts;
    public int[] cellIds;
    public long scanStartTime;
    public JSONArray cellJson;
    public JSONArray wifiJson;

    public static boolean hasLocationPermissions(Context context) {
        return false;
    }

    public void setLocationState(int state) {
        this.state = state;
    }

    public void setCellJson(JSONArray cellJson) {
        this.cellJson = cellJson;
    }

    public void setWifiJson(JSONArray wifiJson) {
        this.wifiJson = wifiJson;
    }

    public void requestScan() {
    }

    public void requestScan(boolean active) {
    }

    public void requestStopScan(String reason) {
    }

    public void onLocationUpdate() {
    }

    public static class CellCollector {

        public JSONArray getCellJsonArray() {
            return null;
        }

        public void estimateAccuracy() {
        }

        public boolean isGsm() {
            return false;
        }

        public int[] getNeighborCells() {
            return null;
        }

        public int getBaseStationId() {
            return 0;
        }
    }
}
