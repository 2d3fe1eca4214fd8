/*
 * Adds the next feed page to the host. It clears feedLoading, and on a successful response with
 * code 0 and data it stores the next cursor and appends the items to the list. If the list is
 * still empty afterwards, the host is marked empty and an empty placeholder bean is added so the
 * stack has a card to show.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouDataBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouMain;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.List;

class LoadMoreResponse extends JsonResponseHandler {
    final MeetCardPresenter host;

    LoadMoreResponse(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        // Cleared before any check, so it is reset even when the request fails or returns a code
        // other than 0.
        host.feedLoading = false;
        super.onResponse(response);
        if (response.isSuccessful()) {
            JiaoYouMain jiaoyouMain = (JiaoYouMain) response.getData();
            if (jiaoyouMain != null && jiaoyouMain.getCode() == 0) {
                JiaoYouDataBean data = jiaoyouMain.getData();
                if (data != null) {
                    // String.valueOf turns the numeric next value into the cursor string that
                    // JiaoyouSwipeListener compares with "-1".
                    host.feedCursor = String.valueOf(data.getNext());
                    List<JiaoyouItemsBean> items = data.getItems();
                    host.list.addAll(items);
                    if (host.list == null || host.list.size() == 0) {
                        host.isEmpty = true;
                        host.cardStackView.setEmpty(true);
                        host.list.add(JiaoyouItemsBean.generateEmptyBean());
                        host.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    host.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // The base handler parses the body into JiaoYouMain, the same type RefreshListResponse
        // uses.
        return JiaoYouMain.class;
    }
}
