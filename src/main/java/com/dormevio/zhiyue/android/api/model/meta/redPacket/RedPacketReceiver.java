/*
 * Holds one receiver's user id, name, avator string and the long amount received.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class RedPacketReceiver implements Serializable {
	private String userId;
	private String userName;
	private String avator;
	private long amount;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getAvator() {
		return avator;
	}

	public long getAmount() {
		return amount;
	}
}
