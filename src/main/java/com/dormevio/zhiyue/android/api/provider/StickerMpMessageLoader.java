/*
 * Sends a sticker through sendSticker with the cursor and message type, then parses the reply as
 * an MpMessageBvo. Nothing is stored or read back: storeContent is empty, and readFromStore and
 * getFailureHint return null. MpMessageProvider.getStickerMpMessage runs it only with
 * LoadMode.REMOTE_ONLY.
 */
package com.dormevio.zhiyue.android.api.provider;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.system.DeviceInfo;

import java.io.IOException;

import org.apache.http.HttpException;

class StickerMpMessageLoader extends CachedProvider {
	final MpMessageProvider mpProvider;
	final String next;
	final String msgType;
	final Sticker sticker;

	StickerMpMessageLoader(MpMessageProvider mpProvider, DeviceInfo context,
			String next, String msgType, Sticker sticker) {
		super(context);
		this.mpProvider = mpProvider;
		this.next = next;
		this.msgType = msgType;
		this.sticker = sticker;
	}

	@Override
	protected Object parseContent(String fileContent) throws ApiException {
		return parseMpMessage(fileContent);
	}

	@Override
	protected String fetchFromNetwork() throws HttpException {
		// Here the fetch hook is the send call itself, and the response body of that send is what
		// gets parsed.
		return mpProvider.apiDataSource.sendSticker(next, msgType, sticker);
	}

	protected MpMessageBvo parseMpMessage(String fileContent)
			throws ApiException {
		return mpProvider.apiDataSource.getResponseParser().parseMpMessage(fileContent);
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
