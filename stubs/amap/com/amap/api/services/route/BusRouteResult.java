// Stand-in for AMap search SDK (com.amap.api.services.route.BusRouteResult): the type of the bus
// route callback the app implements. Only walking routes are searched, so none is made.
package com.amap.api.services.route;

public class BusRouteResult {
}
