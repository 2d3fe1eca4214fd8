/*
 * Switches the ranking screen between its two rank types when a tag is selected. Position 0 maps
 * to WEEK_TYPE and position 1 to ALL_TYPE, and any other position is ignored. currentType is set
 * first, so pending callbacks for the old type are dropped. A list that is still empty is fetched
 * through reloadRanking, and a cached one is shown at once.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

// rank 排行榜tab切换
class RankingTagChangeListener implements NormalListTagView.TagSelectListener {
    final MutualRankingActivity activity;

    RankingTagChangeListener(MutualRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(int position, String text) {
        String requestParam;
        if (position == 0) {
            // 切换到第一个排行类型
            requestParam = activity.WEEK_TYPE;
            activity.currentType = requestParam;
            if (activity.weekList.size() <= 0) {
                // 列表为空时加载排行榜
                activity.reloadRanking(requestParam);
            } else {
                activity.rankAdapter.setData(activity.weekList);
                // On the cached path no refresh callback runs to call bindHeader, so the ll_gmr
                // header block is shown or hidden here from thisWeekLoaded.
                if (activity.thisWeekLoaded) {
                    // 显示头部
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.VISIBLE);
                } else {
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.GONE);
                }
            }
        } else if (position == 1) {
            // 切换到第二个排行类型
            requestParam = activity.ALL_TYPE;
            activity.currentType = requestParam;
            if (activity.totalList.size() <= 0) {
                // 列表为空时加载排行榜
                activity.reloadRanking(requestParam);
            } else {
                activity.rankAdapter.setData(activity.totalList);
                // Same rule for the second type, driven by totalLoaded.
                if (activity.totalLoaded) {
                    // 显示头部
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.VISIBLE);
                } else {
                    activity.headerView.findViewById(R.id.ll_gmr).setVisibility(View.GONE);
                }
            }
        }
    }
}
