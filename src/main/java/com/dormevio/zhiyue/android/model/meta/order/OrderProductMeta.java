/*
 * Carries a product's fields plus two client times that only the refresh methods compute from the
 * server's start and end times. The client times stay 0 until the matching refresh method runs,
 * and related products nest as the same type.
 */
package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;
import java.util.List;

/**
 * A product of a shop; a sale runs from startTime to endTime (milliseconds since the epoch), and the client times count down from when it was loaded.
 */
public class OrderProductMeta implements Serializable {
	private String productId;
	private String title;
	private String price;
	private String description;
	private long startTime;
	private long endTime;
	private long clientStartTime;
	private long clientEndTime;
	private List<OrderProductMeta> relatedProducts;

	public String getProductId() {
		return productId;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}

	public String getDescription() {
		return description;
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

	public List<OrderProductMeta> getRelatedProducts() {
		return relatedProducts;
	}

	/**
	 * Sets the client's start countdown: milliseconds from now until the sale starts.
	 */
	public void reFreshClientStartTime() {
	    // Stores the later of now and startTime: with now 1000 and startTime 5000 it stores 5000;
	    // with startTime 500 it stores 1000.
	    clientStartTime = System.currentTimeMillis() + Math.max(0, startTime - System.currentTimeMillis());
	}

	/**
	 * Sets the client's end countdown: milliseconds from now until the sale ends.
	 */
	public void reFreshClientEndTime() {
	    // Same clamp for endTime, so a sale that has already ended gets the current time, never a
	    // past one.
	    clientEndTime = System.currentTimeMillis() + Math.max(0, endTime - System.currentTimeMillis());
	}
}
