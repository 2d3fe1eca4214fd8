/*
 * Reads and writes the me record, other users' profiles and contacts through a UserInfoStore
 * rooted at the "userinfos" cache folder, which also receives the device's user settings and
 * context. Save methods serialise with JsonWriter and write only non-blank JSON. Get methods each
 * build a fresh provider that loads with the given mode.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.storage.UserInfoStore;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

public class UserInfoCache {
	private DeviceInfo systemManagers;
	ZhiyueApi api;
	UserInfoStore userInfoStore;

	public UserInfoCache(DeviceInfo systemManagers, ZhiyueApi api) {
		this.systemManagers = systemManagers;
		this.api = api;
		userInfoStore = new UserInfoStore(new UserInfosRootDir(this,
				systemManagers), systemManagers.getUserSettings(),
				systemManagers.getContext());

	}
	
	public void saveMeJson(String source) {
		userInfoStore.saveMe( source );
	}

	public String readMeJson() {
		return userInfoStore.readMeJson();
	}
	
	/**
	 * Blank JSON output is dropped without writing, so any copy saved earlier stays in place.
	 */
	public void saveUserMe(VoUserMe me) throws ApiException2{
		String content = JsonWriter.toJson(me);
		if (StringUtils.isNotBlank(content)) {
			saveMeJson(content);
		}
	}
	
	public VoUserMe getUserMe(String userId, CachedProvider.LoadMode mode) throws ApiException,
			HttpException, NetworkException, IOException {
		return (VoUserMe) new UserMeProvider(this, systemManagers, userId)
				.load(mode);
	}
	
	/**
	 * Unlike getUserMe, no user id is passed; the provider is built from this cache and the device
	 * info alone.
	 */
	public VoUserMe getMyUserMe(CachedProvider.LoadMode mode) throws ApiException,
			HttpException, NetworkException, IOException {
		return (VoUserMe) new UserMeProvider2(this, systemManagers)
				.load(mode);
	}
	
	public void saveContact(Contact contact) throws ApiException2{
		String content = JsonWriter.toJson(contact);
		if (StringUtils.isNotBlank(content)) {
			// Contacts are keyed by the contact's own user id, read from the object after
			// serialising it.
			userInfoStore.saveContact( content, contact.getUserId());
		}
	}
	
	public Contact getContact(String userId, CachedProvider.LoadMode mode)
			throws ApiException, HttpException, NetworkException, IOException {
		return (Contact) new ContactProvider(this, systemManagers, userId).load(mode);
	}

}
