/*
 * Loads chat messages through a MessagesLoader that uses this object's ZhiyueApi and a
 * ChatMessageCache rooted at the msg directory. Each getMessages call builds a new loader from the
 * mode, user id, type, category and sort order. The loader takes uid last, so its argument order
 * differs from this method's.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.storage.ChatMessageCache;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

public class MessageProvider2 {
	final DeviceInfo systemManagers;
	ZhiyueApi apiDataSource;
	final ChatMessageCache messagesCache;

	public MessageProvider2(DeviceInfo systemManagers, ZhiyueApi apiDataSource) {
		this.systemManagers = systemManagers;
		this.apiDataSource = apiDataSource;
		messagesCache = new ChatMessageCache(new MessageRootDirProvider(this,
				systemManagers));

	}

	public Messages getMessages(CachedProvider.LoadMode mode, String uid, String type,
			String category, String sortOrder) throws HttpException,
			NetworkException, ApiException, IOException {
		return (Messages) new MessagesLoader(this, systemManagers, type, category,
				sortOrder, uid).load(mode);
	}

}
