/*
 * Handles the first page of a red packet's receiver list and fills the detail screen from it. A
 * usable response stores the next-page cursor on the activity, then passes the totals and the
 * receivers to the adapter. The empty view is shown when the result has no items, no data or a
 * non-zero code. A response that fails the outer check leaves the screen unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;
import java.util.List;

class RedPacketReceiveDetailCallback extends com.okhttplib.a.e<RedPacketReceiveMeta> {
	final RedPacketReceiveDetailActivity activity;

	RedPacketReceiveDetailCallback(RedPacketReceiveDetailActivity activity) {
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
						// The cursor is stored before the item check, so it is updated even when
						// this page is empty.
						activity.next = result.getData().getNext();
						List<RedPacketReceiver> receivers = result.getData().getItems();
						if (receivers != null && receivers.size() > 0) {
							// Totals stay 0 when the response lacks info or the red packet record.
							int totalCount = 0;
							int totalFinishedAmount = 0;
							int balance = 0;
							if (result.getData().getInfo() != null && result.getData().getInfo().getRedPacket() != null) {
								RedPacketData data = result.getData().getInfo().getRedPacket();
								totalCount = data.getReceiverNumber();
								// The received amount is the total minus what is left: a total of
								// 1000 with a balance of 300 gives 700, in the same units the
								// adapter later divides by 100.
								totalFinishedAmount = data.getTotalAmount() - data.getBalance();
								balance = data.getBalance();
							}
							activity.adapter.setReceivedInfo(totalCount, totalFinishedAmount, balance);
							activity.adapter.setData(receivers);
						} else {
							activity.showEmptyView();
						}
					} else {
						activity.showEmptyView();
					}
				} else {
					// A non-zero code counts as failure: the empty view is shown, and the server
					// message is toasted only if it is not blank.
					activity.showEmptyView();
					if (StringUtils.isNotBlank(result.getMessage())) {
						activity.showToast(result.getMessage());
					}
				}
			} else {
				activity.showEmptyView();
			}
		}
	}

	@Override
	public Class<RedPacketReceiveMeta> parserResultBean() {
		return RedPacketReceiveMeta.class;
	}
}
