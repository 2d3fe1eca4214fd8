/*
 * Keeps the signed-in user's info as a file, other users' profiles as database rows with a save
 * time, key-value entries through preferences, and contact blobs as per-user files. The signed-in
 * info uses the same migration as elsewhere: a value found in preferences is written to the file
 * and removed there, otherwise the file is read. Profile reads can apply a twelve-hour expiry.
 * Failures are printed or turned into null instead of thrown.
 */
package com.dormevio.zhiyue.android.api.storage;

import android.content.Context;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.db.UserInfo2;
import com.dormevio.zhiyue.android.data.store.UserInfoDao;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;

import java.io.IOException;

public class UserInfoStore extends FileCache {
	/**
	 * File name for the signed-in user's info, used by both load and save.
	 */
	private String fileName = "_userInfoMsg";

	public UserInfoStore(CacheDirProvider rootDirProvider, UserPreferences userSettings, Context context) {
		super(rootDirProvider);
		this.userSettings = userSettings;
		// The DAO is created here from the context, one per store.
		this.cacheDatabase = new UserInfoDao(context);
	}

	private final UserPreferences userSettings;
	private final UserInfoDao cacheDatabase;

	public String getCachedUserInfo(String userId, boolean trim) {
		UserInfo2 userInfo = cacheDatabase.getByKey(userId);
		String json = null;
		if (userInfo != null) {
			// Without trim the stored JSON is returned however old it is.
			if (trim) {
				// 超过12小时的缓存视为过期
				long currentTime = System.currentTimeMillis();
				try {
					// 12 hours is 43,200,000 ms; an entry saved at 1,000 ms expires once the clock
					// passes 43,201,000. A timestamp that fails to parse counts as expired.
					long infoAge = Long.parseLong(userInfo.getTimeStamp()) + 1000 * 60 * 60 * 12;
					if (currentTime > infoAge) {
						return null;
					}
				} catch (Exception e) {
					return null;
				}
			}
			json = userInfo.getJson();
		}
		return json;
	}

	public void saveCachedUserInfo(String userId, String json) {
		// Save time in milliseconds as text, the format getCachedUserInfo parses.
		String timeStamp = Long.toString(System.currentTimeMillis());
		UserInfo2 userInfo = new UserInfo2(userId, json, timeStamp);
		cacheDatabase.replace(userInfo);
	}

	public String getSetting(String key){
		return userSettings.getUserContact(key);
	}

	public void putSetting(String key, String value){
		userSettings.setUserContact(key, value);
	}

	public String loadUserInfo() {
		String json = userSettings.getUserInfo();

		if (StringUtils.isNotBlank(json)) {
			try {
				writeText(json, fileName);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// 迁移到文件后从偏好设置中移除
				userSettings.removeUserInfo();
			}
		} else {
			try {
				// On failure json keeps the blank preference value.
				json = readText(fileName);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	public void saveUserInfo(String infoJson) {
		// Blank text is not written, and write errors are only printed.
		if (!StringUtils.isBlank(infoJson))
			try {
				writeText(infoJson, fileName);
			} catch (IOException e) {
				e.printStackTrace();
			}

	}

	// The providers' names: the signed-in user's "me" record, other users' profiles (by id) and
	// contact details (by user id).

	public void saveMe(String json) {
		saveUserInfo(json);
	}

	/**
	 * saveMe and saveMeJson both forward to saveUserInfo and write the same file.
	 */
	public void saveMeJson(String json) {
		saveUserInfo(json);
	}

	public String readMeJson() {
		return loadUserInfo();
	}

	public void saveUser(String json, String userId) {
		saveCachedUserInfo(userId, json);
	}

	public String readUser(String userId, boolean trim) {
		return getCachedUserInfo(userId, trim);
	}

	public void saveContact(String json, String userId) {
		try {
			// Written without a blank check; errors are printed.
			writeText(json, "contact_" + userId);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String readContact(String userId) {
		try {
			return readText("contact_" + userId);
		} catch (IOException e) {
			// An IO failure is reported as null.
			return null;
		}
	}
}
