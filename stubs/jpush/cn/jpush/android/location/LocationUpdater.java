// Stand-in for a JPush SDK internal called by the copied cn.jpush sources: passes each location
// fix on to its LocationHelper.
package cn.jpush.android.location;

import android.location.Location;
import android.location.LocationListener;

public class LocationUpdater implements LocationListener {

    private final LocationHelper helper;

    public LocationUpdater(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(Location location) {
        helper.updateLocation(location);
    }
}
