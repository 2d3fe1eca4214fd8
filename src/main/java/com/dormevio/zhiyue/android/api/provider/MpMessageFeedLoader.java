/*
 * Fetches one MpMessageBvo from the history endpoint by source, page index, cursor and message
 * type, then parses it with the API's response parser. The store hooks do nothing: nothing is
 * written, readFromStore returns null, and the failure hint is null. MpMessageProvider runs it
 * only with LoadMode.REMOTE_ONLY.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class MpMessageFeedLoader extends CachedProvider {
	final MpMessageProvider mpProvider;
	final String source;
	final int pageIndex;
	final String next;
	final String msgType;
	
	MpMessageFeedLoader(MpMessageProvider mpProvider, DeviceInfo context,
			String source, int pageIndex, String next, String msgType) {
		super(context);
		this.mpProvider = mpProvider;
		this.source = source;
		this.pageIndex = pageIndex;
		this.next = next;
		this.msgType = msgType;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseMpMessage(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// MpMessageProvider.getMpMessageAt passes its timestamp in as pageIndex.
		return mpProvider.apiDataSource.fetchMpHistory(source, pageIndex, next, msgType);
	}

	protected MpMessageBvo parseMpMessage(String fileContent)
			throws ApiException {
		return mpProvider.apiDataSource.getResponseParser().parseMpMessage(
				fileContent);
	}

	@Override
	protected void storeContent(String fileContent) throws IOException {
	}

	@Override
	protected String readFromStore() throws IOException {
		return null;
	}

	@Override
	protected String getFailureHint() {
		return null;
	}
}
