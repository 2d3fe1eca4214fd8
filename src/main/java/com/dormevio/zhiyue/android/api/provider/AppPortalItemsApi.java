/*
 * Loads the app portal feed as a MixFeedBvo through a per-call AppPortalItemsTask, and lets
 * callers write raw feed text straight into a PortalStore kept in the app_portal_items_new cache
 * folder. The task reaches back into this object for remoteApi and portalStore, so both must stay
 * set for the task's lifetime.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.PortalStore;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadMode;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

public class AppPortalItemsApi {

	private final DeviceInfo systemManagers;
	ZhiyueApi remoteApi;
	final PortalStore portalStore;

	public AppPortalItemsApi(DeviceInfo systemManagers,
			ZhiyueApi remoteApi) {
		this.systemManagers = systemManagers;
		this.remoteApi = remoteApi;
		portalStore = new PortalStore(new AppPortalItemsCacheDir(this, systemManagers));
	}

	public void saveAppPortalItems(String content) throws IOException {
		portalStore.write(content);
	}

	public MixFeedBvo getAppPortalItems(LoadMode mode, String scopeId,
			boolean withImages, boolean withVideos, String subtype,
			String pageToken) throws ApiException, HttpException, NetworkException, IOException {
		Logger2.debug("AppPortalItemsNewProvider", "getAppClipList " + mode);
		// A new task is built for each call; its parseContent returns a MixFeedBvo, which the cast
		// relies on.
		return (MixFeedBvo) new AppPortalItemsTask(this, systemManagers,
				scopeId, withImages, withVideos, subtype, pageToken).load(mode);
	}

}
