/*
 * Creates a product in a shop. It uploads the product's images, formats both prices as two-decimal
 * strings, and passes all attributes to createProduct, whose OrderProductMeta becomes the task's
 * result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

import java.util.List;
import java.util.Locale;

class ProductCreateTask extends LikeService.ProductMetaTask {
    final LikeService likeService;
    final int attr;
    final String categoryId;
    final String color;
    final String desc;
    final List imagePaths;
    final int length;
    final String material;
    /**
     * price and priceOld are held as doubles and are only turned into text in queryMeta.
     */
    final double price;
    final double priceOld;
    final String remark;
    final String shopId;
    final int shown;
    final String size;
    final int sold;
    final String name;
    final int type;
    final String unit;
    final int width;
    final int extraType;

    ProductCreateTask(LikeService likeService, String shopId, String categoryId, List imagePaths, String name, String unit, double price, double priceOld, int sold, int shown, String desc, int attr, int length, int width, String color, String size, String material, int type, String remark, int extraType) {
        likeService.super();
        this.likeService = likeService;
        this.shopId = shopId;
        this.categoryId = categoryId;
        this.imagePaths = imagePaths;
        this.name = name;
        this.unit = unit;
        this.price = price;
        this.priceOld = priceOld;
        this.sold = sold;
        this.shown = shown;
        this.desc = desc;
        this.attr = attr;
        this.length = length;
        this.width = width;
        this.color = color;
        this.size = size;
        this.material = material;
        this.type = type;
        this.remark = remark;
        this.extraType = extraType;
    }

    @Override
    protected OrderProductMeta queryMeta() throws Exception {
        // Locale.US forces a "." decimal separator in every device locale. %.2f rounds to two
        // places, so 9.999 gives "10.00" and 12.5 gives "12.50". uploadImages finishes before
        // createProduct is called, so an upload failure creates nothing.
        return this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().createProduct(this.shopId, this.categoryId, this.likeService.uploadImages(this.imagePaths), this.name, this.unit, String.format(Locale.US, "%.2f", this.price), String.format(Locale.US, "%.2f", this.priceOld), this.sold, this.shown, this.desc, this.attr, this.length, this.width, this.color, this.size, this.material, this.type, this.remark, this.extraType);
    }
}
