/*
 * Loads a VoUserMe for CachedProvider: the remote call returns a wrapper whose content string is
 * kept, parsed by the response parser, and saved as a single me JSON entry in the UserInfoCache's
 * userInfoStore.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import org.apache.http.HttpException;

class UserMeProvider2 extends CachedProvider {

	final UserInfoCache api;

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return fetchUserMe(content);
	}

	UserMeProvider2(UserInfoCache api,
					DeviceInfo systemManagers) {
		super(systemManagers);
		this.api = api;
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		String s = "";
		try {
		s = api.api.fetchUserMeWithContent().getContent();
		} catch ( ApiException e ) {

		}
		return s;
	}

	protected VoUserMe fetchUserMe(String content)
			throws ApiException {
		return api.api.getResponseParser().parseUserMe(content);
	}

	@Override
	protected void storeContent(String content) {
		// The store call takes no user key; readFromStore reads the same single entry.
		api.userInfoStore.saveMeJson(content);
	}

	@Override
	protected String readFromStore() {
		return api.userInfoStore.readMeJson();
	}

	@Override
	protected String getFailureHint() {
		return "user";
	}
}
