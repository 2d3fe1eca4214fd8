/*
 * Keeps the article id on this object and also as the tag of the activity's header title view, so
 * code that holds only that view can read the id back.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * The header of an article screen: it belongs to one article, whose id it keeps on its title.
 */
class ArticleHeaderView {

    final Activity activity;
    String articleId;

    ArticleHeaderView(Activity activity) {
        this.activity = activity;
    }

    /**
     * The field is set even when the layout has no header title; only the tagging step is skipped
     * then.
     */
    void setArticleId(String articleId) {
        this.articleId = articleId;
        TextView title = (TextView) activity.findViewById(R.id.header_title);
        if (title != null) {
            title.setTag(articleId);
        }
    }
}
