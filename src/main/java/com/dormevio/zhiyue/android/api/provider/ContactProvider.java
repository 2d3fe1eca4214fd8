/*
 * Loads a user's Contact for CachedProvider: raw text comes from the remote contact call and is
 * parsed by its response parser, while local copies live in the UserInfoCache's userInfoStore
 * under the given userId.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import org.apache.http.HttpException;

class ContactProvider extends CachedProvider {

	final UserInfoCache api;
	final String userId;

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return fetchContact(content);
	}

	ContactProvider(UserInfoCache api, 
					DeviceInfo systemManagers, String userId) {
		super(systemManagers);
		this.api = api;
		this.userId = userId;
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		String s = "";
		try {
			// The remote call takes no userId; the id only selects the local entry.
			s = api.api.fetchContactRaw();
		} catch ( Exception e ) {

		}
		return s;
	}

	protected Contact fetchContact(String content)
			throws ApiException {
		return api.api.getResponseParser().parseContact(content);
	}

	@Override
	protected void storeContent(String content) {
		api.userInfoStore.saveContact(content, userId);
	}

	@Override
	protected String readFromStore() {
		// Reads the same per-user entry that storeContent writes.
		return api.userInfoStore.readContact(userId);
	}

	@Override
	protected String getFailureHint() {
		return "contact";
	}
}
