/*
 * Loads the app pay item list through the CachedProvider hooks. The raw text comes either from the
 * platform-info call on the ExtDataProvider's shared ZhiyueApi or from its ScoreRulesCache, and
 * the response parser turns it into AppPayItem objects. Because it reads and writes the API and
 * cache held by the ExtDataProvider passed in, it shares both with ScoreRulesLoader.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

class AppPayLoader extends CachedProvider {

	final ExtDataProvider extProvider;

	AppPayLoader(ExtDataProvider extProvider, DeviceInfo context) {
		super(context);
		this.extProvider = extProvider;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseAppPays(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.debug("ExtProvider", "getContentFromInternet");
		return extProvider.apiDataSource.getPlatformInfo();
	}

	protected List<AppPayItem> parseAppPays(String fileContent)
			throws ApiException {
		Logger2.debug("ExtProvider", "parseContent");
		return extProvider.apiDataSource.getResponseParser().parseAppPayItems(
				fileContent);
	}

	@Override
	protected void storeContent(String fileContent) throws IOException {
		Logger2.debug("ExtProvider", "storeContent");
		// Raw text goes into the same ScoreRulesCache that holds the score rules, through its
		// separate app-pay save method.
		extProvider.extCache.saveAppPa(fileContent);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.debug("ExtProvider", "readContentFromStore");
		return extProvider.extCache.loadAppPa();
	}

	@Override
	protected String getFailureHint() {
		return "ext-score-rules";
	}
}
