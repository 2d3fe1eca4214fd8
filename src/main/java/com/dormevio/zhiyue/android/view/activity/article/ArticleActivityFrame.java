/*
 * Requires every article screen to report the ids of its article and of that article's column, and
 * declares the callback a screen uses to open a tapped card's article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * A screen that shows one article of a column: it names the article and its column (actions
 * started from the article's page, such as a video preview, report them as their source).
 */
public abstract class ArticleActivityFrame extends FrameActivity {

    /** How a tapped card opens its article. */
    public interface ArticleActionListener {
        void openArticle(CardMetaAtom cardMetaAtom);
    }

    /** Id of the column the article belongs to. */
    public abstract String getClipId();

    /** Id of the article shown. */
    public abstract String getArticleId();
}
