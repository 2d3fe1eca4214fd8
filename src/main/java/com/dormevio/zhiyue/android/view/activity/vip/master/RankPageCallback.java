/*
 * Appends a further page of rank entries to the list. After the base handling and
 * refreshLayout.kq(), a reply with hr.atg() true, code "0" and non-null data updates the
 * activity's nextPage and passes the new entries to adapter.l. Any other reply leaves both the
 * list and nextPage unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

class RankPageCallback extends e<MasterRankResult> {

    final MasterRankActivity activity;
    final BGARefreshLayout refreshLayout;

    RankPageCallback(MasterRankActivity activity, BGARefreshLayout refreshLayout) {
        this.activity = activity;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onResponse(a_2 hr) throws IOException {
        super.onResponse(hr);
        refreshLayout.kq();
        if (hr.atg()) {
            MasterRankResult rs = (MasterRankResult) hr.getData();
            if (rs != null && "0".equals(rs.getCode())) {
                MasterRankData nextRankData = rs.getData();
                if (nextRankData != null) {
                    // nextPage now holds this page's next value, replacing the one stored by the
                    // previous page.
                    activity.nextPage = nextRankData.getNext();
                    activity.adapter.l(nextRankData.getRank());
                }
            }
        }
    }

    @Override
    public Class<MasterRankResult> parserResultBean() {
        return MasterRankResult.class;
    }
}
