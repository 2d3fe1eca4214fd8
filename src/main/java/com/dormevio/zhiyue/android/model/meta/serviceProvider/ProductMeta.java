/*
 * Only image, product_images and description_images have setters, so these can be replaced after
 * loading while the other fields keep the server's values. Price is a double here, and suspended
 * is text that isSuspendedEx1 reads as a flag.
 */
package com.dormevio.zhiyue.android.model.meta.serviceProvider;

import java.io.Serializable;
import java.util.List;

/**
 * A service provider's product; price in yuan, status as the server sends it, suspended "1" when off sale.
 */
public class ProductMeta implements Serializable {
	/**
	 * A shared sentinel for a service radius with no limit; it is public and static, so other code
	 * compares against it without an instance.
	 */
	public static final float SERVICE_RADIUS_NO_LIMIT = -1f;

	private String product_id;
	private String title;
	private String description;
	private String image;
	private double price;
	private String share_url;
	/**
	 * can_edit is text, and no helper reads it as a flag.
	 */
	private String can_edit;
	private String suspended;
	private int status;
	private List<ImageStruct> product_images;
	private List<ImageStruct> description_images;
	private List<ProductCategoryMeta> product_categories;

	public String getProduct_id() {
		return product_id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public double getPrice() {
		return price;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getCan_edit() {
		return can_edit;
	}

	public String getSuspended() {
		return suspended;
	}

	public int getStatus() {
		return status;
	}

	public List<ImageStruct> getProduct_images() {
		return product_images;
	}

	public void setProduct_images(List<ImageStruct> product_images) {
		this.product_images = product_images;
	}

	public List<ImageStruct> getDescription_images() {
		return description_images;
	}

	public void setDescription_images(List<ImageStruct> description_images) {
		this.description_images = description_images;
	}

	public List<ProductCategoryMeta> getProduct_categories() {
		return product_categories;
	}

	/**
	 * A null-safe test: null, "0" and " 1" all give false, and only the exact text "1" gives true.
	 */
	public boolean isSuspendedEx1() {
	    return "1".equals(suspended);
	}
}
