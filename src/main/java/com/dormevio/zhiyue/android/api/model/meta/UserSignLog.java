/*
 * Pairs a day string with an int score for that day.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class UserSignLog implements Serializable {
	private String day;
	private int score;

	public String getDay() {
		return day;
	}

	public int getScore() {
		return score;
	}
}
