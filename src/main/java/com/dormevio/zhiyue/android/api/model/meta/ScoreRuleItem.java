/*
 * Pairs a rule name with an int score.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ScoreRuleItem implements Serializable {
	private String name;
	private int score;

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}
}
