/*
 * Pairs a floors string with a bonus string; both are text, so any number parsing is left to
 * callers.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinnerFloorMeta implements Serializable {
	private String floors;
	private String bonus;

	public String getFloors() {
		return floors;
	}

	public String getBonus() {
		return bonus;
	}
}
