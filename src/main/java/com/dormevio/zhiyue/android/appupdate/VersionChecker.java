/*
 * Decides whether the server offers a newer app version and reports the outcome to a listener. The
 * installed version name is parsed to a number once, and checkNewVersion starts a background query
 * only when that number is positive. The query compares the server version with that number and
 * raises it when the server's is higher, so a later check on the same instance treats that version
 * as known. The outcome reaches the listener in onPostExecute, and the listener is read only at
 * that point.
 */
package com.dormevio.zhiyue.android.appupdate;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

/**
 * check app's new version
 */
public class VersionChecker {

	final ZhiyueModel zhiyueModel;
	VersionCheckListener listener;
	/**
	 * Derived from major and minor only; it is raised after a newer version is found, so later checks
	 * compare against that.
	 */
	double oldVersion;

	public VersionChecker(ZhiyueModel zhiyueModel, Context context) {
		this.zhiyueModel = zhiyueModel;
		oldVersion = parseVersion(DeviceInfo.readVersionName(context));
	}

	public VersionChecker setListener(VersionCheckListener listener) {
		this.listener = listener;
		return this;
	}

	public void checkNewVersion() {
		Logger2.d("VersionChecker",
				"check new version, old version = " + oldVersion);
		// A null or unparsable name gives -1.0 and "0" gives 0.0; both skip the query, and no
		// callback fires.
		if (oldVersion > 0.0)
			new QueryVersionTask(zhiyueModel).execute();
	}

	private class QueryVersionTask extends
			BaseAsyncTask<Void, Void, VersionResult> {
		final ZhiyueModel zhiyueModel;

		private QueryVersionTask(ZhiyueModel zhiyueModel) {
			this.zhiyueModel = zhiyueModel;
		}

		@Override
		protected VersionResult doInBackground(Void... params)
				throws HttpException, ApiException {
			AppVersion appVersion = null;
			try {
				appVersion = zhiyueModel.appVerion();
				Logger2.d("VersionChecker", "query app version");
				// A missing or blank server version counts as no update rather than a failure, so
				// the listener gets onNoNewVersion.
				if ((appVersion == null)
						|| StringUtils.isBlank(appVersion.getVersion())) {
					Logger2.d("VersionChecker", "no new version");
					return new VersionResult(false, appVersion, null);
				}

				double newVersion = parseVersion(appVersion.getVersion());
				Logger2.d("VersionChecker", "query app version, newVersion = "
						+ newVersion);

				// Example: installed 1.5 is 1+5/6≈1.83 and server 1.10 is 1+10/11≈1.91, so a new
				// version is reported and 1.91 becomes the stored value.
				double oldVer = oldVersion;
				if (oldVer < newVersion) {
					oldVersion = newVersion;
				}

				return new VersionResult(oldVer < newVersion, appVersion, null);
			} catch (Exception e) {
				Logger2.d("VersionChecker",
						"query app version " + e);
				return new VersionResult(false, appVersion, e);
			}
		}

		@Override
		protected void onPostExecute(VersionResult result) {
			handleResult(result);
		}

		/**
		 * A cancelled task takes the else branch, so even a found version is reported as
		 * onNoNewVersion.
		 */
		protected void handleResult(VersionResult result) {
			super.onPostExecute(result);

			if (result.hasNewVersion && result.appVersion != null
					&& listener != null && !isCancelled()) {
				Logger2.d("VersionChecker", "got new version");
				listener.onNewVersion(result.appVersion.getMinVer(),
						result.appVersion.getUrl(),
						result.appVersion.getVersion(),
						result.appVersion.getChanges());
			} else {
				Logger2.d("VersionChecker", "no new version");
				if (listener != null) {
					if (result.e != null) {
						listener.onCheckFailed(result.e);
					} else {
						listener.onNoNewVersion();
					}
				}
			}
		}
	}

	private class VersionResult {
		/**
		 * Every construction here sets this from a primitive boolean, so unboxing it never meets
		 * null.
		 */
		final Boolean hasNewVersion;
		final AppVersion appVersion;
		final Exception e;
		private VersionResult(Boolean hasNewVersion, AppVersion appVersion,
				Exception e) {
			super();
			this.hasNewVersion = hasNewVersion;
			this.appVersion = appVersion;
			this.e = e;
		}


	}

	public static interface VersionCheckListener {
		void onNoNewVersion();
		void onNewVersion(String minVer, String updateUrl,
				String newVersion, String msg);
		void onCheckFailed(Exception e);
	}

	/**
	 * "3" gives 3.0, "1.2.3" gives 1+2/3≈1.67, and "1.2-beta" fails to parse and gives -1.0.
	 * Versions that differ only after the second part compare equal.
	 */
	private static double parseVersion(String versionString) {
		try {
			if (versionString == null) {
				return -1.0;
			}
			versionString = trimVersion(versionString.trim());
			int dot = versionString.indexOf(".");
			if (dot == -1) {
				return Integer.parseInt(versionString);
			}
			double major = Integer.parseInt(versionString.substring(0, dot));
			double minor = Integer.parseInt(versionString.substring(dot + 1));
			// minor / (minor + 1) grows with minor and stays below 1, so minors compare numerically
			double version = major + minor / (minor + 1);
			return version;
		} catch (Exception e) {
			return -1.0;
		}
	}

	// keeps only the major and minor parts, e.g. "1.2.3" -> "1.2"
	private static String trimVersion(String versionString) {
		int i;
		i = versionString.indexOf(".");
		if (i != -1) {
			// Looks for a second dot after the first; without one the string is kept whole, e.g.
			// "2.10" stays "2.10".
			i = versionString.indexOf(".", i + 1);
			if (i != -1) {
				versionString = versionString.substring(0, i);
			}
		}
		return versionString;
	}

}
