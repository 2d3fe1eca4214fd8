/*
 * Loads a user's VoUserMe record through the CachedProvider hooks. The network fetch calls the
 * API's getMsgList with the user id, parsing goes through the response parser, and the raw text is
 * saved and read in the UserInfoStore under that user id.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;

class UserMeProvider extends CachedProvider {
	final UserInfoCache cache;
	final String userId;
	UserMeProvider(UserInfoCache cache, DeviceInfo systemManagers ,String userId) {
		super(systemManagers);
		this.cache = cache;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String source) throws ApiException {
		return parseUserMe(source);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		return cache.api.getMsgList(userId);
	}

	protected VoUserMe parseUserMe(String source) throws ApiException {
		return cache.api.getResponseParser().parseUserMe(source);
	}

	@Override
	protected void storeContent(String source) {
		cache.userInfoStore.saveUser( source, userId );
	}

	@Override
	protected String readFromStore() {
		// storeContent and readFromStore use the same user id key, which is how a saved copy is
		// found again.
		return cache.userInfoStore.readUser( userId , true );
	}

	@Override
	protected String getFailureHint() {
		return "user";
	}

}
