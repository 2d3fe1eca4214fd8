/*
 * Serializable page of RedPacketData items plus the cursor string for the next page; like the
 * other page classes here, it exposes getters only.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.meta;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's red packets (sent or received); next is where the next page starts.
 */
public class RedPacketsMeta implements Serializable {
	private List<RedPacketData> items;
	private String next;

	public List<RedPacketData> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}
}
