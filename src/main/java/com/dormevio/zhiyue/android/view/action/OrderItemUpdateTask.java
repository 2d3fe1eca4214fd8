package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderFieldMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;

import java.util.List;

/**
 * Updates an existing simple item by id and status without a new cover. Only the gallery images
 * are uploaded.
 */
class OrderItemUpdateTask extends LikeService.ItemMetaTask {
	final LikeService outer;
    final String val$articleUrl;
    final String val$brandId;
    final String val$categoryId;
    final String val$code;
    final String val$desc;
    final List val$fields;
    final List val$imagePaths;
    final String val$itemEndTime;
    final String val$itemId;
    final String val$itemStartTime;
    final String val$media;
    final String val$mode;
    final String val$name;
    final String val$remark;
    final boolean val$share;
    final String val$status;
    final String val$subtitle;
    final String val$title;
    final String val$unit;

    OrderItemUpdateTask(LikeService this$0, List list, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, boolean z, List list2, String str14, String str15) {
        this$0.super();
        this.outer =  this$0;
        this.val$fields = list;
        this.val$name = str;
        this.val$categoryId = str2;
        this.val$brandId = str3;
        this.val$unit = str4;
        this.val$code = str5;
        this.val$mode = str6;
        this.val$title = str7;
        this.val$subtitle = str8;
        this.val$itemId = str9;
        this.val$status = str10;
        this.val$desc = str11;
        this.val$remark = str12;
        this.val$articleUrl = str13;
        this.val$media = str13;
        this.val$share = z;
        this.val$imagePaths = list2;
        this.val$itemStartTime = str14;
        this.val$itemEndTime = str15;
    }

    @Override
    protected OrderItemMeta queryMeta() throws Exception {
        String strFields = "";
        for (Object o : this.val$fields) {
            strFields = strFields + ((OrderFieldMeta) o).getName();
            strFields = strFields + ";";
        }
        // Share is sent as "1" or "0". A failed gallery upload throws before
        // submitUpdateSimpleItem runs.
        return this.outer.zhiyueModel.getOrderManagers().getOrderDefinedListManager().submitUpdateSimpleItem(this.val$name, this.val$categoryId, this.val$brandId, this.val$unit, this.val$code, this.val$mode, strFields, this.val$title, this.val$subtitle, this.val$itemId, this.val$status, this.val$desc, this.val$remark, this.val$articleUrl, this.val$media, this.val$share ? "1" : "0", this.outer.uploadImages(this.val$imagePaths), this.val$itemStartTime, this.val$itemEndTime);
    }
}
