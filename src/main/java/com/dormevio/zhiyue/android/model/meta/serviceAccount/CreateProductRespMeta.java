/*
 * Holds one product_id string, null when the response omits it.
 */
package com.dormevio.zhiyue.android.model.meta.serviceAccount;

import java.io.Serializable;

public class CreateProductRespMeta implements Serializable {
	private String product_id;

	public String getProduct_id() {
		return product_id;
	}
}
