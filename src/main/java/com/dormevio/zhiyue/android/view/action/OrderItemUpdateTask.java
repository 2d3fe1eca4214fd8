/*
 * Updates an existing simple order item, named by itemId, without sending a new cover. It flattens
 * the field names, uploads the extra images, and returns the OrderItemMeta from
 * submitUpdateSimpleItem.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import java.util.List;

class OrderItemUpdateTask extends LikeService.ItemMetaTask {
	final LikeService likeService;
    final String articleUrl;
    final String brandId;
    final String categoryId;
    final String code;
    final String desc;
    final List fields;
    final List imagePaths;
    final String itemEndTime;
    final String itemId;
    final String itemStartTime;
    final String media;
    final String mode;
    final String name;
    final String remark;
    final boolean share;
    /**
     * The status is passed in the slot just after itemId, the slot where
     * OrderItemUpdateWithImageTask passes the uploaded cover.
     */
    final String status;
    final String subtitle;
    final String title;
    final String unit;

    OrderItemUpdateTask(LikeService likeService, List fields, String name, String categoryId, String brandId, String unit, String code, String mode, String title, String subtitle, String itemId, String status, String desc, String remark, String articleUrl, String media, boolean share, List imagePaths, String itemStartTime, String itemEndTime) {
        likeService.super();
        this.likeService = likeService;
        this.fields = fields;
        this.name = name;
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.unit = unit;
        this.code = code;
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.itemId = itemId;
        this.status = status;
        this.desc = desc;
        this.remark = remark;
        this.articleUrl = articleUrl;
        this.media = media;
        this.share = share;
        this.imagePaths = imagePaths;
        this.itemStartTime = itemStartTime;
        this.itemEndTime = itemEndTime;
    }

    @Override
    protected OrderItemMeta queryMeta() throws Exception {
        // The field names are joined with a trailing ";" after each one, so "a" and "b" give
        // "a;b;" and an empty list gives "". Each element must be an OrderFieldMeta.
        String strFields = "";
        for (Object o : this.fields) {
            strFields = strFields + ((OrderFieldMeta) o).getName();
            strFields = strFields + ";";
        }
        // uploadImages runs before submitUpdateSimpleItem is invoked, so a failed upload stops the
        // update. share becomes "1" or "0".
        return this.likeService.zhiyueModel.getOrderManagers().getOrderDefinedListManager().submitUpdateSimpleItem(this.name, this.categoryId, this.brandId, this.unit, this.code, this.mode, strFields, this.title, this.subtitle, this.itemId, this.status, this.desc, this.remark, this.articleUrl, this.media, this.share ? "1" : "0", this.likeService.uploadImages(this.imagePaths), this.itemStartTime, this.itemEndTime);
    }
}
