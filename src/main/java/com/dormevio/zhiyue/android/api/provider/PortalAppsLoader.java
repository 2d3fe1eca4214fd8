/*
 * Loads the app list of one portal in one language. The network hook asks loadContribDetail for
 * portalId and lang, the raw result is saved through savePortalApps, and parsing uses the shared
 * parser's parsePortalApps.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.app.PortalApps;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class PortalAppsLoader  extends CachedProvider{
	final String portalId;
	final AppClipProvider provider;
	final String lang;

	/**
	 * portalId and lang are fixed for this loader's lifetime, since a new loader is built for each
	 * getPortalApps call.
	 */
	PortalAppsLoader (AppClipProvider provider, DeviceInfo systemManagers, String portalId, String lang) {
		super(systemManagers);
		this.provider = provider;
		this.portalId = portalId;
		this.lang = lang;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parsePortalApps(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("AppClipProvider", "getContentFromInternet");
		// Both portalId and lang shape the request, but neither is passed to the store calls
		// below.
		return provider.api.loadContribDetail(portalId, lang);
	}

	protected PortalApps parsePortalApps(String content) throws ApiException {
		Logger2.d("AppClipProvider", "parseContent");
		return  provider.api.getResponseParser().parsePortalApps(content);

	}

	@Override
	protected void storeContent(String content) throws IOException {
		Logger2.d("AppClipProvider", "storeContent " + content);
		provider.store.savePortalApps(content);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("AppClipProvider", "readContentFromStore");
		return provider.store.read();
	}

	@Override
	protected String getFailureHint() {
		return "";
	}
}
