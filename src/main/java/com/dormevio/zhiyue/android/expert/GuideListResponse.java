/*
 * Handles the guide-card response. On success, every returned item is flagged as a guide card,
 * added to the end of the host's card list, and the adapter is refreshed. When the host's guide
 * flag is false, it then calls initData.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouGuideMain;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.List;

class GuideListResponse extends JsonResponseHandler {
    final MeetCardPresenter host;

    GuideListResponse(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        super.onResponse(response);
        if (response.isSuccessful()) {
            JiaoYouGuideMain jiaoyouMain = (JiaoYouGuideMain) response.getData();
            if (jiaoyouMain != null) {
                List<JiaoyouItemsBean> items = jiaoyouMain.getData();
                if (items != null) {
                    // The guide flag makes JiaoyouSwipeListener skip likeItem and the revoke queue
                    // for these cards.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setGuide(true);
                    }
                    host.list.addAll(items);
                    host.recyclerView.getAdapter().notifyDataSetChanged();
                    if (!host.guide) {
                        host.initData();
                    }
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // Tells the base handler to parse the body into JiaoYouGuideMain, which is the type
        // onResponse casts getData to.
        return JiaoYouGuideMain.class;
    }
}
