/*
 * Builds a type 0 share on ShareContent with empty tags and item id, passing the article id,
 * thumbnail bitmap and app name through. detail is assigned after the base constructor, which has
 * no parameter for it.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * The share of the talents' ranking page (a page that is no article, share type 0): its title, text,
 * link and picture, the app's name and the page's description.
 */
public class TalentRankShareInfo extends ShareContent {

    public TalentRankShareInfo(String title, String articleId, String shareText, int imageIndex, String shareUrl,
                               List<ImageInfo> images, String appName, String detail, Bitmap thumbBitmap) {
        super("", title, articleId, "", shareText, imageIndex, shareUrl, images, thumbBitmap, appName);
        this.detail = detail;
    }

    @Override
    public int getShareType() {
        return 0;
    }
}
