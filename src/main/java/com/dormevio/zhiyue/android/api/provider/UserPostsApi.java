/*
 * Serves a user's posts as VoArticles through UserPostsTask or, with a category id,
 * UserPostsFilteredTask, both caching raw text in a UserPostsStore kept in the userposts cache
 * folder. Before loading, each method applies the same scope rule to the load mode.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.storage.UserPostsStore;
import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.api.provider.CachedProvider.LoadMode;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

public class UserPostsApi {

	private DeviceInfo systemManagers;

	ZhiyueApi remoteApi;

	UserPostsStore postsStore;

	public UserPostsApi(DeviceInfo systemManagers,
			ZhiyueApi remoteApi) {
		this.systemManagers = systemManagers;
		this.remoteApi = remoteApi;
		postsStore = new UserPostsStore(new UserPostsCacheDir(this, systemManagers));
	}

	public VoArticles getUserPosts(String userId, String scopeId,
			LoadMode mode, String filter) throws ApiException, HttpException, NetworkException, IOException {
		// a non-zero scopeId bypasses the local cache
		if (scopeId != null && !scopeId.equals("0")) {
			// Example: scopeId "3" gives REMOTE_ONLY, while null or "0" keeps the mode the caller
			// chose.
			mode = LoadMode.REMOTE_ONLY;
		}
		return (VoArticles) new UserPostsTask(this, systemManagers, userId, scopeId, filter).load(mode);
	}

	public VoArticles getUserPostsFiltered(String userId, String scopeId, String categoryId, LoadMode mode, String filter) throws ApiException, HttpException, NetworkException, IOException {
		// Same scope rule as getUserPosts; categoryId is passed on to both the request and the
		// store key.
		if (scopeId != null && !scopeId.equals("0")) {
			mode = LoadMode.REMOTE_ONLY;
		}
		return (VoArticles) new UserPostsFilteredTask(this, systemManagers, userId, scopeId, categoryId, filter).load(mode);
	}
}
