/*
 * Builds a shop product share on ShareContent. The product id fills the article id, itemId fills
 * the article item id, and the thumbnail bitmap is passed through; getShareType always returns 2.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * The share of a shop's product (share type 2, reported as a share in a shop).
 */
public class ShareInfo extends ShareContent {

    public ShareInfo(String shareTags, String title, String productId, String itemId, String shareText,
                     int imageIndex, String shareUrl, List<ImageInfo> images, Bitmap thumbBitmap,
                     String appName) {
        super(shareTags, title, productId, itemId, shareText, imageIndex, shareUrl, images, thumbBitmap,
                appName);
    }

    @Override
    public int getShareType() {
        return 2;
    }
}
