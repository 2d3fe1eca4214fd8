/*
 * Handles later pages of the receiver list after the detail callback has loaded the first. It
 * updates the activity's next-page cursor and passes non-empty pages to the adapter. Unlike the
 * first-page handler, it never shows the empty view or resets the totals, so an empty or failed
 * page keeps the rows already listed.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

class RedPacketReceiveMoreCallback extends com.okhttplib.a.e<RedPacketReceiveMeta> {
	final RedPacketReceiveDetailActivity activity;

	RedPacketReceiveMoreCallback(RedPacketReceiveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
		super.onResponse(httpResponse);
		if (httpResponse != null && httpResponse.atg() && httpResponse.getData() != null
				&& httpResponse.getData() instanceof RedPacketReceiveMeta) {
			RedPacketReceiveMeta result = (RedPacketReceiveMeta) httpResponse.getData();
			if (result != null) {
				if (result.getCode() == 0) {
					if (result.getData() != null) {
						// The cursor is replaced even when the page holds no items.
						activity.next = result.getData().getNext();
						List<RedPacketReceiver> receivers = result.getData().getItems();
						if (receivers != null && receivers.size() > 0) {
							activity.adapter.l(receivers);
						}
					}
				} else {
					// A non-zero code only toasts a non-blank server message; the current list
					// stays as it is.
					if (StringUtils.isNotBlank(result.getMessage())) {
						activity.showToast(result.getMessage());
					}
				}
			}
		}
	}

	@Override
	public Class<RedPacketReceiveMeta> parserResultBean() {
		return RedPacketReceiveMeta.class;
	}

}
