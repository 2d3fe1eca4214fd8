/*
 * Share content for an article, reporting share type 1 whichever constructor built it. The first
 * constructor passes every field straight through. The second, for a page's share request, puts
 * the shared name in the article-id position and leaves the item id empty. It has no thumbnail and
 * then sets the inherited detail line.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * The share of an article (share type 1): ShareManager reports it through the article path.
 */
public class ArticleShareParams extends ShareContent {

    public ArticleShareParams(String shareTags, String title, String articleId, String articleItemId,
                              String shareText, int imageIndex, String shareUrl, List<ImageInfo> images,
                              Bitmap thumbBitmap, String appName) {
        super(shareTags, title, articleId, articleItemId, shareText, imageIndex, shareUrl, images,
                thumbBitmap, appName);
    }

    /**
     * A share asked for by a page (a link, its text and title, the picture's index, the tags, the
     * images, the app's name, the name of what is shared and its detail line).
     */
    public ArticleShareParams(String shareUrl, String shareText, String title, int imageIndex,
                              String shareTags, List<ImageInfo> images, String appName, String name,
                              String detail) {
        // Matched against the first constructor, name lands where articleId goes, so reading this
        // share's article id yields the name.
        super(shareTags, title, name, "", shareText, imageIndex, shareUrl, images, null, appName);
        this.detail = detail;
    }

    @Override
    public int getShareType() {
        return 1;
    }
}
