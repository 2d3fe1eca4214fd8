package com.dormevio.zhiyue.android.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.TraceLocationTask;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Asks AMap for a location on create and again every hour through a timer. Each fix is traced with
 * the tag "hour".
 */
public class LocationService extends Service implements
		AMapLocationListener {
	LocationManagerProxy locationProxy;
	LocationManager systemLocationManager;
	private ZhiyueModel model;
	private boolean enable;
	/**
	 * One hour is 3,600,000 ms.
	 */
	long period = 1000 * 60 * 60; // 1h

	String TAG = "LocationService";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		model = ZhiyueApplication.getInstance().getZhiyueModel();
		if (locationProxy == null) {
			locationProxy = LocationManagerProxy
					.getInstance(ZhiyueApplication.getInstance());
		}
		// If the "lbs" provider is off, GPS is enabled on the proxy before updates are requested.
		enable = locationProxy.isProviderEnabled("lbs");
		if (!enable) {
			locationProxy.setGpsEnable(true);
		}
		// Uses a minimum interval of one period and a minimum distance of 500.
		locationProxy.requestLocationUpdates(
				"lbs", period, 500, this);

		systemLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		startPeriodicUpdates();

	}

	/**
	 * 主动请求，timer
	 */
	private Timer timer;
	private TimerTask periodicTask;
	Handler handler;

	@Override
	public void onLocationChanged(AMapLocation location) {
		if (model != null && location != null) {
			Logger2.error(TAG, "onLocationChanged");
			// 一次取到值以后就不需要再继续请求了
			locationProxy.removeUpdates(this);
			// Kept for the screens that send the user's place (the column search).
			model.setLocation(location);

			new TraceLocationTask(location, this, "hour").execute();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * 每隔1小时进行一次请求
	 */
	private void startPeriodicUpdates() {
		// onCreate runs on the main thread, so this handler processes its messages there.
		handler = new LocationHandler(this);
		timer = new Timer();
		periodicTask = new LocationTimerTask(this);
		// The first run happens one period after start and then every period. With fixed-rate
		// scheduling, runs missed after a delay execute back to back.
		timer.scheduleAtFixedRate(periodicTask, period, period);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// periodicTask is set together with timer, so it is non-null here as well.
		if (timer != null) {
			periodicTask.cancel();
			timer.cancel();
			timer = null;
			periodicTask = null;
		}
	}
}
