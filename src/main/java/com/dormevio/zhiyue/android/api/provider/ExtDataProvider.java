/*
 * Entry point for extra platform data, namely score rules and app pay items. Each is read through
 * a short-lived loader or written straight into one shared ScoreRulesCache. The constructor builds
 * that cache over the ext directory, and each get call creates a new ScoreRulesLoader or
 * AppPayLoader that reaches back into this object's apiDataSource and extCache. The save methods
 * serialize lists with JsonWriter and write the JSON into the same cache slots the loaders read
 * from.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.storage.ScoreRulesCache;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

public class ExtDataProvider {
	private final DeviceInfo systemManagers;
	/**
	 * Package-visible and not final; the loaders read it directly for network fetches and for
	 * parsing.
	 */
	ZhiyueApi apiDataSource;
	final ScoreRulesCache extCache;

	public ExtDataProvider(DeviceInfo systemManagers, ZhiyueApi apiDataSource) {
		this.systemManagers = systemManagers;
		this.apiDataSource = apiDataSource;
		extCache = new ScoreRulesCache(new ExtRootDirProvider(this,
				systemManagers));

	}

	public List<ScoreRuleItem> getScoreRules(CachedProvider.LoadMode mode)
			throws ApiException, HttpException, NetworkException, IOException {
		Logger2.debug("ExtProvider", "getScoreRules " + mode);
		return (List<ScoreRuleItem>) new ScoreRulesLoader(this, systemManagers)
				.load(mode);
	}

	public void saveScoreRules(List<ScoreRuleItem> scoreRules)
			throws ApiException2, IOException {
		String content = JsonWriter.toJson(scoreRules);
		extCache.saveScoreRules(content);
	}

	public List<AppPayItem> getAppPay(CachedProvider.LoadMode mode)
			throws ApiException, HttpException, NetworkException, IOException {
		Logger2.debug("ExtProvider", "getScoreRules " + mode);
		return (List<AppPayItem>) new AppPayLoader(this, systemManagers)
				.load(mode);
	}

	public void saveAppPays(List<AppPayItem> appPays) throws ApiException2,
			IOException {
		String content = JsonWriter.toJson(appPays);
		extCache.saveAppPa(content);
	}

}
