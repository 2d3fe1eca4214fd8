/*
 * Loads one page of a clip as a ClipItemPage for CachedProvider, choosing the remote endpoint by
 * clip type and caching the raw text in the owner's clipStore. When a LoadOptions is given, the
 * task records in it whether the network fetch or the local read ran.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage.ClipType;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class ClipListTask extends CachedProvider {

	final ClipProvider owner;
	final LoadOptions taskState;
	final ClipType clipType;
	final String clipId;
	final String scopeId;
	final boolean includeSubtopics;
	final String pageToken;
	final String lastId;
	final String userId;

	ClipListTask(ClipProvider owner, DeviceInfo systemManagers, LoadOptions taskState,
			ClipType clipType, String clipId, String scopeId,
			boolean includeSubtopics, String pageToken, String lastId, String userId) {
		super(systemManagers);
		this.owner = owner;
		this.taskState = taskState;
		this.clipType = clipType;
		this.clipId = clipId;
		this.scopeId = scopeId;
		this.includeSubtopics = includeSubtopics;
		this.pageToken = pageToken;
		this.lastId = lastId;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return parseClipPage(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// taskState may be null; when present, needRemote is set before the request is made.
		if (taskState != null)
			taskState.needRemote = true;
		String remoteContent = null;
		// GRID clips use fetchGridClip, which takes no subtopic flag; every other type uses
		// fetchArticleList, whose special-topic flag is true only for SPTOPIC, e.g. SPTOPIC gives
		// true and any other non-GRID type false.
		switch (clipType) {
			case GRID:
				remoteContent = owner.apiClient.fetchGridClip(clipId, scopeId,
						pageToken, lastId);
				break;
			default:
				remoteContent = owner.apiClient.fetchArticleList(clipId, scopeId,
						includeSubtopics, clipType == ClipType.SPTOPIC, pageToken,
						lastId);
				break;
		}
		return remoteContent;
	}

	protected ClipItemPage parseClipPage(String content)
			throws ApiException {
		return owner.apiClient.getResponseParser().parseClipItemPage(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// Stored under userId, clipId, pageToken and lastId; scopeId and includeSubtopics are not
		// part of the key.
		owner.clipStore.saveContent(userId, content, clipId, pageToken, lastId);
	}

	@Override
	protected String readFromStore() throws IOException {
		if (taskState != null)
			taskState.needLocal = true;
		return owner.clipStore.readContent(userId, clipId, pageToken, lastId);
	}

	@Override
	protected String getFailureHint() {
		return "clip-" + clipId;
	}

}
