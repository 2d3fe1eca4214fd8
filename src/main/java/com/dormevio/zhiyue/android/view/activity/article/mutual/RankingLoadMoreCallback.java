/*
 * Handles the reply to a ranking load-more request for one rank type. It appends the returned
 * users to that type's list on the ranking activity and stores the next cursor. The type captured
 * at request time is compared with the activity's currentType, so a late reply for a tab the user
 * has left does not change the visible list.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBean;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBeanData;

import java.io.IOException;
import java.util.List;

class RankingLoadMoreCallback extends com.okhttplib.a.e {
    final MutualRankingActivity activity;
    final String type;

    RankingLoadMoreCallback(MutualRankingActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (activity == null || activity.isFinishing()) return;
        // Runs before the type and content checks, so the footer stops spinning even on a stale,
        // failed or empty reply.
        activity.refreshLayout.finishLoadMore();
        if (!activity.currentType.equals(type)) return;
        if (response.atg()) {
            MutualRankBean bean = (MutualRankBean) response.getData();
            if (bean == null) return;
            MutualRankBeanData data = bean.getData();
            if (data == null) return;
            List<VoUserMe> list = data.getRank();
            // An empty or missing page leaves both the list and the cursor unchanged, so the next
            // load-more asks with the same cursor.
            if (list == null || list.size() <= 0) return;
            if (activity.WEEK_TYPE.equals(type)) {
                // 第一排行榜加载更多
                activity.weekList.addAll(list);
                activity.rankAdapter.setData(activity.weekList);
                activity.weekCursor = String.valueOf(data.getNext());
            } else if (activity.ALL_TYPE.equals(type)) {
                // 第二排行榜加载更多
                activity.totalList.addAll(list);
                activity.rankAdapter.setData(activity.totalList);
                activity.totalCursor = String.valueOf(data.getNext());
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return MutualRankBean.class;
    }
}
