/*
 * Holds everything one share sends and derives what the senders need from it. Subclasses only fix
 * the constructor arguments and getShareType, and isAppShare and getShareParams branch on that
 * type. parseImages and its aliases turn a comma list into ImageInfo entries, and getShareImage
 * picks the picture and the cache file it goes to. Setters fill the optional fields after
 * construction.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What one share sends: title, text, link, the images (one of them is the share picture), the
 * article it is about and the app's name. The subclasses tell the kind of share (getShareType):
 * ShareManager reports a share to the server by that kind.
 */
public abstract class ShareContent implements Serializable {

    /** The share type of a share of the app itself. */
    public static final int APP_SHARE_TYPE = -1;

    /** One share picture: its address and the file it is cached in. */
    public static class ShareImage {
        public final String imageUrl;
        public final String localPath;

        public ShareImage(String imageUrl, String localPath) {
            this.imageUrl = imageUrl;
            this.localPath = localPath;
        }
    }

    protected String shareTags;
    protected String title;
    protected String articleId;
    protected String articleItemId;
    protected String shareText;
    protected int imageIndex;
    protected String shareUrl;
    protected List<ImageInfo> images;
    /**
     * This field is transient. The class is Serializable, so a deserialized copy has a null
     * bitmap, and code that passes the content along must not rely on it.
     */
    protected transient Bitmap thumbBitmap;
    protected String appName;
    protected String detail;
    /**
     * When set through setImageUrl, this address wins over the picked image's own id in
     * getShareImage.
     */
    protected String imageUrl;
    protected String thumbUrl;
    protected String entry;
    protected String areaId;
    protected String pageType;

    protected ShareContent(String shareTags, String title, String articleId, String articleItemId,
                           String shareText, int imageIndex, String shareUrl, List<ImageInfo> images,
                           Bitmap thumbBitmap, String appName) {
        this.shareTags = shareTags;
        this.title = title;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.shareText = shareText;
        this.imageIndex = imageIndex;
        this.shareUrl = shareUrl;
        this.images = images;
        this.thumbBitmap = thumbBitmap;
        this.appName = appName;
    }

    /** The kind of share: 0/1/7 article, 2 shop, 3 coupon, 5/6 grab, 99 user, -1/98 the app. */
    public abstract int getShareType();

    public static int getAppShareType() {
        return APP_SHARE_TYPE;
    }

    public boolean isAppShare() {
        // 98 counts as an app share as well as -1, so both take the app-share path in
        // CommunityShareLauncher.
        return getShareType() == APP_SHARE_TYPE || getShareType() == 98;
    }

    /**
     * The images of a share: a comma-separated list of image ids or addresses; null when blank.
     */
    public static List<ImageInfo> parseImages(String source) {
        // Blank input returns null, but input made only of separators, such as ",", returns an
        // empty list.
        if (StringUtils.isBlank(source)) {
            return null;
        }
        List<ImageInfo> images = new ArrayList<>();
        // Example: " a, ,b" splits into " a", " " and "b". The blank piece is dropped and the
        // others are trimmed, giving ids "a" and "b", each with 0 and 0 as the other ImageInfo
        // arguments.
        for (String id : source.split(",")) {
            if (StringUtils.isNotBlank(id)) {
                images.add(new ImageInfo(id.trim(), 0, 0));
            }
        }
        return images;
    }

    /**
     * This method and the ones after it each return parseImages(source) unchanged.
     */
    public static List<ImageInfo> parseImageInfos(String source) {
        return parseImages(source);
    }

    public static List<ImageInfo> toImageInfoList(String source) {
        return parseImages(source);
    }

    public static List<ImageInfo> toImageList(String source) {
        return parseImages(source);
    }

    public static List<ImageInfo> buildImageInfo(String source) {
        return parseImages(source);
    }

    public static List<ImageInfo> buildImageList(String source) {
        return parseImages(source);
    }

    /**
     * The share picture: the image at the share's index (the first when the index is out of
     * range), at the address set by setImageUrl or else the one the image loader makes for its
     * id. Null without images.
     */
    public ShareImage getShareImage(DisplayMetrics metrics) {
        if (images == null || images.isEmpty()) {
            return null;
        }
        // Example: with three images and imageIndex 5 (or -1), the first image is used; with
        // imageIndex 2, the third.
        ImageInfo image = images.get(imageIndex >= 0 && imageIndex < images.size() ? imageIndex : 0);
        String url = imageUrl;
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        if (StringUtils.isBlank(url)) {
            String id = image.getImageId();
            // An id that is already an http or https address is used as is; any other id goes to
            // the application's image fetcher to be turned into an address.
            url = id != null && (id.startsWith("http://") || id.startsWith("https://")) ? id
                    : app.getImageFetcher().getImageUrl(id, image);
        }
        File dir = app.getCacheDir();
        // The cache file name depends only on the address, so the same picture always maps to the
        // same file. hashCode may be negative, and toHexString then prints its two's complement,
        // so -1 becomes "share-ffffffff". A null address hashes the text "null".
        String localPath = new File(dir, "share-" + Integer.toHexString(String.valueOf(url).hashCode())).getAbsolutePath();
        return new ShareImage(url, localPath);
    }

    /** What the WeChat callback reports with the share: the article, the item and the page. */
    public Map<String, String> getShareParams() {
        Map<String, String> params = new HashMap<>();
        // Null ids are sent as empty strings so that each key is always present; pageType is added
        // only when set.
        params.put("articleId", articleId != null ? articleId : "");
        params.put("itemId", articleItemId != null ? articleItemId : "");
        // The type is the subclass's getShareType as a decimal string, for example "2" for a shop
        // product.
        params.put("type", String.valueOf(getShareType()));
        if (pageType != null) {
            params.put("pageType", pageType);
        }
        return params;
    }

    public String getShareTags() {
        return shareTags;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public String getShareText() {
        return shareText;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public Bitmap getThumbBitmap() {
        return thumbBitmap;
    }

    public String getAppName() {
        return appName;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
