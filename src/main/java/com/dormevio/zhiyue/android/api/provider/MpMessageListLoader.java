/*
 * Loads a page of MpMessageListBvo through the CachedProvider hooks, using the ZhiyueApi and
 * MpTaskCache of the MpMessageProvider passed in. The request takes mp, cursor, count and message
 * type, while the cache entry is keyed by mp and user id only. That is the same key
 * MpMessageProvider.saveMpMessageList writes, so a list saved there and a fetched list share one
 * slot.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class MpMessageListLoader extends CachedProvider {
	final MpMessageProvider mpProvider;
	final String mp;
	final String cursor;
	final int count;
	final String msgType;
	final String userId;
	/**
	 * userId is used only for the cache key and is never sent in the request.
	 */
	MpMessageListLoader(MpMessageProvider mpProvider, DeviceInfo context,
			String mp, String cursor, int count, String msgType, String userId) {
		super(context);
		this.mpProvider = mpProvider;
		this.mp = mp;
		this.cursor = cursor;
		this.count = count;
		this.msgType = msgType;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseMpMessageList(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		return mpProvider.apiDataSource.fetchMpMessageList(mp, cursor, count, msgType);
	}

	protected MpMessageListBvo parseMpMessageList(String fileContent)
			throws ApiException {
		return mpProvider.apiDataSource.getResponseParser().parseMpMessageList(
				fileContent);
	}

	@Override
	protected void storeContent(String fileContent) throws IOException {
		mpProvider.mpMessageCache.saveMpList(mp, fileContent, userId);
	}

	@Override
	protected String readFromStore() throws IOException {
		return mpProvider.mpMessageCache.loadMpList(mp, userId);
	}

	@Override
	protected String getFailureHint() {
		return "MpListProvider";
	}
}
