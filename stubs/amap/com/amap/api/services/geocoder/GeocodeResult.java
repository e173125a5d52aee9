// Stand-in for AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): the type of the
// forward-geocode callback the app implements. The app only reverse-geocodes, so none is made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
