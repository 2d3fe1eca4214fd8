/*
 * Groups two boards of the same shape, winners and doers, each with its own page cursor and time.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinDetailDataMeta implements Serializable {
	private GrabWinBoardMeta winners;
	private GrabWinBoardMeta doers;

	public GrabWinBoardMeta getWinners() {
		return winners;
	}

	public GrabWinBoardMeta getDoers() {
		return doers;
	}
}
