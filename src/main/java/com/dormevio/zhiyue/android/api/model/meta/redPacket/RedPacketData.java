/*
 * Holds one red packet: a long id; the int amount, balance and total amount; the receiver count;
 * an int sourceType; a message; and the sending UserInfo.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import java.io.Serializable;

/**
 * A red packet: amounts are in fen.
 */
public class RedPacketData implements Serializable {
	/**
	 * The id is a long here, while VoRedPackageItem keeps its red packet id as a String.
	 */
	private long redPacketId;
	private int amount;
	private int balance;
	private int totalAmount;
	private int receiverNumber;
	private int sourceType;
	private String message;
	private UserInfo sender;

	public long getRedPacketId() {
		return redPacketId;
	}

	public int getAmount() {
		return amount;
	}

	public int getBalance() {
		return balance;
	}

	public int getTotalAmount() {
		return totalAmount;
	}

	public int getReceiverNumber() {
		return receiverNumber;
	}

	public int getSourceType() {
		return sourceType;
	}

	public String getMessage() {
		return message;
	}

	public UserInfo getSender() {
		return sender;
	}
}
