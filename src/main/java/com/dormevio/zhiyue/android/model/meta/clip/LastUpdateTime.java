/*
 * Holds two millisecond timestamps and formats the refresh one as a label.
 */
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

	/**
	 * refreshTime as the server or the list gives it, milliseconds in text; text that is no
	 * number counts as checkTime.
	 */
	public LastUpdateTime(String refreshTime, long checkTime) {
	    long time;
	    try {
	        // A null refreshTime (NullPointerException from trim) and non-numeric text
	        // (NumberFormatException) are both caught as RuntimeException, so " 123 " gives 123,
	        // and null or "abc" gives checkTime.
	        time = Long.parseLong(refreshTime.trim());
	    } catch (RuntimeException e) {
	        time = checkTime;
	    }
	    this.refreshTime = time;
	    this.checkTime = checkTime;
	}

	/** The label a list shows under its pull-to-refresh header. */
	@Override
	public String toString() {
	    // Formats refreshTime as month-day hour:minute in the default time zone, without a year,
	    // after a fixed prefix.
	    return "\u6700\u540e\u66f4\u65b0\uff1a" + new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(refreshTime));
	}
}
