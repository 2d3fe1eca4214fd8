/*
 * Serves comment and message-to-me lists for a user through paged loaders. The loaders share this
 * object's ZhiyueApi and its MessageCache, which lives in the pmlist directory. Each call builds a
 * fresh loader from the mode, cursor, count and user id, runs load, and casts the result to the
 * list type that loader parses.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.storage.MessageCache;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

public class MessageProvider {
	final DeviceInfo systemManagers;
	ZhiyueApi apiDataSource;
	/**
	 * Shared by the loaders built here; CommentListLoader files its entries by the name comment
	 * and the user id.
	 */
	final MessageCache commentCache;

	public MessageProvider(DeviceInfo systemManagers, ZhiyueApi apiDataSource) {
		this.systemManagers = systemManagers;
		this.apiDataSource = apiDataSource;
		commentCache = new MessageCache(new PmListRootDirProvider(this,
				systemManagers));

	}

	public CommentMessageListBvo getCommentList(CachedProvider.LoadMode mode, String next,
			int count, String userId) throws ApiException, HttpException,
			IOException, NetworkException {
		return (CommentMessageListBvo) new CommentListLoader(this,
				systemManagers, next, count, userId).load(mode);
	}

	public Message2MeListBvo getMessage2MeList(CachedProvider.LoadMode mode, String next,
			int count, String userId) throws ApiException, HttpException,
			IOException, NetworkException {
		return (Message2MeListBvo) new MessageListLoader(this, systemManagers,
				next, count, userId).load(mode);
	}
}
