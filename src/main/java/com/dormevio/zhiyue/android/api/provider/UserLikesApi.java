/*
 * Serves a user's liked items as a ClipItemPage through one of three CachedProvider tasks: a plain
 * one, one passing a filter, and one that never touches local storage. The two cached tasks share
 * likesStore, kept in the userlikes cache folder; each method first applies the same scope rule to
 * the load mode.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.storage.UserLikesStore;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadMode;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

public class UserLikesApi {

	private DeviceInfo systemManagers;

	ZhiyueApi remoteApi;

	UserLikesStore likesStore;

	public UserLikesApi(DeviceInfo systemManagers,
			ZhiyueApi remoteApi) {
		this.systemManagers = systemManagers;
		this.remoteApi = remoteApi;
		likesStore = new UserLikesStore(new UserLikesCacheDir(this, systemManagers));
	}

	public ClipItemPage getUserLikes(String userId, String scopeId,
			LoadMode mode) throws ApiException, HttpException, NetworkException, IOException {
		// a non-zero scopeId bypasses the local cache
		if (scopeId != null && !scopeId.equals("0")) {
			// Example: scopeId "12" forces REMOTE_ONLY; null or "0" leaves the caller's mode as
			// given.
			mode = LoadMode.REMOTE_ONLY;
		}
		// UserLikesTask takes scopeId before userId, the reverse of the other two tasks'
		// constructors.
		return (ClipItemPage) new UserLikesTask(this, systemManagers, scopeId, userId).load(mode);
	}

	public ClipItemPage getUserLikesFiltered(String userId, String scopeId, LoadMode mode, String filter) throws ApiException, HttpException, NetworkException, IOException {
		if (scopeId != null && !scopeId.equals("0")) {
			mode = LoadMode.REMOTE_ONLY;
		}
		return (ClipItemPage) new UserLikesFilteredTask(this, systemManagers, userId, scopeId, filter).load(mode);
	}

	public ClipItemPage getUserLikesFresh(String userId, String scopeId, LoadMode mode, String filter) throws ApiException, HttpException, NetworkException, IOException {
		if (scopeId != null && !scopeId.equals("0")) {
			mode = LoadMode.REMOTE_ONLY;
		}
		// UserLikesFreshTask neither stores the response nor reads likesStore.
		return (ClipItemPage) new UserLikesFreshTask(this, systemManagers, userId, scopeId, filter).load(mode);
	}

}
