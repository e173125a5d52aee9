/*
 * Wraps an AMap MapView in a FrameLayout and draws on its map: one location marker at the camera
 * target, a walking route fetched asynchronously from the route search service, and one marker per
 * group member. The aMap handle is set in init and on attach and cleared on detach. Every drawing
 * method checks it first, so calls made while detached do nothing. showRoute and drawMarkers both
 * clear the whole map before drawing, so whichever finishes last decides what is shown.
 */
package net.vellaro.ubang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.litesuits.android.log.Log;

import java.util.List;

import net.vellaro.ubang.R;
import net.vellaro.ubang.bean.IdoAccount;
import net.vellaro.ubang.bean.Member;
import net.vellaro.ubang.config.UserManager;

public class IdoMapView extends FrameLayout {


	private MapView mapView;
	/**
	 * Null while detached, which turns moveToPoint, showRoute and drawMarkers into no-ops.
	 */
	private AMap aMap;

	public IdoMapView(Context context) {
		this(context,null);

	}

	public IdoMapView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public IdoMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * The map is built in code and added at full size, so constructors from XML and from code
	 * behave alike.
	 */
	private void init(){
		mapView=new MapView(getContext());
		addView(mapView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		aMap= mapView.getMap();
	}

	/**
	 * The handle is re-read here because onDetachedFromWindow clears it; without this, a view that
	 * is detached and attached again could never draw.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		aMap= mapView.getMap();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		aMap=null;
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Centres the camera on latLng at zoom 18 and keeps at most one location marker: the previous
	 * one is removed and destroyed before a default-icon marker is added.
	 */
	public void moveToPoint(LatLng latLng){
		if(aMap!=null){
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,18));
			if(loctionMarker!=null){
				loctionMarker.remove();
				loctionMarker.destroy();
				Log.d("marker","locationMarker destroy");
			}
			MarkerOptions markerOptions=new MarkerOptions();
			markerOptions.position(latLng);
			markerOptions.visible(true);
			markerOptions.draggable(false);
			loctionMarker=aMap.addMarker(markerOptions);
			Log.d("marker","locationMarker added");
		}
	}

	/**
	 * A new client and listener are created on every showRoute call.
	 */
	RouteSearch routeSearch;//路径规划
	WalkRouteResult walkRouteResult;//步行路径
	/**
	 * Starts an asynchronous walking search and draws its first path with the caller's start and
	 * end icons. The map is checked before the search and again when the result arrives.
	 */
	public void showRoute(LatLng start, final BitmapDescriptor fromDescriptor, LatLng end, final BitmapDescriptor toDescriptor){
		if (aMap!=null) {
			routeSearch=new RouteSearch(getContext());
			routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
				@Override
				public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

				}

				@Override
				public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

				}

				// Only walking results are handled. A result is drawn only when rCode is 0 and it
				// has at least one path; exceptions are printed and dropped.
				@Override
				public void onWalkRouteSearched(final WalkRouteResult result, int rCode) {
					try {
						if (aMap != null) {
							if (rCode == 0) {
								if (result != null && result.getPaths() != null
										&& result.getPaths().size() > 0) {
									walkRouteResult = result;
									// 取出第一条
									final WalkPath walkPath = walkRouteResult
											.getPaths().get(0);
									// This also removes the member markers and the location
									// marker.
									aMap.clear();// 清理地图上的所有覆盖物
									final WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
											getContext(),
											aMap, walkPath,
											walkRouteResult.getStartPos(),
											walkRouteResult.getTargetPos()) {
										@Override
										protected int getWalkColor() {
											return Color.parseColor("#99797979");
										}

										@Override
										protected BitmapDescriptor getStartBitmapDescriptor() {
											return fromDescriptor;
										}

										@Override
										protected BitmapDescriptor getEndBitmapDescriptor() {
											return toDescriptor;
										}
									};
									// Step node icons are hidden, and any earlier drawing by this
									// overlay is removed before it is added.
									walkRouteOverlay.setNodeIconVisibility(false);
									walkRouteOverlay.removeFromMap();
									if (aMap!=null) {
										// Posted to this view's queue, so the add and the
										// zoom-to-fit run on the UI thread after the callback
										// returns.
										IdoMapView.this.post(new Runnable() {
											@Override
											public void run() {
												try {
													walkRouteOverlay.addToMap();
													walkRouteOverlay.zoomToSpan();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
									}
								}
							}
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			});
			// The search API takes LatLonPoint, not the map's LatLng, so both ends are converted
			// field by field.
			RouteSearch.FromAndTo fromAndTo=new RouteSearch.FromAndTo(
					new LatLonPoint(start.latitude,start.longitude),
					new LatLonPoint(end.latitude,end.longitude));
			RouteSearch.WalkRouteQuery routeQuery=new RouteSearch.WalkRouteQuery(fromAndTo, RouteSearch.WalkDefault);
			routeSearch.calculateWalkRouteAsyn(routeQuery);//异步查询
		}
	}


	private Marker loctionMarker;
	/**
	 * Clears the map and adds one marker per member, skipping the signed-in account and any member
	 * whose latitude is exactly 0. Ids are compared as strings: member id 42 is skipped when the
	 * account id is "42". A null account skips no one. Each marker stores its Member through
	 * setObject for the click listener, which is set again for every marker.
	 */
	public void drawMarkers(List<Member> memberList,AMap.OnMarkerClickListener listener){
		if(aMap!=null){
			IdoAccount mAccount= UserManager.getInstance().getMyAccount();
			aMap.clear();
			for(int i=0;i<memberList.size();i++){
				Member member=memberList.get(i);
				if(mAccount==null || !mAccount.id.equals(member.getId()+"")) {
					if (member.getLat()!=0) {
						LatLng markerLatLng = new LatLng(memberList.get(i).getLat(), memberList.get(i).getLng());
						MarkerOptions markerOptions = new MarkerOptions().position(markerLatLng).draggable(false);
						if (member.getSex().equals("1")) {
							if (memberList.get(i).getLevel().equals("2")) {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.youbanglogo));
							} else {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.youbanglogo));
							}
						} else {
							if (member.getLevel().equals("2")) {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.youbanglogo));
							} else {
								markerOptions.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.youbanglogo));
							}
						}
						Marker marker = aMap.addMarker(markerOptions);
						marker.setObject(member);
						aMap.setOnMarkerClickListener(listener);
					}
				}
			}
		}
	}

	/**
	 * Chooses an icon from sex ("1" or other) and level ("2" or other). A null argument throws
	 * from equals.
	 */
	public BitmapDescriptor getBitmapDescriptor(String sex, String level) {
		BitmapDescriptor vectorDescriptor = null;
		if(sex.equals("1")){
			if (level.equals("2")) {
				vectorDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.youbanglogo);
			} else {
				vectorDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.youbanglogo);
			}
		} else {
			if (level.equals("2")) {
				vectorDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.youbanglogo);
			} else {
				vectorDescriptor = BitmapDescriptorFactory
						.fromResource(R.drawable.youbanglogo);
			}
		}
		return vectorDescriptor;

	}
}
