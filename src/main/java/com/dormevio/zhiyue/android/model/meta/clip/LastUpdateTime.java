package com.dormevio.zhiyue.android.model.meta.clip;

import java.io.Serializable;

/**
 * When a list was last refreshed from the server and when that was checked, in milliseconds.
 */
public class LastUpdateTime implements Serializable {
	private long refreshTime;
	private long checkTime;

	public long getRefreshTime() {
		return refreshTime;
	}

	public long getCheckTime() {
		return checkTime;
	}

	public LastUpdateTime() {
	}

	public LastUpdateTime(long refreshTime, long checkTime) {
	    this.refreshTime = refreshTime;
	    this.checkTime = checkTime;
	}
}
