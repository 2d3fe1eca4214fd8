/*
 * Loads one filtered clip page as a MixFeedBvo for CachedProvider, using the owner's apiClient for
 * fetch and parse and its clipStore for the raw text. If a LoadOptions is supplied, it gets
 * needRemote set when the network fetch runs and needLocal when the local read runs.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage.ClipType;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class MixClipTask extends CachedProvider {

	final ClipProvider owner;

	final LoadOptions taskState;

	final String clipId;
	final String scopeId;
	final boolean includeSubtopics;
	final ClipType clipType;
	final String pageToken;
	final String subtype;
	final String lastId;
	final String subtypeExtra;
	final String userId;

	MixClipTask(ClipProvider owner, DeviceInfo systemManagers, LoadOptions taskState,
			String clipId, String scopeId, boolean includeSubtopics,
			ClipType clipType, String pageToken, String subtype, String lastId,
			String subtypeExtra, String userId) {
		super(systemManagers);
		this.owner = owner;
		this.taskState = taskState;
		this.clipId = clipId;
		this.scopeId = scopeId;
		this.includeSubtopics = includeSubtopics;
		this.clipType = clipType;
		this.pageToken = pageToken;
		this.subtype = subtype;
		this.lastId = lastId;
		this.subtypeExtra = subtypeExtra;
		this.userId = userId;
	}

	@Override
	protected Object parseContent(String content)
			throws ApiException {
		return parseMixFeed(content);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		if (taskState != null)
			taskState.needRemote = true;
		// Every clip type, GRID included, goes to fetchFilteredArticleList; clipType only sets the
		// special-topic flag, true just for SPTOPIC, and subtype and subtypeExtra travel only in
		// the request.
		return owner.apiClient.fetchFilteredArticleList(clipId, scopeId,
				includeSubtopics, clipType == ClipType.SPTOPIC, pageToken,
				subtype, lastId, subtypeExtra);
	}

	protected MixFeedBvo parseMixFeed(String content)
			throws ApiException {
		return owner.apiClient.getResponseParser().parseMixFeedBvo(content);
	}

	@Override
	protected void storeContent(String content) throws IOException {
		// The key uses userId, clipId, pageToken and lastId only, so subtype, subtypeExtra and
		// scopeId do not separate stored entries.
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
		// Built from clipId, e.g. clip id 42 gives clip-42.
		return "clip-" + clipId;
	}

}
