/*
 * Holds two int counts, agree and forwardNum, each read through a getter.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class MyRedPacketMeta implements Serializable {
	private int agree;
	private int forwardNum;

	public int getAgree() {
		return agree;
	}

	public int getForwardNum() {
		return forwardNum;
	}
}
