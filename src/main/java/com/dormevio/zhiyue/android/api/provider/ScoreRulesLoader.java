/*
 * Loads score rules through the CachedProvider hooks. It fetches every rule with fetchRawAll on
 * the ZhiyueApi of the ExtDataProvider passed in and parses them into ScoreRuleItem objects. Raw
 * text is stored in and read from that provider's ScoreRulesCache, the same slot
 * ExtDataProvider.saveScoreRules writes JSON into, so either source feeds later cache reads.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

class ScoreRulesLoader extends CachedProvider {

	final ExtDataProvider extProvider;

	ScoreRulesLoader(ExtDataProvider extProvider, DeviceInfo context) {
		super(context);
		this.extProvider = extProvider;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseScoreRules(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.debug("ExtProvider", "getContentFromInternet");
		return extProvider.apiDataSource.fetchRawAll();
	}

	protected List<ScoreRuleItem> parseScoreRules(String fileContent)
			throws ApiException {
		Logger2.debug("ExtProvider", "parseContent");
		return extProvider.apiDataSource.getResponseParser().parseScoreRules(fileContent);
	}

	@Override
	protected void storeContent(String fileContent) throws IOException {
		Logger2.debug("ExtProvider", "storeContent");
		// Stores the raw response text, not a re-serialized list.
		extProvider.extCache.saveScoreRules(fileContent);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.debug("ExtProvider", "readContentFromStore");
		return extProvider.extCache.loadScoreRules();
	}

	@Override
	protected String getFailureHint() {
		return "ext-score-rules";
	}
}
