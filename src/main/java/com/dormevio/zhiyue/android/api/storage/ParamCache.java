/*
 * Persists two per-app settings blobs, build params and app resources, as files named from the app
 * id. Each load first looks for a value left in user preferences; if one is there it is copied to
 * the file, removed from preferences and returned, otherwise the file is read. After that first
 * load, reads come from the file. IO failures are printed and swallowed instead of thrown.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;

import java.io.IOException;

public class ParamCache extends FileCache {

	/**
	 * Suffix for the resource file; app "42" uses "42_buildParamStorage".
	 */
	private String fileName = "buildParamStorage";

	/**
	 * Suffix for the build param file, as in "42_buildParamStorageLocal".
	 */
	private String localFileName = "buildParamStorageLocal";

	public ParamCache(CacheDirProvider rootDirProvider, UserPreferences userSettings) {
		super(rootDirProvider);
		// The preferences hold older values, and each load moves its entry out of them.
		this.userSettings = userSettings;
	}

	private final UserPreferences userSettings;

	public void saveBuildParam(String appId, String json) {
		// Blank json skips the write, and write errors are only printed.
		if (!StringUtils.isBlank(json)) {
			String localName = appId + "_" + localFileName;
			Logger2.debug("BuildParamStorage", "store = " + json);
			try {
				writeText(json, localName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 优先取偏好设置中的旧数据并迁移到文件，否则从文件读取
	 */
	public String loadBuildParam(String appId) {
		String localName = appId + "_" + localFileName;
		String json = userSettings.getLocalBuildParam(appId);
		if (StringUtils.isNotBlank(json)) {
			try {
				writeText(json, localName);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Runs even when the write fails, so the preference copy is dropped anyway and the
				// value is returned only from this call.
				userSettings.removeLocalBuildParam(appId);
			}
		} else {
			try {
				json = readText(localName);
			} catch (IOException e) {
				// On failure json keeps the blank preference value.
				e.printStackTrace();
			}
		}
		Logger2.debug("BuildParamStorage", "read = " + json);

		return json;
	}

	public void saveAppResParam(String appId, String blob) {
		if (!StringUtils.isBlank(blob)) {
			String newName = appId + "_" + fileName;
			Logger2.debug("BuildParamStorage", "storeAppRes = " + blob);
			try {
				writeText(blob, newName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 优先取偏好设置中的旧数据并迁移到文件，否则从文件读取
	 */
	public String loadAppResParam(String appId) {
		String json = userSettings.getAppRes(appId );
		String newName = appId + "_" + fileName;
		if (StringUtils.isNotBlank(json)) {
			try {
				writeText(json, newName);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Same ordering as loadBuildParam: the preference entry is removed whether or not
				// the file was written.
				userSettings.removeAppRes(appId);
			}
		} else {
			try {
				json = readText(newName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Logger2.debug("BuildParamStorage", "readAppRes read = " + json);

		return json;
	}

	// The providers' names for the build settings and resources of an app.

	public void putParam(String appId, String json) {
		saveBuildParam(appId, json);
	}

	public String getParam(String appId) throws IOException {
		return loadBuildParam(appId);
	}

	public void putResource(String appId, String blob) {
		saveAppResParam(appId, blob);
	}

	public String getResource(String appId) throws IOException {
		return loadAppResParam(appId);
	}
}
