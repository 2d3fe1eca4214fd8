/*
 * Stores two independent blobs, the score rules and a second text, each under its own fixed file
 * name.
 */
package com.dormevio.zhiyue.android.api.storage;

import com.dormevio.zhiyue.android.api.local.storage.dir.CacheDirProvider;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

public class ScoreRulesCache extends FileCache {
	public ScoreRulesCache(CacheDirProvider rootDirProvider) {
		super(rootDirProvider);
	}

	public void saveScoreRules(String json) throws IOException {
		// Blank inputs are skipped here and in saveAppPa, so each file keeps its last non-blank
		// value.
		if (!StringUtils.isBlank(json))
			writeText(json, "score_rules");
	}

	public String loadScoreRules() throws IOException {
		return readText("score_rules");
	}

	public void saveAppPa(String apppa) throws IOException {
		if (!StringUtils.isBlank(apppa)){
			writeText(apppa, "apppa");
		}
	}

	public String loadAppPa() throws IOException {
		return readText("apppa");
	}

}
