/*
 * Loads the category list for SpProvider. fetchRawDefault supplies the raw text, SpStore keeps it
 * in its sp-list slot, and parsing turns the parser's SpCats into an SpCatList.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpCats;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class SpCatListLoader  extends CachedProvider{
	final SpProvider owner;

	SpCatListLoader (SpProvider owner, DeviceInfo systemManagers) {
		super(systemManagers);
		this.owner = owner;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parseSpCatList(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("SpProvider", "getContentFromInternet");
		return owner.api.fetchRawDefault();
	}

	protected SpCatList parseSpCatList(String content) throws ApiException {
		Logger2.d("SpProvider", "parseContent");
		SpCats spCats = owner.api.getResponseParser().parseSpCats(content);
		// A null SpCats from the parser gives null instead of an empty SpCatList, so callers of
		// getSpCatList must check the result.
		return spCats == null  ? null : new SpCatList(spCats);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// Unlike the portal loaders, only the step is logged here, not the stored content.
		Logger2.d("SpProvider", "storeContent");
		owner.store.saveSpList(content);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("SpProvider", "readContentFromStore");
		return owner.store.readSpList();
	}

	@Override
	protected String getFailureHint() {
		return "sp-list";
	}
}
