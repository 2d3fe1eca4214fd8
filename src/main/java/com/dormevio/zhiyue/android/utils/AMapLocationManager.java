/*
 * Obtains device fixes through the AMap LocationManagerProxy and keeps the freshest one in the
 * application's ZhiyueModel. The constructor either reuses a recent last-known fix or registers
 * this object for updates. Each handled fix is saved through saveIfNewer, turned into a geo area
 * id by requestBigcityArea and CityMetaCallback, then passed to the optional listener. Status and
 * provider callbacks are only forwarded.
 */
package com.dormevio.zhiyue.android.utils;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class AMapLocationManager implements AMapLocationListener {

	private LocationManagerProxy proxy;
	private LocationChangeListener listener;

	private boolean enable;

	/**
	 * 位置缓存30分钟
	 */
	private static long maxAgeMs = 1800000L;

	public AMapLocationManager() {
		if (proxy == null) {
			proxy = LocationManagerProxy.getInstance(ZhiyueApplication.getInstance());
		}
		proxy.setGpsEnable(true);
		enable = proxy.isProviderEnabled("lbs");
		AMapLocation loc = proxy.getLastKnownLocation("lbs");
		// If saveIfNewer accepts the last-known fix, it is handled at once and no updates are
		// requested; the listener cannot have been set yet at this point.
		if (saveIfNewer(loc)) {
			this.onLocationChanged(loc);
		} else {
			try {
				// Asks for updates every 5000 ms or 200 m; any exception from the request is
				// ignored.
				proxy.requestLocationUpdates("lbs", 5000, 200, this);
			} catch (Exception e) {
			}
		}
	}

	private void requestBigcityArea(AMapLocation loc) {
		ZhiyueApplication application = ZhiyueApplication.getInstance();
		ZhiyueModel model = application.getZhiyueModel();
		// Longitude comes first, so longitude 121.5 and latitude 31.2 are sent as "121.5,31.2".
		String location = loc.getLongitude() + "," + loc.getLatitude();
		model.getBigcityArea(application, location,new CityMetaCallback(this, model));
	}

	private boolean saveIfNewer(AMapLocation loc) {
		boolean ret = false;
		// A fix 1,000,000 ms old passes the 1,800,000 ms age limit; one 2,000,000 ms old is
		// rejected.
		if (loc != null && loc.getTime() + maxAgeMs >= System.currentTimeMillis()) {
			AMapLocation dist = getLocation();
			// An equal timestamp also replaces the stored fix; a null model stores nothing and
			// returns false.
			if (dist == null || dist.getTime() <= loc.getTime()) {
				if (ZhiyueApplication.getInstance().getZhiyueModel() != null) {
					ZhiyueApplication.getInstance().getZhiyueModel().setLocation(loc);
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * 获取位置.. 可能为 null
	 * 
	 * @return the location
	 */
	public AMapLocation getLocation() {
		ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
		return model != null ? model.getLocation() : null;
	}

	public void stopUpdates() {
		if (proxy != null) {
			proxy.removeUpdates(this);
		}
	}

	/**
	 * 地图定位是否打开
	 * 
	 * @return
	 */
	public boolean isEnable() {
		return enable;
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	/**
	 * 定位状态变化时回调函数
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		if (listener != null) {
			listener.onStatusChanged(provider, status, extras);
		}
	}

	/**
	 * 启用定位服务
	 */
	@Override
	public void onProviderEnabled(String provider) {
		if (listener != null) {
			listener.onProviderEnabled(provider);
		}
	}

	/**
	 * 禁用定位服务
	 */
	@Override
	public void onProviderDisabled(String provider) {
		if (listener != null) {
			listener.onProviderDisabled(provider);
		}
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// The area lookup and the listener run even when saveIfNewer rejected the fix as old.
		saveIfNewer(location);
		this.requestBigcityArea(location);
		if (listener != null) {
			listener.onLocationChanged(location);
		}
	}

	public void setListener(LocationChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * 监听事件
	 *
	 */
	public interface LocationChangeListener {
		void onLocationChanged(AMapLocation loc);

		void onStatusChanged(String provider, int status, Bundle extras);

		void onProviderEnabled(String provider);

		void onProviderDisabled(String provider);
	}

}
