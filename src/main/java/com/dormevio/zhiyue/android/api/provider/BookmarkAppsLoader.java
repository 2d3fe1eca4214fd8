/*
 * Gives CachedProvider the hooks for bookmark apps, whose content lives only in AppClipProvider's
 * PortalStore. Reads and writes use its bookmark-apps slot, and parsing uses the API's response
 * parser.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class BookmarkAppsLoader  extends CachedProvider{
	final AppClipProvider provider;

	BookmarkAppsLoader (AppClipProvider provider, DeviceInfo systemManagers) {
		super(systemManagers);
		this.provider = provider;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parseBookmarkApps(content);
	}

	// Bookmark apps are only kept locally
	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The empty string stands for no remote content, whatever mode the caller asked for.
		String result = "";
		return result;
	}

	protected BookmarkApps parseBookmarkApps(String content) throws ApiException {
		Logger2.d("AppClipProvider", "parseContent");
		return  provider.api.getResponseParser().parseBookmarkApps(content);

	}

	@Override
	protected void storeContent(String content) throws IOException {
		// The full content is logged before saving, so large payloads show up in the debug log.
		Logger2.d("AppClipProvider", "storeContent " + content);
		provider.store.saveBookmarkApps(content);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("AppClipProvider", "readContentFromStore");
		return provider.store.readBookmarkApps();
	}

	@Override
	protected String getFailureHint() {
		// Empty hint, as with the other loaders AppClipProvider builds.
		return "";
	}
}
