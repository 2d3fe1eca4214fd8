/*
 * Loads the full portal listing. The network hook calls getBootstrapData, the raw text is kept in
 * the PortalStore's portal-all slot, and parsing wraps the parser's result in a new PortalAll.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.app.PortalAll;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class PortalAllLoader  extends CachedProvider{
	final AppClipProvider provider;

	PortalAllLoader (AppClipProvider provider, DeviceInfo systemManagers) {
		super(systemManagers);
		this.provider = provider;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parsePortalAll(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		return  provider.api.getBootstrapData();
	}

	protected PortalAll parsePortalAll(String content) throws ApiException {
		Logger2.d("AppClipProvider", "parseContent");
		// The parser's output is wrapped instead of returned as is, so unless parsing throws the
		// caller always gets a PortalAll object.
		return  new PortalAll(provider.api.getResponseParser().parsePortalAllData(content));
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// The whole response is written to the debug log before it is saved.
		Logger2.d("AppClipProvider", "storeContent " + content);
		provider.store.savePortalAll(content);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("AppClipProvider", "readContentFromStore");
		return provider.store.readPortalAll();
	}

	@Override
	protected String getFailureHint() {
		// Empty hint, matching the other loaders AppClipProvider builds.
		return "";
	}
}
