/*
 * Loads one item list for SpProvider and, through the optional LoadOptions, records which path the
 * load took: the network hook sets needRemote and the store hook sets needLocal. The raw text is
 * cached in SpStore under id alone, while the request also carries itemListId.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class SpItemListLoader extends CachedProvider{
	/**
	 * May be null; both hooks check before touching it.
	 */
	final LoadOptions listener;
	final SpProvider owner;
	final String id;
	final String itemListId;

	SpItemListLoader(SpProvider owner, DeviceInfo systemManagers, LoadOptions listener, String id, String itemListId) {
		super(systemManagers);
		this.owner = owner;
		this.listener = listener;
		this.id = id;
		this.itemListId = itemListId;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parseSpItemList(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The flag is set before the request starts, so it stays true even when the fetch then
		// throws.
		if (listener != null)
			listener.needRemote = true;

		Logger2.d("SpProvider", "getContentFromInternet");
		return owner.api.fetchRawByThree(id, itemListId, null);
	}

	protected SpItemList parseSpItemList(String content) throws ApiException {
		Logger2.d("SpProvider", "parseContent");
		return owner.api.getResponseParser().parseSpItemList(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		Logger2.d("SpProvider", "storeContent");
		owner.store.saveSpNormal(id, content);
	}

	@Override
	protected String readFromStore() throws IOException {
		if (listener != null)
			listener.needLocal = true;

		Logger2.d("SpProvider", "readContentFromStore");
		// This is the same slot SpProvider.saveSpItemList writes to for this id.
		return owner.store.readSpNormal(id);
	}

	@Override
	protected String getFailureHint() {
		return "sp-item-list";
	}
}
