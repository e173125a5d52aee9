// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker held in the marker list
// of the AMap it was added to, with its options and an attached object.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;
    private Object object;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        owner.remove(this);
    }

    public void destroy() {
        remove();
        object = null;
    }
}
