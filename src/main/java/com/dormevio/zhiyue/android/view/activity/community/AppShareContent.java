/*
 * Share content for the app itself, reporting APP_SHARE_TYPE. The constructor gives ShareContent
 * empty share tags, image index 0 and no thumbnail. It turns the single image string into an image
 * list through parseImages.
 */
package com.dormevio.zhiyue.android.view.activity.community;

/**
 * The share of the app itself: its title, text, picture (an image id or address), link, two
 * spare ids (article and item, empty for the app) and the app's name.
 */
public class AppShareContent extends ShareContent {

    public AppShareContent(String title, String shareText, String image, String shareUrl,
                           String articleId, String articleItemId, String appName) {
        super("", title, articleId, articleItemId, shareText, 0, shareUrl, parseImages(image), null, appName);
    }

    @Override
    public int getShareType() {
        return APP_SHARE_TYPE;
    }
}
