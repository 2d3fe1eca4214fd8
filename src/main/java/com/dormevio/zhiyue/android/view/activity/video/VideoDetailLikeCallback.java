/*
 * Handles the start and the result of a like request on the video detail screen. onBegin makes the
 * like layout unclickable so another tap cannot start a second request. onLikeResult makes it
 * clickable again, copies the returned agree count into the activity's articleBvo, and refreshes
 * the count text and the icon.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;

class VideoDetailLikeCallback implements LikeRequester.LikeActionCallback {

    final VideoLikeClickListener detail;

    VideoDetailLikeCallback(VideoLikeClickListener detail) {
        this.detail = detail;
    }

    @Override
    public void onBegin() {
        detail.activity.agreeLayout.setClickable(false);
    }

    @Override
    public void onLikeResult(boolean like, LikeResult likeResult, Article article) {
        detail.activity.agreeLayout.setClickable(true);

        // The count is taken from the returned article rather than incremented locally, so the
        // screen shows exactly what the request returned.
        int agrees = article.getStat().getAgrees();
        ArticleStatBvo stat = detail.activity.articleBvo.getStat();
        stat.setAgrees(agrees);
        detail.activity.articleBvo.setAgreed(like);
        detail.activity.articleBvo.setStat(stat);

        detail.activity.agreeCountView.setText(String.valueOf(stat.getAgrees()));
        // A like shows the pressed icon; an unlike shows the white one.
        if (like)
            detail.activity.agreeIcon.setImageResource(R.drawable.icon_zan_press);
        else
            detail.activity.agreeIcon.setImageResource(R.drawable.icon_zan_white);
    }
}
