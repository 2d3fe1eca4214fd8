/*
 * Wraps a code and message around a page of receivers. Inside this class the name Page means the
 * nested Page below, which shadows the imported VoRedPackage.Page. So data has a long next, a
 * RedPacketReceiver list and an Info holding one RedPacketData.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage.Page;
import java.io.Serializable;
import java.util.List;

public class RedPacketReceiveMeta implements Serializable {
	private int code;
	private String message;
	private Page data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Page getData() {
		return data;
	}

	public static class Page implements Serializable {
		private long next;
		private List<RedPacketReceiver> items;

		public long getNext() {
			return next;
		}

		public List<RedPacketReceiver> getItems() {
			return items;
		}

		/** The red packet the receivers took from (given with the first page). */
		private Info info;

		public Info getInfo() {
			return info;
		}
	}

	public static class Info implements Serializable {
		private RedPacketData redPacket;

		public RedPacketData getRedPacket() {
			return redPacket;
		}
	}
}
