/*
 * Loads a Messages result through the CachedProvider hooks, using the ZhiyueApi and
 * ChatMessageCache of the MessageProvider2 passed in. The network request uses type, category and
 * sort order but not uid. The cache entry is keyed by uid and type only, so requests that differ
 * only in category or sort order share one cached copy per user and type.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class MessagesLoader extends CachedProvider {

	final MessageProvider2 messageProvider;

	final String type;

	final String category;
	final String sortOrder;
	final String uid;

	MessagesLoader(MessageProvider2 messageProvider, DeviceInfo context,
			String type, String category, String sortOrder, String uid) {
		super(context);
		this.messageProvider = messageProvider;
		this.type = type;
		this.category = category;
		this.sortOrder = sortOrder;
		this.uid = uid;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseMessages(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		return messageProvider.apiDataSource
				.fetchMessages(type, category, sortOrder);
	}

	protected Messages parseMessages(String fileContent)
			throws ApiException {
		return messageProvider.apiDataSource
				.getResponseParser().parseMessages(fileContent);
	}

	@Override
	protected void storeContent(String fileContent) throws IOException {
		messageProvider.messagesCache.saveChatMessage(uid,type, fileContent);
	}

	@Override
	protected String readFromStore() throws IOException {
		return messageProvider.messagesCache
				.loadChatMessage(uid,type);
	}

	@Override
	protected String getFailureHint() {
		// The message type doubles as the failure hint, so the hint changes from request to
		// request.
		return type;
	}
}
