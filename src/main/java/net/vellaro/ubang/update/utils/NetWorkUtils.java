/*
 * Reports connectivity from a static NetworkInfo snapshot taken when an instance is constructed.
 * The static checks read only that snapshot, so they reflect the network at the last construction;
 * before any construction, isConnected is false and getNetType returns 0.
 */
package net.vellaro.ubang.update.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
	public static Context mContext = null;
	public static NetworkInfo networkInfo;
	public static ConnectivityManager connectivityManager;

	public NetWorkUtils(Context context) {
		super();
		mContext = context;
		connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connectivityManager.getActiveNetworkInfo();
	}

	/**
	 * 判断当前网络是否已经连接
	 * */
	public static boolean isConnected() {
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else
			return false;
	}

	/**
	 * 获取当前网络类型
	 * 
	 * @return 0：没有网络 1：WIFI网络 2：其他网络
	 */

	public static int getNetType() {
		// Returns 0 when not connected, 1 for Wi-Fi and 2 for any other connected type.
		int netType = 0;
		if (!isConnected()) {
			netType = 0;
		} else {
			int nType = networkInfo.getType();

			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 1;
			} else {
				netType = 2;

			}
		}
		return netType;
	}
}
