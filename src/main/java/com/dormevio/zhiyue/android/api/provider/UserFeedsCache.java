/*
 * Holds the feeds store rooted at the "feeds" cache folder and loads user feeds through a new
 * UserFeedsProvider on each call; saveFeeds writes raw text straight to the store.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.storage.FeedsStore;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.system.DeviceInfo;

public class UserFeedsCache {
	private DeviceInfo systemManagers;
	ZhiyueApi api;
	final FeedsStore feedsStore;

	public UserFeedsCache(DeviceInfo systemManagers, ZhiyueApi api) {
		this.systemManagers = systemManagers;
		this.api = api;
		feedsStore = new FeedsStore(new FeedsRootDir(this, systemManagers));
	}

	public void saveFeeds(String content) throws IOException {
		feedsStore.saveFeeds(content);
	}

	public VoUserFeeds getFeeds(String key, CachedProvider.LoadMode mode,
			CachedProvider.LoadOptions loadStatus) throws ApiException, HttpException,
			NetworkException, IOException {
		VoUserFeeds result = null;

		// The mode is copied onto the optional LoadOptions before loading, so one object carries
		// both the requested mode and the needRemote and needLocal flags the provider sets.
		if (null != loadStatus)
			loadStatus.setMode(mode);
		result = (VoUserFeeds) new UserFeedsProvider(this, systemManagers, loadStatus, key)
				.load(mode);
		return result;
	}

}
