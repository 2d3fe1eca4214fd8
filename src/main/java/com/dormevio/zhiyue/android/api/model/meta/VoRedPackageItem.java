/*
 * Describes one red packet in a list: its id, title, long balance, creation and end times and
 * receiver count. clientStatus and clientHeader are the only fields with setters, so they alone
 * can be changed after the item is built.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoRedPackageItem implements Serializable {
	private String redPacketId;
	private String title;
	private long balance;
	private long createTime;
	private long endTime;
	private int receiverNumber;
	private int clientStatus;
	private boolean clientHeader;

	public String getRedPacketId() {
		return redPacketId;
	}

	public String getTitle() {
		return title;
	}

	public long getBalance() {
		return balance;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getReceiverNumber() {
		return receiverNumber;
	}

	public int getClientStatus() {
		return clientStatus;
	}

	public void setClientStatus(int clientStatus) {
		this.clientStatus = clientStatus;
	}

	public boolean isClientHeader() {
		return clientHeader;
	}

	public void setClientHeader(boolean clientHeader) {
		this.clientHeader = clientHeader;
	}
}
