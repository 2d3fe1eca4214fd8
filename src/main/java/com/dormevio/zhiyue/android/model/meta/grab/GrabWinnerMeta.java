/*
 * One winner's entry: user id, name, avatar, floor and two agree values. amount is a long in fen,
 * so a value of 150 should be shown as 1.50 yuan; dividing by 100 as an integer would drop the 50.
 * There are no setters, so every field is read-only.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

/**
 * A winner of a grab (red packet) article; amount in fen.
 */
public class GrabWinnerMeta implements Serializable {
	private String userId;
	private String name;
	private String avatar;
	private long amount;
	private int floor;
	private int agrees;
	private int agreed;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getAvatar() {
		return avatar;
	}

	public long getAmount() {
		return amount;
	}

	public int getFloor() {
		return floor;
	}

	public int getAgrees() {
		return agrees;
	}

	public int getAgreed() {
		return agreed;
	}
}
