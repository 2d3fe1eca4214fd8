/*
 * Loads a fresh feed page. Like LoadMoreResponse, it clears feedLoading, stores the next cursor
 * and appends the items. When clearExisting is set, it first empties both the card list and the
 * revoke queue, so a revoke cannot bring back a card from before the refresh. An empty result puts
 * the empty placeholder in place.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouDataBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouMain;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import java.io.IOException;
import java.util.List;

class RefreshListResponse extends JsonResponseHandler {
    final MeetCardPresenter host;
    /**
     * True replaces the current cards and queue. False just appends, the same as a page load.
     */
    final boolean           clearExisting;

    RefreshListResponse(MeetCardPresenter host, boolean clearExisting) {
        this.host = host;
        this.clearExisting = clearExisting;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        host.feedLoading = false;
        super.onResponse(response);
        if (response.isSuccessful()) {
            JiaoYouMain jiaoyouMain = (JiaoYouMain) response.getData();
            if (jiaoyouMain != null && jiaoyouMain.getCode() == 0) {
                JiaoYouDataBean data = jiaoyouMain.getData();
                if (data != null) {
                    host.feedCursor = String.valueOf(data.getNext());
                    List<JiaoyouItemsBean> items = data.getItems();
                    // Clearing only happens after a successful code-0 response with data, so a
                    // failed refresh leaves the old cards and queue as they were.
                    if (clearExisting) {
                        host.list.clear();
                        host.itemQueue.clear();
                    }
                    host.list.addAll(items);
                    // This check comes after clearing, so a refresh that returns no items still
                    // leaves the placeholder as the only card.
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
        return JiaoYouMain.class;
    }
}
