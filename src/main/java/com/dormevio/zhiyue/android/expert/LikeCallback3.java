/*
 * Receives the progress of a like request started by LikeClickListener3 and updates that
 * listener's row. While the request runs it blocks taps on the like button and signals the panel's
 * load listener, if one is set; afterwards it redraws the agree block and the like icon from the
 * returned article.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;

import java.util.List;

class LikeCallback3 implements LikeRequester.LikeActionCallback {
    final LikeClickListener3 parent;

    LikeCallback3(LikeClickListener3 parent) {
        this.parent = parent;
    }

    @Override
    public void onBegin() {
        // Disabling the button stops a second tap from sending another request until onComplete
        // enables it again.
        parent.holder.sourceText.setClickable(false);
        if (parent.binder.adapter.loadListener != null) {
            parent.binder.adapter.loadListener.onLoadBegin();
        }
    }

    @Override
    public void onComplete(boolean isFavored, LikeResult result, Article articleNew) {
        parent.holder.sourceText.setClickable(true);
        if (parent.binder.adapter.loadListener != null) {
            parent.binder.adapter.loadListener.onLoadEnd();
        }
        // 读取顶踩用户列表
        List<AgreeUser> users = articleNew.getAgreeUsers();
        int count = articleNew.getStat().getAgrees();

        // Count and users come from the new article, but the comment count comes from the detail
        // held by the listener.
        parent.binder.bindAgrees(parent.holder, count, users, parent.detail.getStat().getComments());

        if (isFavored) {
            parent.holder.sourceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
        } else {
            parent.holder.sourceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_unpressed, 0, 0, 0);
        }
    }
}
