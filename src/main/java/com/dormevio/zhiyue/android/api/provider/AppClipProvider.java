/*
 * Serves app lists for a portal screen. A search goes straight to the remote API, while portal
 * apps, bookmark apps and the full portal listing each go through a CachedProvider subclass built
 * fresh for each call. Those loaders reach back into this object's package-visible api and store
 * fields, so the one PortalStore made in the constructor is shared by every loader and by
 * savePortalCache. Each getter passes the caller's LoadMode to load and casts the returned Object
 * to the type that loader's parse method builds.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.PortalStore;
import com.dormevio.zhiyue.android.model.meta.app.AppInfo;
import com.dormevio.zhiyue.android.model.meta.app.BookmarkApps;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpException;

public class AppClipProvider {

	ZhiyueApi api;
	final PortalStore store;
	private final DeviceInfo systemManagers;

	public AppClipProvider(DeviceInfo systemManagers, ZhiyueApi api) {

		this.systemManagers = systemManagers;
		this.api = api;
		// The store's root comes from PortalCacheDirProvider, which resolves the "portal" folder
		// under the app cache dir each time it is asked.
		this.store = new PortalStore(new PortalCacheDirProvider(this, systemManagers));
	}



	/**
	 * A null API result gives null; otherwise the raw response goes to the shared response parser.
	 */
	public List<AppInfo> searchApp(String query, String next) throws HttpException, ApiException, UnsupportedEncodingException {
		String result = api.fetchAuthCode(query, next);

		if (result != null)
			return api.getResponseParser().parseAppInfoList(result);

		return null;
	}


	public PortalApps getPortalApps(CachedProvider.LoadMode mode, String portalId, String lang) throws ApiException, HttpException, NetworkException, IOException {
		Logger2.d("AppClipProvider", "getPortalApps " + mode);
		PortalAppsLoader loader = new PortalAppsLoader(this, systemManagers, portalId, lang);
		return (PortalApps) loader.load(mode);
	}

	public BookmarkApps getBookmarkApps(CachedProvider.LoadMode mode) throws IOException, NetworkException, ApiException, HttpException {
		Logger2.d("AppClipProvider", "getBookmarkApps " + mode);
		BookmarkAppsLoader loader = new BookmarkAppsLoader(this, systemManagers);
		return (BookmarkApps) loader.load(mode);
	}

	/**
	 * Writes the JSON into the store's bookmark-apps slot, the same one BookmarkAppsLoader reads
	 * back.
	 */
	public void savePortalCache(String json) throws IOException {
		store.saveBookmarkApps(json);
	}


	public PortalAll getPortalAll(CachedProvider.LoadMode mode) throws NetworkException, IOException, HttpException, ApiException {
		Logger2.d("AppClipProvider", "getBookmarkApps " + mode);
		PortalAllLoader loader = new PortalAllLoader(this, systemManagers);
		return (PortalAll) loader.load(mode);
	}
}
