/*
 * Carries both an int code and an int result, a message and one RedPacketData as its payload.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class RedPacketGetMessage implements Serializable {
	private int code;
	private int result;
	private String message;
	private RedPacketData data;

	public int getCode() {
		return code;
	}

	public int getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public RedPacketData getData() {
		return data;
	}
}
