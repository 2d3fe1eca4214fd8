/*
 * Handles each later experts response. It ends the load-more indicator and, on success, appends
 * the returned experts and moves offset to the response's next value, leaving the field grid as
 * the first page set it.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMain;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainData;

import java.io.IOException;

class NextPageCallback extends com.okhttplib.a.e {
    final ExpertListPage2 page;

    NextPageCallback(ExpertListPage2 page) {
        this.page = page;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        page.refreshLayout.endLoadingMore();
        // On failure offset is unchanged, so the next load-more asks for the same page again.
        if (response.atg()) {
            ExpertsMetaMain result = (ExpertsMetaMain) response.getData();
            if (null != result) {
                ExpertsMetaMainData data = result.getData();
                if (null != data) {
                    page.offset = data.getNext();
                    page.listAdapter.addMoreData(data.getExperts());
                }

            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ExpertsMetaMain.class;
    }
}
