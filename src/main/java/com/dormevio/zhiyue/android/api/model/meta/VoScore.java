/*
 * Holds a single int score, read through its getter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class VoScore implements Serializable {
	private int score;

	public int getScore() {
		return score;
	}
}
