/*
 * Starts ImgViewerActivity with a list of images and reads the launch extras back inside the
 * viewer. Each public open method first turns its input into ImageItem objects; the input can be
 * plain URLs, an article's images, drafts, or URLs resized through ApiUrls.thumbnailUrl. One of
 * two builders then serializes that list as JSON under "imgUrls", together with the start offset
 * and the sharing options. getImageItems parses the same JSON back into ImageItem objects. Every
 * launch here uses a fade-in/fade-out transition.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.action.ActionFactory;

import java.util.ArrayList;
import java.util.List;

public class ImgViewerIntents {

    /**
     * Tells the viewer whether img is a local draft path (FILE) or an image address (URL).
     */
    public static enum ImageSource {
        FILE, URL
    }

    /**
     * One entry of the JSON list stored under "imgUrls" and parsed back by getImageItems.
     */
    public static class ImageItem {

        public ImageSource source;

        public String img;

        public String path;

        public int rotate;

        public ImageItem() {
        }

        public ImageItem(ImageSource source, String img) {
            this.source = source;
            this.img = img;
            rotate = 0;
        }

        @Override
        public String toString() {
            // Only the image string is returned, so printing a list shows its sources without the
            // source type or rotation.
            return img;
        }
    }

    /**
     * A blank articleId, title or shareText is left out rather than stored empty, so the matching
     * getters return null. needShare is always written. Returns null when serializing the list
     * throws ApiException2.
     */
    private static Intent buildViewerIntent(Context context, List<ImageItem> imgItems, int imgItemOffset, String articleId, String title, String shareText, boolean needShare) {
        try {
            Intent intent = new Intent(context, ImgViewerActivity.class);
            intent.putExtra("imgUrls", JsonWriter.toJson(imgItems));
            intent.putExtra("imgOffset", imgItemOffset);
            if (StringUtils.isNotBlank(articleId)) {
                intent.putExtra("articleId", articleId);
            }
            if (StringUtils.isNotBlank(title)) {
                intent.putExtra("title", title);
            }
            if (StringUtils.isNotBlank(shareText)) {
                intent.putExtra("shareText", shareText);
            }
            intent.putExtra("needShare", needShare);
            return intent;
        } catch (ApiException2 e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like buildViewerIntent but without article, title or share text. The stamp is added as
     * a Serializable extra only when non-null, and getStamp casts it back.
     */
    private static Intent buildStampViewerIntent(Context context, List<ImageItem> imgItems, int imgItemOffset, ActionFactory.Stamp stamp, boolean needShare) {
        try {
            Intent intent = new Intent(context, ImgViewerActivity.class);
            intent.putExtra("imgUrls", JsonWriter.toJson(imgItems));
            intent.putExtra("imgOffset", imgItemOffset);
            intent.putExtra("needShare", needShare);
            if (null != stamp) {
                intent.putExtra("stamp", stamp);
            }
            return intent;
        } catch (ApiException2 e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ActionFactory.Stamp getStamp(Intent intent) {
        return (ActionFactory.Stamp) intent.getSerializableExtra("stamp");
    }

    public static boolean getNeedShare(Intent intent) {
        // The default of true applies only to an intent without this extra; both builders always
        // write it.
        return intent.getBooleanExtra("needShare", true);
    }

    public static String getShareText(Intent intent) {
        return intent.getStringExtra("shareText");
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra("articleId");
    }

    public static List<ImageItem> getImageItems(Intent intent) {
        String imgUrlsJsonStr = intent.getStringExtra("imgUrls");
        List<ImageItem> imgUrls = null;
        try {
            // Returns null when parsing throws ApiException, so viewer code must handle a null
            // list.
            imgUrls = JsonHelper.parseList(imgUrlsJsonStr, ImageItem.class);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return imgUrls;
    }

    public static int getImgOffset(Intent intent) {
        // Index of the first image to show; 0 when absent.
        return intent.getIntExtra("imgOffset", 0);
    }

    public static void openImage(Context context, String url, String articleId, String title, String shareText, boolean needShare) {
        // A one-element list with offset 0 makes the viewer open on this single image.
        List<String> urls = new ArrayList<String>(1);
        urls.add(url);
        openImages(context, urls, 0, articleId, title, shareText, needShare);
    }

    /** Shows one picture (the app's QR code of the share panel) full screen. */
    public static void viewImage(Context context, String url, String articleId, String title, String shareText, boolean needShare) {
        openImage(context, url, articleId, title, shareText, needShare);
    }

    public static void openArticleImages(Context context, Article article, int imgIndex, boolean needShare) {
        // The article's own image URLs are used unchanged, and its id, title and share text fill
        // the extras.
        List<ImageItem> imgUrls = toImageItems(article.getContent().getImageUrls());
        Intent intent = buildViewerIntent(context, imgUrls, imgIndex, article.getId(), article.getTitle(), article.getShareText(), needShare);
        if (intent != null) {
            launchWithTransition(context, intent);
        }
    }

    public static void openImages(Context context, List<String> imgUrls, int imgIndex, String articleId, String title, String shareText, boolean needShare) {
        Intent intent = buildViewerIntent(context, toImageItems(imgUrls), imgIndex, articleId, title, shareText, needShare);
        if (intent != null) {
            launchWithTransition(context, intent);
        }
    }

    public static void openImagesWithStamp(Context context, List<String> imgUrls, int imgIndex, ActionFactory.Stamp stamp, boolean needShare) {
        Intent intent = buildStampViewerIntent(context, toImageItems(imgUrls), imgIndex, stamp, needShare);
        if (intent != null) {
            launchWithTransition(context, intent);
        }
    }

    public static void openDraftImages(Context context, List<ImageDraftImpl> imgDrafts, int imgOffset, String articleId, String title, String shareText, boolean needShare, int thumbnailSize) {
        Intent intent = buildViewerIntent(context, toDraftImageItems(imgDrafts, thumbnailSize), imgOffset, articleId, title, shareText, needShare);
        if (intent != null) {
            launchWithTransition(context, intent);
        }
    }

    /**
     * overridePendingTransition comes right after startActivity so the fades apply to this launch.
     * The cast requires context to be an Activity.
     */
    private static void launchWithTransition(Context context, Intent intent) {
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void openUrlImages(Context context, List<String> imgUrls, int imgOffset, int thumbnailSize) {
        // Empty strings count as blank, so no article, title or share extras are written, and
        // sharing is off.
        Intent intent = buildViewerIntent(context, toUrlImageItems(imgUrls, thumbnailSize), imgOffset, "", "", "", false);
        if (intent != null) {
            launchWithTransition(context, intent);
        }
    }

    /**
     * Builds the same intent as openUrlImages but starts it for a result, so the caller's
     * onActivityResult receives requestCode.
     */
    public static void openUrlImagesForResult(final Activity activity, List<String> imgUrls, int imgOffset, int thumbnailSize, int requestCode) {
        Intent intent = buildViewerIntent(activity, toUrlImageItems(imgUrls, thumbnailSize), imgOffset, "", "", "", false);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private static List<ImageItem> toImageItems(final List<String> imgUrls) {
        return toImageItemsOf(imgUrls, ImageSource.URL);
    }

    private static List<ImageItem> toDraftImageItems(List<ImageDraftImpl> imgDrafts, int thumbnailSize) {
        List<ImageItem> imgItemList = new ArrayList<ImageItem>(imgDrafts.size());
        for (ImageDraftImpl imgDraft : imgDrafts) {
            // Local drafts are shown from their file path. Other drafts are shown through a
            // thumbnail URL built from the same path and thumbnailSize, with 0 as the last
            // argument.
            if (imgDraft.isLocal()) {
                imgItemList.add(new ImageItem(ImageSource.FILE, imgDraft.getPath()));
            } else {
                imgItemList.add(new ImageItem(ImageSource.URL, ApiUrls.thumbnailUrl(imgDraft.getPath(), thumbnailSize, 0)));
            }
        }
        return imgItemList;
    }

    private static List<ImageItem> toImageItemsOf(final List<String> imgUrls, final ImageSource source) {
        // Every URL gets the same source, and the output keeps the input's order and length.
        List<ImageItem> imgItemList = new ArrayList<ImageItem>(imgUrls.size());
        for (String url : imgUrls) {
            imgItemList.add(new ImageItem(source, url));
        }
        return imgItemList;
    }

    private static List<ImageItem> toUrlImageItems(final List<String> imgUrls, int size) {
        List<ImageItem> imgItemList = new ArrayList<ImageItem>(imgUrls.size());
        for (String url : imgUrls) {
            // Each URL is replaced by the thumbnailUrl result for the requested size, so the
            // viewer loads that address.
            imgItemList.add(new ImageItem(ImageSource.URL, ApiUrls.thumbnailUrl(url, size, 0)));
        }
        return imgItemList;
    }

}
