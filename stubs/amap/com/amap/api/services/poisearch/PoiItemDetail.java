// Stand-in for AMap search SDK (com.amap.api.services.poisearch.PoiItemDetail): the type of the
// POI-detail callback the app implements. The app never asks for details, so none is made.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiItemDetail extends PoiItem {

    public PoiItemDetail(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        super(poiId, latLonPoint, title, snippet);
    }
}
