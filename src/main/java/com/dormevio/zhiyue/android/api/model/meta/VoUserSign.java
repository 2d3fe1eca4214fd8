/*
 * Holds a sign-in's result code, an int score and an int day count.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoUserSign implements Serializable {
	private int result;
	private int score;
	private int days;

	public int getResult() {
		return result;
	}

	public int getScore() {
		return score;
	}

	public int getDays() {
		return days;
	}
}
