/*
 * Carries a result code and a message with a list of RedPacketData entries as its data, all
 * read-only.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;
import java.util.List;

public class RedPacketActionMessage implements Serializable {
	private int result;
	private String message;
	private List<RedPacketData> data;

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public List<RedPacketData> getData() {
		return data;
	}
}
