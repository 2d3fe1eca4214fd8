/*
 * Handles a tap on the whole row: it opens the article through the binder and then records an
 * action for statistics. The event entry is VIPCENTER_OTHER when the article's creator has the
 * current user's id and USER_ACTIVITYS otherwise, and the action also carries the item id, the row
 * position from itemInfo and the article info.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreatorClickListener implements View.OnClickListener {
    final ArticleItemBinder binder;
    final VoArticleDetail detail;
    final BaseCommentAdapter.ItemEvent itemInfo;

    CreatorClickListener(ArticleItemBinder binder, VoArticleDetail detail, BaseCommentAdapter.ItemEvent itemInfo) {
        this.binder = binder;
        this.detail = detail;
        this.itemInfo = itemInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Runs before the statistics call; viewArticle returning early for a deleted article does
        // not stop the action below from being recorded.
        binder.viewArticle(detail, false);
        UserInfo creator = detail.getCreator();
        // A null creator is compared as an empty user id.
        StatisticalUtil.executeActionTask(ActionFactory.create(
                StringUtils
                        .equals(
                                creator != null ? creator.getUserId() : "",
                                ZhiyueApplication.getInstance()
                                        .getModel().getUserId()) ? ActionFactory.EventEntry.VIPCENTER_OTHER : ActionFactory.EventEntry.USER_ACTIVITYS,
                detail.getItemId(), itemInfo.getPosition(), ActionFactory.getArticleInfo(detail)));
        NBSEventTraceEngine.onClickEventExit();
    }
}
