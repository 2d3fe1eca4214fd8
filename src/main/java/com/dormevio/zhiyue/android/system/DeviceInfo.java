/*
 * Gathers device facts for the rest of the app: screen metrics, network state, storage folders,
 * version data and a lasting device id. The constructor reads display metrics and the external
 * storage state once. getAppCacheDir and getSubDir use that stored state to pick and create
 * folders under external or internal storage. System managers are looked up lazily and cached in
 * fields. getDeviceId tries several sources in turn and saves the first valid id in
 * UserPreferences.
 */
package com.dormevio.zhiyue.android.system;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dormevio.zhiyue.android.utils.ContribPaths;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {

	String appId;

	LocationManager locationManager;

	TelephonyManager telephonyManager;

	WifiManager wifiManager;

	ConnectivityManager connectivityManager;

	DisplayMetrics displayMetrics;

	/**
	 * Set only by updateExternalStorageState, which runs in the constructor, so a later mount or
	 * unmount isn't seen by getAppCacheDir.
	 */
	private boolean externalStorageReadable = false;

	private boolean externalStorageWritable = false;
	
	final Context context;

	final UserPreferences userSettings;

	public NotificationManager getNotificationManager() {
	  return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	public DeviceInfo(Context context, UserPreferences userSettings, String appId) {
	    this.context = context;
	    this.userSettings = userSettings;
	    this.appId = appId;
	    // With a null context, displayMetrics stays null and both storage flags stay false.
	    // Methods that read displayMetrics, such as getStatusBarHeight, then fail.
	    if (this.context != null) {
	        this.displayMetrics = new DisplayMetrics();
	        ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
	        .getDefaultDisplay().getMetrics(displayMetrics);
	        // always keep portrait orientation: width is the shorter side
	        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
	            // For example, a landscape reading of 1920x1080 becomes width 1080 and height
	            // 1920.
	            int temp = displayMetrics.heightPixels;
	            displayMetrics.heightPixels = displayMetrics.widthPixels;
	            displayMetrics.widthPixels = temp;
	        }
	        if (context != null) {
	            updateExternalStorageState();
	        }
	    }
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	/* Checks if external storage is available for read and write */
	private void updateExternalStorageState() {
		// Mounted gives read and write, mounted read-only gives read only, and any other state
		// gives neither.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			externalStorageWritable = true;
			externalStorageReadable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			externalStorageReadable = true;
			externalStorageWritable = false;
		} else {
			// Something else is wrong. It may be one of many other states, but
			// all we need
			// to know is we can neither read nor write
			externalStorageWritable = false;
			externalStorageReadable = false;
		}
	}

	public String getMacAddress() {
		String mac = "";
		WifiInfo info = getWifiManager().getConnectionInfo();
		// Returns an empty string when there is no connection info. It can still return null if
		// the info itself reports no address.
		mac = info == null ? "" : info.getMacAddress();
		return mac;
	}

	public boolean isWifiConnected() {
		NetworkInfo wifiInfo = getConnectivityManager().getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiInfo != null && NetworkInfo.State.CONNECTED.equals(wifiInfo.getState());
	}

	public LocationManager getLocationManager() {
		// Looked up on first use and cached. It stays null if the context is null, because
		// getSystemService returns null then.
		if (locationManager == null)
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		return locationManager;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = getConnectivityManager();
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isAvailable() && info.isConnected();
	}

	public TelephonyManager getTelephonyManager() {
		if (telephonyManager == null)
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager;
	}

	public WifiManager getWifiManager() {
		if (wifiManager == null)
			wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		return wifiManager;
	}

	public ConnectivityManager getConnectivityManager() {
		if (connectivityManager == null)
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager;
	}

	public int getVersionCode() {
		return readVersionCode(context);
	}

	/**
	 * Returns -1 when the package name is blank or the package can't be found.
	 */
	public static int readVersionCode(Context context) {
		int version = -1;
		try {
			String pkName = context.getPackageName();
			if (StringUtils.isNotBlank(pkName))
				version = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	public String getVersionName() {
		return readVersionName(context);
	}

	/**
	 * Returns an empty string in the same cases where readVersionCode returns -1.
	 */
	public static String readVersionName(Context context) {
		String version = "";
		try {
			String pkName = context.getPackageName();
			if (StringUtils.isNotBlank(pkName))
				version = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}

	public boolean is3GNetwork() {
		boolean is3GNetwork = false;
		ConnectivityManager cm = getConnectivityManager();
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Only an available, connected mobile network of subtype EVDO_0, EVDO_A, HSDPA or UMTS
		// counts. Other mobile subtypes and Wi-Fi return false.
		if (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			if (info != null && info.isConnected()) {
				int subType = info.getSubtype();
				is3GNetwork = subType == TelephonyManager.NETWORK_TYPE_EVDO_0
						|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| subType == TelephonyManager.NETWORK_TYPE_HSDPA
						|| subType == TelephonyManager.NETWORK_TYPE_UMTS;
			}
		}
		return is3GNetwork;
	}

	public Object getSystemService(String name) {
		// Returns null instead of throwing when the context is missing, which the lazy getters
		// rely on.
		return context != null ? context.getSystemService(name) : null;
	}

	/**
	 * Uses the "cutt" public folder plus a per-app name only when external storage is both
	 * readable and writable, and otherwise the app's internal cache. The method is synchronized so
	 * two threads can't race on creating or replacing the folder.
	 */
	public synchronized File getAppCacheDir() {
		File dir = null;
		if (externalStorageReadable && externalStorageWritable) {
			File root = Environment.getExternalStoragePublicDirectory("cutt");
			dir = new File(root, "com.dormevio.zhiyue.android.app" + appId);
		} else {
			dir = context.getCacheDir();
		}

		if (dir != null) {
			if (!dir.exists()) {
				dir.mkdirs();
			} else if (!dir.isDirectory()) {
				// A plain file at the folder's path is deleted and replaced by a directory.
				dir.delete();
				dir.mkdirs();
			}
		}

		return dir;
	}

	public long getCacheSize() {
		return FileUtils.getSize(getAppCacheDir());
	}

	public File getDataSubDir() {
		return getSubDir(ContribPaths.GALLERY_DIR);
	}

	public File getTempSubDir() {
		return getSubDir(ContribPaths.VIDEO_DIR);
	}

	public File getImagesDir() {
		return getSubDir(".images");
	}

	public File getAudiosDir() {
		return getSubDir("audios");
	}
	
	public File getDownloadDir() {
		return getSubDir("download");
	}	

	public Context getContext() {
		return context;
	}

	/**
	 * Builds on getAppCacheDir, so every sub-folder follows the same choice between external and
	 * internal storage. Returns null only if the root is null.
	 */
	private synchronized File getSubDir(String subdir) {
		File data = null;
		File root = getAppCacheDir();
		if (root != null) {
			data = new File(root, subdir);
			if (!data.exists()) {
				data.mkdirs();
			}
		}
		return data;
	}

	public int getStatusBarHeight() {
		int statusBarHeight = -1;
		// The fallback is 25 dp rounded up, for example 75 px at density 3.0.
		final int maxHeight = (int) Math.ceil(25 * this.displayMetrics.density);
		try {
			// Reads the platform's internal status_bar_height resource id through reflection. Any
			// failure along the way falls back to maxHeight.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
			statusBarHeight = maxHeight;
		}
		return statusBarHeight;
	}

	public int getContentHeight() {
		// Screen height after the Flyme adjustment and after subtracting the status bar.
		return getAdjustedHeight(context, this.displayMetrics.heightPixels) - getStatusBarHeight();
	}

	public int getDimensionPixelSize(int id) {
		return context.getResources().getDimensionPixelSize(id);
	}

	public static int getPixelSize(Context context, int id) {
		return context.getResources().getDimensionPixelSize(id);
	}

	/**
	 * 计算指定文字的高度.
	 * 
	 * @param text
	 *            : 文字
	 * @param textSize
	 *            : 文字大小
	 * @param textColor
	 *            : 文字颜色
	 * @return : 文字高度
	 */
	public static int measureTextHeight(String text, float textSize, int textColor) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
		// The measured width is discarded. The height comes only from the font metrics, so it
		// doesn't depend on the text.
		paint.measureText(text);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int bottom = fontMetrics.bottom;
		int top = fontMetrics.top;
		int leading = fontMetrics.leading;
		int textHeight = bottom - top + leading;

		return textHeight;
	}

	/**
	 * Get the Width of the Input String by Paint.
	 */
	public static int measureTextWidth(String input, int size, int textColor) {
		Paint paint = new Paint();
		paint.setTextSize(size);
		paint.setColor(textColor);
		return (int) paint.measureText(input);
	}

	public static boolean canResolveIntent(Context context, Intent intent) {
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		if (list != null && list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Parses the legacy string SDK field. It returns -1 if that string isn't a number.
	 */
	public static int getSdkVersion() {
		String sdk = android.os.Build.VERSION.SDK;
		int ver = -1;
		try {
			ver = Integer.parseInt(sdk);
		} catch (Exception e) {
		}
		return ver;
	}

	// Flyme 2 and later reserve 48dp at the bottom of the screen
	public static int getAdjustedHeight(Context context, int height) {
		int statusHeight = 0;
		if (android.os.Build.DISPLAY.contains("Flyme"))
			try {
				// Takes the second space-separated word of the display string and the part before
				// its first dot. For example, "Flyme 2.1.0A" gives 2 and reserves 48 dp, while
				// "Flyme OS 3.0" fails to parse and leaves the height unchanged.
				float version = Integer.parseInt(android.os.Build.DISPLAY.trim().split(" ")[1].split("\\.")[0]);
				if (version >= 2) {
					statusHeight = DisplayUtils.dp2px(context, 48.0F);
				}
			} catch (Exception ex) {
			}
		return height - statusHeight;
	}

	public UserPreferences getUserSettings() {
		return userSettings;
	}

	public String getDeviceId() {
		// A stored id is used only if isInvalidId accepts it; "errorDeviceId" is one of the
		// rejected values. Otherwise the fallback chain runs: telephony id, serial number,
		// ANDROID_ID, MAC without colons, then a random UUID without dashes.
		String id = getUserSettings().getDeviceId("errorDeviceId");
		if (isInvalidId(id)) {
			id = null;
			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				id = tm.getDeviceId();
			}

			if (isInvalidId(id)) {
				id = getSerialNumber();
				if (isInvalidId(id)) {
					id = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
					if (isInvalidId(id)) {
						id = stripColons(getMacAddress());
						if (isInvalidId(id)) {
							// The last step can't fail the check, since 32 random hex digits are
							// almost never all zeros and one repeated character.
							id = UUID.randomUUID().toString().replace("-", "");
						}
					}
				}
			}
			// Saving the result means later calls return the same id, even when it came from the
			// random UUID.
			userSettings.setDeviceId(id);
		}
		return id;
	}

	public static String getSerialNumber() {
		String serialNumber = null;
		try {
			final Class<?> c = Class.forName("android.os.SystemProperties");
			final Method get = c.getMethod("get", String.class);
			// Reads the ro.serialno system property through reflection. Any failure leaves null,
			// which the next isInvalidId check rejects.
			serialNumber = (String) get.invoke(c, "ro.serialno");
		} catch (final Exception ignored) {
		}
		return serialNumber;
	}

	private String stripColons(String deviceId) {
		return deviceId == null ? null : deviceId.replace(":", "");
	}

	// an id made only of zeros and its first character counts as invalid
	private static boolean isInvalidId(String id) {
		// Rejects null, ids shorter than 8 characters, the two placeholder strings, and anything
		// starting with "unknow".
		if (id == null || id.length() < 8 || id.equals("errorDeviceId") || id.equals("DeviceId")
				|| id.indexOf("unknow") == 0) {
			return true;
		}
		// For example, "00000000" and "aaa0a0aa" are rejected, while "a1b2c3d4" returns false at
		// its second character.
		final char compare = id.charAt(0);
		for (int i = 0; i < id.length(); i++) {
			if (id.charAt(i) != '0' && id.charAt(i) != compare)
				return false;
		}

		return true;
	}

	// What the screens ask of the device besides the above.

	/**
	 * Whether the device is online now (the same as isNetworkConnected).
	 */
	public boolean isNetworkAvailable() {
		return isNetworkConnected();
	}

	/**
	 * The height the app's screens can use: the screen without the status bar.
	 */
	public int getVisibleHeight() {
		return getContentHeight();
	}

	/**
	 * Returns the same folder as getTempSubDir, the ContribPaths.VIDEO_DIR sub-folder.
	 */
	public File getTempDir() {
		return getTempSubDir();
	}

	/**
	 * Whether the user lets videos start by themselves (on by default).
	 */
	public boolean isVideoAutoPlayOn() {
		return userSettings.getBoolean("VIDEO_AUTO_PLAY", true);
	}

	/**
	 * Videos start by themselves only when the user lets them and the device is on Wi-Fi.
	 */
	public boolean canAutoPlay() {
		// With auto-play on but Wi-Fi off, this returns false.
		return isVideoAutoPlayOn() && isWifiConnected();
	}

	/**
	 * This and isAutoPlayAllowed both delegate to canAutoPlay, so all three always give the same
	 * answer.
	 */
	public boolean canAutoPlayVideo() {
		return canAutoPlay();
	}

	public boolean isAutoPlayAllowed() {
		return canAutoPlay();
	}

	/**
	 * Whether videos in lists play without sound (on by default).
	 */
	public boolean isVideoMute() {
		return userSettings.getBoolean("VIDEO_MUTE", true);
	}
}
