/*
 * Both counts are plain ints with getters only, so they read 0 when not filled in.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

/**
 * Experience and score points an action earned.
 */
public class Reward implements Serializable {
	private int exp;
	private int score;

	public int getExp() {
		return exp;
	}

	public int getScore() {
		return score;
	}
}
