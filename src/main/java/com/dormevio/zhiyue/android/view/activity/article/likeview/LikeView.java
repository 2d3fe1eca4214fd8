/*
 * Draws an Article's like state onto an icon and a count text. Either view may be null, and a null
 * view is skipped. LikeViewController calls bind after each change and setEnabled around requests.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * The like button of an article screen: an icon showing whether the user agreed and the agree
 * count beside it.
 */
public class LikeView {
    final ImageView likeIcon;
    final TextView likeCountText;

    public LikeView(ImageView likeIcon, TextView likeCountText) {
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
    }

    /** Shows the agree flag and count of the article; no stat shows 0. */
    public void bind(Article article) {
        int agrees = article.getStat() == null ? 0 : article.getStat().getAgrees();
        if (likeCountText != null) {
            likeCountText.setText(String.valueOf(agrees));
        }
        if (likeIcon != null) {
            // Picks the pressed or unpressed drawable from isAgreed alone; the count does not
            // affect it.
            likeIcon.setImageResource(article.isAgreed() ? R.drawable.icon_zan : R.drawable.icon_zan_unpressed);
        }
    }

    /**
     * Only changes clickability, so the views look the same while disabled.
     */
    public void setEnabled(boolean enabled) {
        if (likeIcon != null) {
            likeIcon.setClickable(enabled);
        }
        if (likeCountText != null) {
            likeCountText.setClickable(enabled);
        }
    }
}
