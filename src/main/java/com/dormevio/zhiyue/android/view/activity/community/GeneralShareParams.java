/*
 * Builds a type 0 share on ShareContent. name takes the article id slot and appName the app name,
 * the item id is empty, and no bitmap is set; detail is stored after the base constructor runs.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * The share of a page that is no article (share type 0).
 */
public class GeneralShareParams extends ShareContent {

    public GeneralShareParams(String shareUrl, String shareText, String title, int imageIndex,
                              String shareTags, List<ImageInfo> images, String appName, String name,
                              String detail) {
        super(shareTags, title, name, "", shareText, imageIndex, shareUrl, images, null, appName);
        this.detail = detail;
    }

    @Override
    public int getShareType() {
        return 0;
    }
}
