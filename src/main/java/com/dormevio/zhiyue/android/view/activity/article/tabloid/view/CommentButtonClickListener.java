/*
 * Prepares the host screen's comment input bar when a row's comment button is tapped. It points
 * the bar's reply target at the row's article and tabloid item, then installs a callback that
 * raises the row's join count after a successful post. A TabloidListActivity gets
 * CommentPostCallback, a TabloidEarlyArticlesActivity gets ReplyPostCallback, and any other host
 * is left untouched.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 评论按钮点击监视器
 */
@NBSInstrumented
class CommentButtonClickListener implements View.OnClickListener {

    final TabloidArticleAdapter adapter;
    final TabloidItemArticleBean bean;
    /**
     * The holder is kept so the post callback can reach this row's joinCountText.
     */
    final TabloidArticleViewHolder holder;

    CommentButtonClickListener(TabloidArticleAdapter adapter,
                               TabloidItemArticleBean bean,
                               TabloidArticleViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The target is built from the bean's article id and tabloid item id as strings. The
        // callback keeps this listener, which is how it later reaches the adapter, bean and
        // holder.
        if (adapter.activity instanceof TabloidListActivity) {
            ((TabloidListActivity) adapter.activity).getCommentInputBar().setReplyTarget(
                    CommentInputBar.ReplyTarget.create("", String.valueOf(bean.getArticleId()),
                            String.valueOf(bean.getTabloidItemId()), "0"));
            ((TabloidListActivity) adapter.activity).getCommentInputBar().setPostCallback(new CommentPostCallback(this));
        }
        if (adapter.activity instanceof TabloidEarlyArticlesActivity) {
            ((TabloidEarlyArticlesActivity) adapter.activity).getCommentInputBar().setReplyTarget(
                    CommentInputBar.ReplyTarget.create("", String.valueOf(bean.getArticleId()),
                            String.valueOf(bean.getTabloidItemId()), "0"));
            ((TabloidEarlyArticlesActivity) adapter.activity).getCommentInputBar().setPostCallback(new ReplyPostCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
