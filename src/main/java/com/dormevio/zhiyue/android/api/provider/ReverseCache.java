/*
 * Saves raw text under a key in a ReverseStore rooted at the "reverse" cache folder, and reads it
 * back as a string set parsed by the API's response parser.
 */
package com.dormevio.zhiyue.android.api.provider;

import java.io.IOException;
import java.util.HashSet;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.storage.ReverseStore;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class ReverseCache {
	
	@SuppressWarnings("unused")
	private static final String LOG_TAG = ReverseCache.class.getName();
	
	private ReverseStore reverseStore;
	ZhiyueApi api;
	
	public ReverseCache(DeviceInfo systemManagers, ZhiyueApi api) {
		this.reverseStore = new ReverseStore(new ReverseRootDir(this, systemManagers));
		this.api = api;
	}

	public void storeReverse(String key, String content) throws IOException {
		reverseStore.saveReverse(key, content);
	}
	
	/**
	 * Returns null, not an empty set, when the key is blank or nothing non-blank is stored for it;
	 * only non-blank content reaches the parser.
	 */
	public HashSet<String> getReverseSet(String key) throws ApiException, IOException {
		HashSet<String> result = null;
		if (!StringUtils.isBlank(key)) {
			String content = reverseStore.readReverse(key);
			if (StringUtils.isNotBlank(content))
				result = api.getResponseParser().parseStringSet(content);
		}
		return result;
	}
}
