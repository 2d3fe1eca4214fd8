/*
 * Loads one page of comment messages for a user through the CachedProvider hooks, using the
 * ZhiyueApi and MessageCache held by the MessageProvider passed in. The network request is keyed
 * by the next cursor and the page size. The cache entry is keyed only by the fixed name comment
 * and the user id, so pages fetched with different cursors share one cache key.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class CommentListLoader extends CachedProvider {

	final MessageProvider commentProvider;

	final String next;
	final int pageSize;
	final String userId;

	CommentListLoader(MessageProvider commentProvider, DeviceInfo context,
			String next, int pageSize, String userId) {
		super(context);
		this.commentProvider = commentProvider;
		this.next = next;
		this.pageSize = pageSize;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseCommentList(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// The page size is sent to the API as a string, so 20 becomes "20".
		return commentProvider.apiDataSource.getUserCounts(next,
				pageSize + "");
	}

	protected CommentMessageListBvo parseCommentList(String fileContent)
			throws ApiException {
		return commentProvider.apiDataSource.getResponseParser()
				.parseCommentMessageList(fileContent);
	}

	@Override
	protected void storeContent(String fileContent) throws IOException {
		commentProvider.commentCache.saveMessage(getFailureHint(), fileContent,
				userId);
	}

	@Override
	protected String readFromStore() throws IOException {
		return commentProvider.commentCache.loadMessage(getFailureHint(), userId);
	}

	@Override
	protected String getFailureHint() {
		return "comment";
	}

}
