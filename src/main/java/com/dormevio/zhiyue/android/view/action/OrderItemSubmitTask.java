/*
 * Submits a new simple order item. It flattens the field list into one string, uploads the cover
 * image and any extra images, and passes all values to submitNewSimpleItem; the OrderItemMeta that
 * call returns becomes the task's result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import java.util.List;

class OrderItemSubmitTask extends LikeService.ItemMetaTask {
	final LikeService likeService;
    final String articleUrl;
    final String brandId;
    final String categoryId;
    final String code;
    final ImageDraftImpl cover;
    final String desc;
    /**
     * This is a raw list, and every element is cast to OrderFieldMeta in queryMeta, so any other
     * element type throws ClassCastException there.
     */
    final List fields;
    final List imagePaths;
    final String itemEndTime;
    final String itemStartTime;
    final String media;
    final String mode;
    final String name;
    final String remark;
    /**
     * The flag is sent as "1" when true and "0" when false.
     */
    final boolean share;
    final String subtitle;
    final String title;
    final String unit;

    OrderItemSubmitTask(LikeService likeService, List fields, String name, String categoryId, String brandId, String unit, String code, String mode, String title, String subtitle, ImageDraftImpl cover, String desc, String remark, String articleUrl, String media, boolean share, List imagePaths, String itemStartTime, String itemEndTime) {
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
        this.cover = cover;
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
        // Each field name is followed by ";", so the names "size" and "color" give "size;color;".
        // An empty list gives "", and a null list throws NullPointerException.
        String strFields = "";
        for (Object o : this.fields) {
            strFields = strFields + ((OrderFieldMeta) o).getName();
            strFields = strFields + ";";
        }
        // Java evaluates arguments left to right, so uploadImage(cover) runs first, then
        // uploadImages(imagePaths), and only then submitNewSimpleItem; if either upload throws,
        // nothing is submitted.
        return this.likeService.zhiyueModel.getOrderManagers().getOrderDefinedListManager().submitNewSimpleItem(this.name, this.categoryId, this.brandId, this.unit, this.code, this.mode, strFields, this.title, this.subtitle, this.likeService.uploadImage(this.cover, this.likeService.zhiyueModel.getSystemManagers()), this.desc, this.remark, this.articleUrl, this.media, this.share ? "1" : "0", this.likeService.uploadImages(this.imagePaths), this.itemStartTime, this.itemEndTime);
    }
}
