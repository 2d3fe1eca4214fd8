/*
 * Loads a liked-item list by listId through fetchRawByTwoIds. The raw text is cached in SpStore
 * under the fixed key "liked", the same slot SpProvider.saveLikedList writes.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.Logger2;

import java.io.IOException;

import org.apache.http.HttpException;

class SpLikedListLoader  extends CachedProvider{
	final String listId;
	final SpProvider owner;

	SpLikedListLoader (SpProvider owner, DeviceInfo systemManagers, String listId) {
		super(systemManagers);
		this.owner = owner;
		this.listId = listId;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parseSpItemList(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		Logger2.d("SpProvider", "getContentFromInternet");
		return owner.api.fetchRawByTwoIds(listId, null);
	}

	protected SpItemList parseSpItemList(String content) throws ApiException {
		Logger2.d("SpProvider", "parseContent");
		return owner.api.getResponseParser().parseSpItemList(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		Logger2.d("SpProvider", "storeContent");
		// The key ignores listId, so every listId reads and writes the same cached entry.
		owner.store.saveSpNormal("liked", content);
	}

	@Override
	protected String readFromStore() throws IOException {
		Logger2.d("SpProvider", "readContentFromStore");
		return owner.store.readSpNormal("liked");
	}

	@Override
	protected String getFailureHint() {
		return "sp-liked-list";
	}
}
