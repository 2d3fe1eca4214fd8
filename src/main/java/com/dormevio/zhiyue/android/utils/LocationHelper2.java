/*
 * Builds a "latitude,longitude,altitude,address" string from the platform's last known fixes,
 * reverse-geocoding each fix into a street-level address. getLocationString serves a cached
 * LocationInfo and calls refresh when the cache is missing, empty or over 15 minutes old. refresh
 * tries the providers in order and keeps the first usable result.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper2 {
	static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER,
			LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER };

	final LocationManager locationManager;
	final Geocoder geocoder;
	LocationInfo cachedLocation;
	Long lastUpdateTime;

	public static String parseCity(String userArea) {
		if (StringUtils.isNotBlank(userArea)) {
			String[] areaInfos = userArea.split(",");
			// String.split drops trailing empty strings, so "a,b,c," yields three parts and
			// returns null, while "a,b,c,d" returns "d".
			if (areaInfos == null || areaInfos.length < 4)
				return null;

			String city = areaInfos[3];

			return StringUtils.isNotBlank(city) ? city : null;
		}

		return null;
	}

	public LocationHelper2(LocationManager locationManager, Context context) {
		this.locationManager = locationManager;
		this.geocoder = new Geocoder(context, Locale.getDefault());
		this.cachedLocation = new LocationInfo();
	}

	public String getLocationString(boolean shouldCityInfo) {
		// A cache lacking the requested fields counts as empty, so every call refreshes again
		// until a provider supplies them; 15 * 60 * 1000 ms is 15 minutes.
		if (lastUpdateTime == null
				|| cachedLocation.isEmpty(shouldCityInfo)
				|| System.currentTimeMillis() - lastUpdateTime > 15 * 60
						* 1000L) {
			refresh(shouldCityInfo);
		}
		return (cachedLocation.isEmpty(shouldCityInfo)) ? "" : cachedLocation
				.toString();
	}

	private String emptyIfBlank(String text) {
		return StringUtils.isBlank(text) ? "" : text;
	}

	private String formatAddress(Address address) {
		String ret = null;
		if (address != null) {
			String area = address.getSubLocality();// 区域
			String street = address.getThoroughfare();// 街道
			String no = address.getSubThoroughfare();// 门牌号
			// Parts are concatenated without separators, with blanks turned into empty strings.
			ret = emptyIfBlank(area) + emptyIfBlank(street)
					+ emptyIfBlank(no);
		}
		return ret;
	}

	private LocationInfo queryProvider(String provider) {
		LocationInfo li = null;

		Location l = null;
		try {
			l = locationManager.getLastKnownLocation(provider);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (l != null) {
			li = new LocationInfo();

			li.latitude = "" + l.getLatitude();
			li.longitude = "" + l.getLongitude();
			li.altitude = "" + l.getAltitude();

			try {
				// The geocoder lookup runs synchronously on the calling thread; on IOException the
				// info keeps its coordinates but gets no address.
				List<Address> addressList = geocoder.getFromLocation(
						l.getLatitude(), l.getLongitude(), 1);
				if (addressList!=null && !addressList.isEmpty()) {
					li.city = formatAddress(addressList.get(0));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return li;
	}

	private void refresh(boolean shouldCityInfo) {
		// Set before querying, so a refresh that finds nothing keeps the old cache yet restarts
		// the 15-minute age.
		lastUpdateTime = System.currentTimeMillis();
		for (String p : LocationHelper2.PROVIDERS) {
			LocationInfo li = queryProvider(p);
			if (li != null) {
				if (!li.isEmpty(shouldCityInfo)) {
					cachedLocation = li;
					break;
				}
			}
		}
	}

	class LocationInfo {
		public String latitude;
		public String longitude;
		public String altitude;
		public String city;

		public boolean isEmpty(boolean shouldCityInfo) {
			boolean result;
			// With shouldCityInfo set, only the address matters; otherwise the info is empty only
			// when all four fields are blank.
			if (shouldCityInfo) {
				result = StringUtils.isBlank(city);
			} else {
				result = StringUtils.isBlank(latitude)
						&& StringUtils.isBlank(longitude)
						&& StringUtils.isBlank(altitude)
						&& StringUtils.isBlank(city);
			}
			return result;
		}

		@Override
		public String toString() {
			// Blank fields become a single space, so the output always has four comma-separated
			// fields.
			return spaceIfBlank(latitude) + "," + spaceIfBlank(longitude) + ","
					+ spaceIfBlank(altitude) + "," + spaceIfBlank(city);
		}

		private String spaceIfBlank(String text) {
			return StringUtils.isBlank(text) ? " " : text;
		}
	}
}
