/*
 * Runs a search-style request that passes text, cursor and message type to getMpStatus, then
 * parses the reply as an MpMessageBvo. Its store hooks are empty, and readFromStore and
 * getFailureHint return null. MpMessageProvider.getMpMessage loads it only with
 * LoadMode.REMOTE_ONLY.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class MpMessageSearchLoader extends CachedProvider {
	final MpMessageProvider mpProvider;
	final String text;
	final String next;
	final String msgType;

	MpMessageSearchLoader(MpMessageProvider mpProvider, DeviceInfo context,
			String text, String next, String msgType) {
		super(context);
		this.mpProvider = mpProvider;
		this.text = text;
		this.next = next;
		this.msgType = msgType;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseMpMessage(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The text is forwarded as given; nothing here trims it or checks it for emptiness.
		return mpProvider.apiDataSource.getMpStatus(text, next, msgType);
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
