/*
 * The constructor builds the controller's own views: an EmoticonTextView for the article text and
 * a vertical LinearLayout for its pictures. attachTo places both in the screen's article view
 * once. setArticle and bindContent replace the text and rebuild the pictures on every call. Scroll
 * states of the host list go to at most one listener.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextView;

/**
 * Shows the text of an article in its content view, its pictures under it, and tells a listener how the list holding
 * the article scrolls.
 */
public class ArticleDetailController {

    /** Hears the scroll state of the list under the article. */
    public interface ScrollListener {
        void onScrollStateChanged(int scrollState);
    }

    public final EmoticonTextView contentView;
    /** The view the content is shown in, as the tabloid screen names it. */
    public final View webView;
    /** The article's pictures, under its text. */
    public final LinearLayout imagesView;
    ScrollListener scrollListener;
    /**
     * The last article passed to setArticle.
     */
    Article article;

    public ArticleDetailController(Activity activity) {
        contentView = new EmoticonTextView(activity);
        webView = contentView;
        imagesView = new LinearLayout(activity);
        imagesView.setOrientation(LinearLayout.VERTICAL);
    }

    /** Puts the content view at the end of the article view, once. */
    void attachTo(View articleView) {
        // The parent check makes the call run only once. A non-ViewGroup article view leaves both
        // views unattached: setArticle still fills them, but they show nowhere.
        if (articleView instanceof ViewGroup && contentView.getParent() == null) {
            ((ViewGroup) articleView).addView(contentView);
            ((ViewGroup) articleView).addView(imagesView);
        }
    }

    public void setArticle(Article article, ArticleContent content) {
        this.article = article;
        // Null content or null text shows as an empty string, not as "null".
        contentView.setText(content != null && content.getText() != null ? content.getText() : "");
        // Old pictures are cleared first, so repeated calls don't stack up. An article with 3
        // images, then one with 2, leaves 2.
        imagesView.removeAllViews();
        if (content != null && content.getImageInfos() != null) {
            for (ImageInfo info : content.getImageInfos()) {
                ImageView picture = new ImageView(imagesView.getContext());
                // Full width with wrapped height, plus adjusted bounds, makes each picture's
                // height follow its aspect ratio; FIT_START pins it to the top-left.
                picture.setAdjustViewBounds(true);
                picture.setScaleType(ImageView.ScaleType.FIT_START);
                imagesView.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageLoader.getInstance().displayInfoSized158(info, picture);
            }
        }
    }

    public void bindContent(Article article, ArticleContent content) {
        // Same as setArticle.
        setArticle(article, content);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /** Passes on a scroll state of the list (AbsListView.OnScrollListener's codes). */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With no listener set, scroll states are dropped.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(scrollState);
        }
    }
}
