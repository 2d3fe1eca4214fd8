/*
 * Handles the reply to a ranking refresh for one rank type. It rebinds the header for that type,
 * replaces the type's list with the fresh page, shows it through the shared rank adapter and
 * resets the cursor. Replies whose type no longer matches currentType are dropped. Refresh and
 * load-more for the same tab share weekList or totalList and the matching cursor, so the cursor
 * set here is where load-more continues.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBean;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBeanData;

import java.io.IOException;
import java.util.List;

class RankingRefreshCallback extends com.okhttplib.a.e {
    final MutualRankingActivity activity;
    final String type;

    RankingRefreshCallback(MutualRankingActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (activity == null || activity.isFinishing()) return;
        // Runs before the type check, so a stale or failed reply still ends the pull-to-refresh.
        activity.refreshLayout.finishRefresh();
        if (!activity.currentType.equals(type)) return;
        if (response.atg()) {
            MutualRankBean bean = (MutualRankBean) response.getData();
            if (bean == null) return;
            MutualRankBeanData data = bean.getData();
            if (data == null) return;
            // 获取到排行列表
            List<VoUserMe> list = data.getRank();
            if (activity.WEEK_TYPE.equals(type)) {
                // 第一个排行类型
                activity.bindHeader(data, true);
                // The list is cleared before adding, so a refresh replaces the list instead of
                // appending to it. Unlike load-more, an empty rank list is accepted and shows an
                // empty ranking.
                activity.weekList.clear();
                // A null rank list leaves the list empty, as load-more also checks for it.
                if (list != null) activity.weekList.addAll(list);
                // 设置适配器数据，该数据用于渲染排行榜view
                activity.rankAdapter.setData(activity.weekList);
                activity.weekCursor = String.valueOf(data.getNext());
            } else if (activity.ALL_TYPE.equals(type)) {
                // 第二个排行类型
                activity.bindHeader(data, false);
                activity.totalList.clear();
                if (list != null) activity.totalList.addAll(list);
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
