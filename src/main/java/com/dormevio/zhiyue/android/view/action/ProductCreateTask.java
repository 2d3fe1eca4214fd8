package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

import java.util.List;
import java.util.Locale;

/**
 * Creates a product. The image paths are stored on construction and uploaded only when queryMeta
 * runs.
 */
class ProductCreateTask extends LikeService.ProductMetaTask {
    final LikeService outer;
    final int val$attr;
    final String val$categoryId;
    final String val$color;
    final String val$desc;
    final List val$imagePaths;
    final int val$length;
    final String val$material;
    final double val$price;
    final double val$priceOld;
    final String val$remark;
    final String val$shopId;
    final int val$shown;
    final String val$size;
    final int val$sold;
    final String val$name;
    final int val$type;
    final String val$unit;
    final int val$width;
    final int val$extraType;

    ProductCreateTask(LikeService this$0, String str, String str2, List list, String str3, String str4, double d, double d2, int i, int i2, String str5, int i3, int i4, int i5, String str6, String str7, String str8, int i6, String str9, int i7) {
        this$0.super();
        this.outer = this$0;
        this.val$shopId = str;
        this.val$categoryId = str2;
        this.val$imagePaths = list;
        this.val$name = str3;
        this.val$unit = str4;
        this.val$price = d;
        this.val$priceOld = d2;
        this.val$sold = i;
        this.val$shown = i2;
        this.val$desc = str5;
        this.val$attr = i3;
        this.val$length = i4;
        this.val$width = i5;
        this.val$color = str6;
        this.val$size = str7;
        this.val$material = str8;
        this.val$type = i6;
        this.val$remark = str9;
        this.val$extraType = i7;
    }

    @Override
    protected OrderProductMeta queryMeta() throws Exception {
        return this.outer.zhiyueModel.getOrderManagers().getOrderProductManager().createProduct(this.val$shopId, this.val$categoryId, this.outer.uploadImages(this.val$imagePaths), this.val$name, this.val$unit, String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(this.val$price)}), String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(this.val$priceOld)}), this.val$sold, this.val$shown, this.val$desc, this.val$attr, this.val$length, this.val$width, this.val$color, this.val$size, this.val$material, this.val$type, this.val$remark, this.val$extraType);
    }
}
