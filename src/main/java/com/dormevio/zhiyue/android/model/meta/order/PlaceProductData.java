package com.dormevio.zhiyue.android.model.meta.order;

import java.io.Serializable;

public class PlaceProductData implements Serializable {
	private int amount;
	private int type;

	public int getAmount() {
		return amount;
	}

	public int getType() {
		return type;
	}
}
