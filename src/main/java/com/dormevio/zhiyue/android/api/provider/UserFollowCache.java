/*
 * Gives access to follow lists and follow actions for a user pair. Lists load through a new
 * UserFollowProvider per call, sharing this object's API client and a UserFollowStore rooted at
 * the "uf" cache folder. follow and unfollow go straight to the API through sendInvite and
 * cancelInvite and touch no cache.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.storage.UserFollowStore;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.system.DeviceInfo;

public class UserFollowCache {
	private DeviceInfo systemManagers;
	ZhiyueApi api;
	UserFollowStore followStore;

	public UserFollowCache(DeviceInfo systemManagers, ZhiyueApi api) {
		this.systemManagers = systemManagers;
		this.api = api;
		followStore = new UserFollowStore(new UserFollowRootDir(this,
				systemManagers));
	}

	public UserFollowMetaList getUserFollowList(String uid, String tuid,
			String relation, int count, CachedProvider.LoadMode loadMode) throws HttpException,
			ApiException, NetworkException, IOException {
		// The count argument becomes the provider's page value, which is part of both the remote
		// query and the store key.
		return (UserFollowMetaList) new UserFollowProvider(this, systemManagers, uid, tuid,
				relation, count).load(loadMode);
	}

	public ActionMessage follow(String uid, String tuid) throws ApiException,
			HttpException {
		return api.sendInvite(uid, tuid);
	}

	public ActionMessage unfollow(String uid, String tuid)
			throws ApiException, HttpException {
		return api.cancelInvite(uid, tuid);
	}

}
