/*
 * Reads and writes an app digest string through an ApiEndpoint rooted in the app_digest cache
 * directory, with no network access. The constructor builds that endpoint once, so both methods
 * share the same stored entry.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.storage.ApiEndpoint;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

public class AppDigestApi {

	private final DeviceInfo systemManagers;

	private final ApiEndpoint digestStore;

	public AppDigestApi(DeviceInfo systemManagers) {
		this.systemManagers = systemManagers;
		digestStore = new ApiEndpoint(new AppDigestCacheDir(this, systemManagers));
	}

	public String getAppDigest() throws ApiException, IOException {
		Logger2.debug("AppDigestProvider", "getAppDigest");
		return digestStore.read();
	}

	public void saveAppDigest(String content) throws IOException {
		digestStore.write(content);
	}

}
