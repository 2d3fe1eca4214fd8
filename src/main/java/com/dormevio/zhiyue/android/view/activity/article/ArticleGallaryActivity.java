/*
 * Opens a picture article in the image viewer. Before ImgViewerActivity's own setup runs, it
 * writes two extras into this activity's intent. "imgUrls" holds a JSON list with one URL item per
 * image, built from each image id's original-size URL. "imgOffset" is 0, so the viewer starts on
 * the first picture.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.os.Bundle;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.api.image.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * 图集: an article made of pictures, shown one per page in the image viewer, starting at the first.
 * The article comes as ArticleJumper's atom; its images become the viewer's image list.
 */
public class ArticleGallaryActivity extends ImgViewerActivity {

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        CardMetaAtom atom = ArticleJumper.getAtom(getIntent());
        List<ImgViewerIntents.ImageItem> items = new ArrayList<ImgViewerIntents.ImageItem>();
        // Any missing link in the atom, article, content or image list leaves the list empty, and
        // the empty list is still written.
        if (atom != null && atom.getArticle() != null && atom.getArticle().getContent() != null
                && atom.getArticle().getContent().getImageInfos() != null) {
            for (ImageInfo info : atom.getArticle().getContent().getImageInfos()) {
                // Each item points at the original-size URL built from the image id, not at a
                // scaled copy.
                items.add(new ImgViewerIntents.ImageItem(ImgViewerIntents.ImageSource.URL,
                        ImageUrlBuilder.getOriginalUrl(info.getImageId())));
            }
        }
        // The extras go onto this activity's own intent, so they are set before the superclass
        // setup runs.
        try {
            getIntent().putExtra("imgUrls", JsonWriter.toJson(items));
            getIntent().putExtra("imgOffset", 0);
        } catch (ApiException2 e) {
            // The viewer finds no images and closes.
        }
        // super.initActivity must come after the extras are written; otherwise the image list is
        // not yet in the intent when the viewer setup runs.
        super.initActivity(savedInstanceState);
    }
}
