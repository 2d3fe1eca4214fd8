/*
 * Handles each appSelectApp response for an AppListLoader. It appends the new page to the pages
 * loaded so far, reports the result, and decides from the next token whether more pages exist.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

class LoadCallback extends com.okhttplib.a.e<SelectAppMeta> {
    final AppListLoader loader;

    LoadCallback(AppListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse != null && httpResponse.getData() != null) {
            SelectAppMeta appMeta = (SelectAppMeta) httpResponse.getData();
            if (appMeta != null && appMeta.getItems() != null && appMeta.getItems().size() > 0) {
                // Example: the first page holds A and B with next "x", and the second holds C and
                // D with next "-1". After the merge, currentMeta holds A, B, C, D with next "-1".
                if (loader.currentMeta != null) {
                    // The latest page becomes the accumulated meta, so its next token is kept.
                    appMeta.getItems().addAll(0, loader.currentMeta.getItems());
                    loader.currentMeta = appMeta;
                } else {
                    loader.currentMeta = appMeta;
                }
                // A next token of "-1" marks the last page. In that case the list is told there is
                // no more data and no further load-more is offered.
                boolean hasMore = !StringUtils.equals(loader.currentMeta.getNext(), "-1");
                loader.callback.onSuccess(loader.currentMeta, hasMore);
                loader.setLoadMoreEnabled(hasMore);
            } else {
                // An empty page counts as a failure even on later pages, and currentMeta keeps its
                // earlier items and token.
                loader.callback.onFail(loader.activity.getString(R.string.load_fail));
            }
            // The refresh indicator stops only when the response carries data. A null response or
            // null data leaves it running and sends no callback.
            loader.stopRefreshIfNeeded();
        }
    }

    @Override
    public Class<SelectAppMeta> parserResultBean() {
        return SelectAppMeta.class;
    }
}
