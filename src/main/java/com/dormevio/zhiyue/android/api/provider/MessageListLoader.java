/*
 * Fetches one page of messages from the remote API and caches the raw response per user through
 * MessageProvider's comment cache. The text goes to the shared parser to become a
 * Message2MeListBvo.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class MessageListLoader  extends CachedProvider{
	final String next;
	final int page;
	final MessageProvider owner;
	final String userId;

	MessageListLoader (MessageProvider owner, DeviceInfo systemManagers, String next, int page, String userId) {

		super(systemManagers);

		this.owner = owner;
		this.next = next;
		this.page = page;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String content) throws ApiException {
		return parseMessageList(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The int page is sent as its decimal string, so page 2 becomes "2". userId plays no part
		// in the request, only in the cache key.
		return owner.apiDataSource.getUserFlags(next, page+"");
	}

	protected Message2MeListBvo parseMessageList(String content) throws ApiException {
		return owner.apiDataSource.getResponseParser().parseMessage2MeList(content);

	}

	@Override
	protected void storeContent(String content) throws IOException {
		// The hint "message" also serves as the cache category, so save and load use the same pair
		// of keys and a read finds what was stored for that user.
		owner.commentCache.saveMessage(getFailureHint(), content, userId);
	}

	@Override
	protected String readFromStore() throws IOException {
		return owner.commentCache.loadMessage(getFailureHint(), userId);
	}

	@Override
	protected String getFailureHint() {
		return "message";
	}
}
