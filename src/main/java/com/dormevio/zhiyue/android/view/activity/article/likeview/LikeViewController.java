/*
 * Serves as both the click listener and the requester's callback. onClick starts a toggle, onBegin
 * disables the view, and onLikeResult enables it again and rebinds from the changed article.
 * setArticle must run before a click has any effect.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Ties a {@link LikeView} to an article: a click toggles the like through {@link LikeRequester}
 * and the view follows the returned state. The view is disabled while a request runs.
 */
public class LikeViewController implements View.OnClickListener, LikeRequester.LikeActionCallback {
    final LikeView likeView;
    final LikeRequester requester;
    Article article;
    /**
     * Area id handed to each toggle; defaults to "0", which is also used when setArticle gets
     * null.
     */
    String areaId = "0";

    public LikeViewController(Context context, ZhiyueModel zhiyueModel, LikeView likeView) {
        this.likeView = likeView;
        // No progress view is passed; disabling the LikeView is the only busy signal.
        this.requester = new LikeRequester(context, zhiyueModel, null, this);
    }

    public void setArticle(Article article, String areaId) {
        this.article = article;
        this.areaId = areaId == null ? "0" : areaId;
        likeView.bind(article);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setArticle are ignored.
        if (article != null) {
            requester.toggleLike(article, areaId);
        }
    }

    @Override
    public void onBegin() {
        likeView.setEnabled(false);
    }

    @Override
    public void onLikeResult(boolean isAgree, LikeResult result, Article article) {
        // Runs on success and failure alike, so the view always comes back enabled and shows the
        // article's current state.
        likeView.setEnabled(true);
        likeView.bind(article);
    }
}
