/*
 * Fills MasterRankActivity from a first-page rank reply. It stops the refresh with
 * refreshLayout.kl(). Then, for a reply with code "0" and non-null data, it copies the list, self
 * entry, next page, share data, period and last-week count onto the activity. The current-week
 * view (lastWeek "0") binds the data and sets up the last-week link. Any other view gets a title
 * built from the period and type. In both cases the adapter then receives the new list.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

class RankLoadCallback extends e<MasterRankResult> {
    final MasterRankActivity activity;

    RankLoadCallback(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 hr) throws IOException {
        activity.refreshLayout.kl();
        if (hr.atg()) {
            MasterRankResult rs = (MasterRankResult) hr.getData();
            if (rs != null && "0".equals(rs.getCode())) {
                MasterRankData rankData = rs.getData();
                if (rankData != null) {
                    activity.list = rankData.getRank();
                    activity.self = rankData.getSelf();
                    activity.nextPage = rankData.getNext();
                    activity.shareData = rankData.getRankShare();
                    activity.agreeWeek = rankData.getPeroid();
                    // With an empty or null count, headerCount keeps whatever value it held
                    // before.
                    if (!TextUtils.isEmpty(rankData.getLastWeekTalentCount())) {
                        activity.headerCount = Integer.parseInt(rankData.getLastWeekTalentCount());
                    }
                    if ("0".equals(activity.lastWeek)) {
                        activity.bindRankData(rankData);
                        View llLmrhRank = activity.headerView.findViewById(R.id.ll_lmrh_rank);
                        String lastWeekTalentCount = rankData.getLastWeekTalentCount();
                        // The last-week link is wired only when at least one talent was counted
                        // last week; an empty or zero count hides the row instead.
                        if (!TextUtils.isEmpty(lastWeekTalentCount) &&
                                Integer.parseInt(lastWeekTalentCount) > 0) {
                            llLmrhRank.setOnClickListener(new RankMoreClickListener(this));
                        } else {
                            llLmrhRank.setVisibility(View.GONE);
                        }
                    } else {
                        // The title reads like 第12期互动达人排行榜 (period 12, type "1", interaction
                        // talent ranking); a type other than 1, 2 or 3 gets no category word.
                        StringBuilder sb = new StringBuilder();
                        sb.append("第" + activity.agreeWeek + "期");
                        if ("1".equals(activity.type)) {
                            sb.append("互动");
                        } else if ("2".equals(activity.type)) {
                            sb.append("生产");
                        } else if ("3".equals(activity.type)) {
                            sb.append("分享");
                        }
                        sb.append("达人排行榜");
                        activity.tvTitle.setText(sb.toString());
                    }
                    activity.adapter.setData(activity.list);
                }
            }
        }
        // The base handling runs here, after the activity has been updated, while RankPageCallback
        // runs it first.
        super.onResponse(hr);
    }

    @Override
    public Class<MasterRankResult> parserResultBean() {
        return MasterRankResult.class;
    }
}
