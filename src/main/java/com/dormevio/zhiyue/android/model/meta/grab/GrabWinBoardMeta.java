/*
 * One page of winners: the list, a cursor for the next page and a long time value;
 * GrabWinDetailDataMeta uses this shape for both winners and doers.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;
import java.util.List;

public class GrabWinBoardMeta implements Serializable {
	private List<GrabWinnerMeta> items;
	private String next;
	private long time;

	public List<GrabWinnerMeta> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	public long getTime() {
		return time;
	}
}
