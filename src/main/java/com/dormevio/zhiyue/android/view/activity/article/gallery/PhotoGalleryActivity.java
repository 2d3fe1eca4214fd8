package com.dormevio.zhiyue.android.view.activity.article.gallery;

import com.dormevio.zhiyue.android.view.activity.article.ArticleGallaryActivity;

/**
 * The gallery card's article: its pictures page by page, as the article gallery shows them.
 */
public class PhotoGalleryActivity extends ArticleGallaryActivity {
}
