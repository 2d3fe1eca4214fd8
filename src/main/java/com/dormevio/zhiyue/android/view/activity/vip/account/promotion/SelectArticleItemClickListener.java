/*
 * Click handler for a picker row. An item that already has a user red packet only shows
 * invalid_article_selected. Otherwise, the article's id and title are stored on the activity, the
 * list is redrawn to move the highlight, and both are returned in a RESULT_OK Intent before the
 * activity finishes.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectArticleItemClickListener implements View.OnClickListener {
    final SelectArticleItemBinder binder;
    final MixFeedItemBvo bvo;
    final ArticleBvo article;

    SelectArticleItemClickListener(SelectArticleItemBinder binder, MixFeedItemBvo bvo, ArticleBvo article) {
        this.binder = binder;
        this.bvo = bvo;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // onClickEventExit is called on both branches, so every entered click trace is closed.
        if(bvo.getUserRedPacket() != null) {
            binder.activity.showToast(R.string.invalid_article_selected);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            binder.activity.articleId = article.getItemId();
            binder.activity.articleTitle = article.getTitle();
            // A blank title falls back to the article summary.
            if (StringUtils.isBlank(binder.activity.articleTitle)) {
                binder.activity.articleTitle = article.getSummary();
            }
            // The redraw lets SelectArticleItemBinder highlight the newly stored articleId.
            binder.activity.adapter.notifyDataSetChanged();
            Intent data = new Intent();
            data.putExtra(MyRedPackageSelectArticleActivity.EXTRA_ENTRY_ID, binder.activity.articleId);
            data.putExtra(MyRedPackageSelectArticleActivity.EXTRA_ENTRY_TITLE, binder.activity.articleTitle);
            binder.activity.setResult(Activity.RESULT_OK, data);
            binder.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
