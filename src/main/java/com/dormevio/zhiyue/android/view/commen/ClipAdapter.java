/*
 * Fills a card's column label and picture from an article. bindClip looks up the article's clip id
 * among the model's app clips. bindImage either hides the picture view or has the image fetcher
 * load the article's image into it. Neither method keeps state between calls, and both accept a
 * null article.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;

/**
 * What a community card shows of its article's column and picture: the column's name among the
 * app's columns, and the article's first picture through the image fetcher.
 */
public class ClipAdapter {

    final Context context;
    final ZhiyueModel model;
    final BitmapLoader imageFetcher;

    public ClipAdapter(Context context, ZhiyueModel model, BitmapLoader imageFetcher) {
        this.context = context;
        this.model = model;
        this.imageFetcher = imageFetcher;
    }

    /** The name of the article's column; empty when the app has no such column. */
    public void bindClip(TextView view, Article article) {
        String name = "";
        if (article != null && model.getAppClips() != null) {
            // Scans all clips without stopping, so when two clips share the id, the last one's
            // name wins; null clips are skipped.
            for (ClipMeta clip : model.getAppClips()) {
                if (clip != null && StringUtils.equals(clip.getId(), article.getClipId())) {
                    name = clip.getName();
                }
            }
        }
        view.setText(name);
    }

    /** The article's picture, or none. */
    public void bindImage(ImageView view, Article article) {
        String imageId = article == null ? null : article.getImageId();
        if (StringUtils.isBlank(imageId)) {
            view.setImageDrawable(null);
            // GONE rather than only cleared, so a reused view that showed a picture loses both the
            // picture and the space it took.
            view.setVisibility(android.view.View.GONE);
            return;
        }
        view.setVisibility(android.view.View.VISIBLE);
        imageFetcher.displayImage(imageFetcher.getImageUrl(imageId, null), view, null);
    }
}
