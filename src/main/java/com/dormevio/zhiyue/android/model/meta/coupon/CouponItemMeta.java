/*
 * One coupon with its texts, count, status and server start and end times, plus client-side times
 * that the two refresh methods fill.
 */
package com.dormevio.zhiyue.android.model.meta.coupon;

import java.io.Serializable;

/**
 * A coupon: status 0 unused, 1 used, 2 expired; "to" is its last day.
 */
public class CouponItemMeta implements Serializable {
	private String id;
	private String title;
	private String from;
	private String to;
	private int num;
	private int status;
	private long startTime;
	private long endTime;
	/**
	 * Zero until the matching reFresh method runs.
	 */
	private long clientStartTime;
	private long clientEndTime;
	/** The server's word when it answers no coupon (a wrong id, a refused check). */
	private String message;

	public String getMessage() {
		return message;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public int getNum() {
		return num;
	}

	public int getStatus() {
		return status;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getClientStartTime() {
		return clientStartTime;
	}

	public long getClientEndTime() {
		return clientEndTime;
	}

	/**
	 * Sets the client's start countdown: when the coupon starts, as seen from now.
	 */
	public void reFreshClientStartTime() {
	    // max(0, ...) floors the wait, so the result is the later of startTime and now: a coupon
	    // starting in 5000 ms gets now plus 5000, and one already started gets now. startTime is
	    // compared with System.currentTimeMillis, so it is read as epoch milliseconds.
	    clientStartTime = System.currentTimeMillis() + Math.max(0, startTime - System.currentTimeMillis());
	}

	/**
	 * Sets the client's end countdown: when the coupon ends, as seen from now.
	 */
	public void reFreshClientEndTime() {
	    // The same rule applies to endTime: a coupon whose end has passed gets the current time.
	    clientEndTime = System.currentTimeMillis() + Math.max(0, endTime - System.currentTimeMillis());
	}
}
