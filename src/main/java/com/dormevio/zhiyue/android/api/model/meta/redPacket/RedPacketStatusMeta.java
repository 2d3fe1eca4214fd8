/*
 * Holds only a list of RedPacketData, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;
import java.util.List;

/**
 * The state of the red packets asked about.
 */
public class RedPacketStatusMeta implements Serializable {
	private List<RedPacketData> redPackets;

	public List<RedPacketData> getRedPackets() {
		return redPackets;
	}
}
