/*
 * Front for mp message data, built around one MpTaskCache in the mplist directory and a shared
 * ZhiyueApi. List reads go through a cached MpMessageListLoader. Single-message search, feed and
 * sticker requests each use a loader that stores nothing and is run with LoadMode.REMOTE_ONLY.
 * Task state is written to and read from the same cache directly, and a saved list is serialized
 * with JsonWriter into the slot the list loader reads.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageListBvo;
import com.dormevio.zhiyue.android.api.remote.ZhiyueApi;
import com.dormevio.zhiyue.android.api.storage.MpTaskCache;
import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTasksWithDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;

import org.apache.http.HttpException;

public class MpMessageProvider {
	final DeviceInfo systemManagers;
	ZhiyueApi apiDataSource;
	final MpTaskCache mpMessageCache;

	public MpMessageProvider(DeviceInfo systemManagers, ZhiyueApi apiDataSource) {
		this.systemManagers = systemManagers;
		this.apiDataSource = apiDataSource;
		mpMessageCache = new MpTaskCache(
				new MpRootDirProvider(this, systemManagers));

	}

	/**
	 * Stores index as the task text for mp; getChattingTasks later reads a task back by the same
	 * key and parses it.
	 */
	public void updateMpState(String mp, String index) throws IOException {
		mpMessageCache.saveMpTask(mp, index);
	}

	public ChattingTasksWithDiscover getChattingTasks(String sid)
			throws IOException, ApiException {
		// A blank task string yields a new empty ChattingTasksWithDiscover instead of being handed
		// to the parser.
		String task = mpMessageCache.loadMpTask(sid);
		if (StringUtils.isBlank(task)) {
			return new ChattingTasksWithDiscover();
		} else {
			return apiDataSource.getResponseParser().parseChattingTasks(task);
		}
	}

	public void saveMpMessageList(String mp, MpMessageListBvo mpMessageListBvo,String userId)
			throws ApiException2, IOException {
		// A null list is ignored, which leaves any list already cached for mp and userId in place.
		if (mpMessageListBvo != null) {
			String json = JsonWriter.toJson(mpMessageListBvo);
			mpMessageCache.saveMpList(mp, json,userId);
		}
	}

	public MpMessageListBvo getMpMessageList(CachedProvider.LoadMode mode, String cursor,
			String mp, int count, String userId,String msgType) throws ApiException,
			HttpException, IOException, NetworkException {

		// The loader takes mp before cursor, which is the reverse of this method's parameter
		// order.
		return (MpMessageListBvo) new MpMessageListLoader(this, systemManagers,
				mp, cursor, count, msgType, userId).load(mode);
	}

	public MpMessageBvo getMpMessage(String text, String next, String msgType)
			throws NetworkException, IOException, HttpException, ApiException {
		return (MpMessageBvo) new MpMessageSearchLoader(this, systemManagers, text, next, msgType).load(CachedProvider.LoadMode.REMOTE_ONLY);
	}
	
	public MpMessageBvo getMpMessageAt(String mp, int timestamp, String next, String msgType)
			throws NetworkException, IOException, HttpException, ApiException {
		// The timestamp fills the loader's page index argument.
		return (MpMessageBvo) new MpMessageFeedLoader(this, systemManagers,mp, timestamp, next, msgType).load(CachedProvider.LoadMode.REMOTE_ONLY);
	}
	
	public MpMessageBvo getStickerMpMessage(String next, String msgType, Sticker sticker)
			throws HttpException, NetworkException, ApiException, IOException {
		return (MpMessageBvo) new StickerMpMessageLoader(this, systemManagers, next, msgType, sticker).load(CachedProvider.LoadMode.REMOTE_ONLY);
	}

}
