/*
 * Builds a UserActivityStore rooted at the "useractivities" cache folder and holds the API client;
 * it exposes no public methods of its own.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.storage.UserActivityStore;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.system.DeviceInfo;

public class UserActivityCache {
	private UserActivityStore activityStore;
	private DeviceInfo systemManagers;
	ZhiyueApi api;

	public UserActivityCache(DeviceInfo systemManagers, ZhiyueApi api) {
		this.systemManagers = systemManagers;
		this.api = api;
		activityStore = new UserActivityStore(new UserActivityRootDir(this,
				systemManagers));
	}

}
