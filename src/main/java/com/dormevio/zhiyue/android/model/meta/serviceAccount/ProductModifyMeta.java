/*
 * Built from a ProductMeta, this copies only its product_id. Nothing else is copied, so suspended
 * starts null even when the product itself is off sale, and stays null until setSuspended is
 * called.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import java.io.Serializable;

/**
 * The fields of a product sent to change it; suspended "1" takes it off sale.
 */
public class ProductModifyMeta implements Serializable {
	private String product_id;
	private String suspended;

	public String getProduct_id() {
		return product_id;
	}

	public String getSuspended() {
		return suspended;
	}

	public void setSuspended(String suspended) {
		this.suspended = suspended;
	}

	public ProductModifyMeta() {
	}

	/**
	 * A null product throws NullPointerException here.
	 */
	public ProductModifyMeta(ProductMeta product) {
	    this.product_id = product.getProduct_id();
	}
}
