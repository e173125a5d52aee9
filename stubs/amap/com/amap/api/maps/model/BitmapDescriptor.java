// Stand-in for AMap 3D map SDK (com.amap.api.maps.model.BitmapDescriptor): an icon given either as
// a drawable resource id or as a bitmap. Nothing is drawn, so the icon is only held.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
