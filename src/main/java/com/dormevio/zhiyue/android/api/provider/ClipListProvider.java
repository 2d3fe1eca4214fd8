/*
 * Supplies the clip list through the CachedProvider hooks. Raw text is fetched with the API
 * client's fetchSettings call, saved to and read back from the ClipProvider's clipStore, and
 * parsed into a ClipMetaList tagged with the paged and cached flags. All shared state lives on the
 * ClipProvider passed in; this class adds only the two flags.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

class ClipListProvider extends CachedProvider {
	/**
	 * Owning provider whose apiClient and clipStore back every hook in this class.
	 */
	final ClipProvider cache;
	final boolean paged;
	final boolean cached;

	ClipListProvider(ClipProvider cache, DeviceInfo systemManagers,
			boolean paged, boolean cached) {
		super(systemManagers);
		this.cache = cache;
		this.paged = paged;
		this.cached = cached;
	}

	@Override
	protected Object parseContent(String source) throws ApiException {
		return parseClips(source);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("AppClipProvider", "getContentFromInternet");
		return cache.apiClient.fetchSettings();
	}

	protected ClipMetaList parseClips(String source) throws ApiException {
		Logger2.d("AppClipProvider", "parseContent");
		List<ClipMeta> clipList = cache.apiClient.getResponseParser().parseClipMetas(source);
		// A null parse result stays null rather than becoming an empty list, so callers must
		// handle null.
		return clipList == null ? null : new ClipMetaList(clipList, paged,
				cached);
	}

	@Override
	protected void storeContent(String source) throws IOException {
		Logger2.d("AppClipProvider", "storeContent " + source);
		cache.clipStore.saveClips(source);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("AppClipProvider", "readContentFromStore");
		return cache.clipStore.readClips();
	}

	@Override
	protected String getFailureHint() {
		return "clip-list";
	}

}
