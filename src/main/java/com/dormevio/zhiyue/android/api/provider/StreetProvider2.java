/*
 * Loads street data for a type, city, area code and keyword through the CachedProvider hooks,
 * fetching from the StreetProvider's api and parsing into StreetMeta. No local copy is kept:
 * storeContent only logs, and readFromStore returns an empty string. Both fetch and store read set
 * flags on the optional LoadOptions, so a caller holding that object can see which paths were
 * tried.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;

import java.io.IOException;

import org.apache.http.HttpException;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

class StreetProvider2 extends CachedProvider {
	/**
	 * Optional and may be null; it is shared with the caller, so needRemote and needLocal set here
	 * are visible after load.
	 */
	final CachedProvider.LoadOptions loadStatus;
	final String type;
	final String cityId;
	final String areaCode;
	final String keyword;
	final boolean forceRefresh;
	final StreetProvider streetApi;
	
	StreetProvider2(StreetProvider streetApi, DeviceInfo systemManagers,
			CachedProvider.LoadOptions loadStatus, String type, String cityId,
			String areaCode, String keyword, boolean forceRefresh) {
		super(systemManagers);
		this.streetApi = streetApi;
		this.loadStatus = loadStatus;
		this.type = type;
		this.cityId = cityId;
		this.areaCode = areaCode;
		this.keyword = keyword;
		this.forceRefresh = forceRefresh;
	}

	@Override
	protected Object parseContent(String source) throws ApiException {
		return parseStreet(source);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("StreetProvider", "getContentFromInternet");
		if (this.loadStatus != null)
			this.loadStatus.needRemote = true;
		// forceRefresh is passed straight to the request; this class does not use it to choose
		// between store and network.
		return streetApi.api.requestRaw(type, cityId, areaCode, keyword, forceRefresh);

	}

	protected StreetMeta parseStreet(String source) throws ApiException {
		Logger2.d("StreetProvider", "parseContent");
		return streetApi.api.getResponseParser().parseStreetMeta(source);
	}

	@Override
	protected void storeContent(String source) throws IOException {
		Logger2.d("StreetProvider", "storeContent " + source);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("StreetProvider", "readContentFromStore");
		if (this.loadStatus != null)
			this.loadStatus.needLocal = true;
		return "";

	}

	@Override
	protected String getFailureHint() {
		return "street";
	}

}
