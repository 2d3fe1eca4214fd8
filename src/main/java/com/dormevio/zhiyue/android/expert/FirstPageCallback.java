/*
 * Handles the first experts response for ExpertListPage2. It stops the refresh indicator and, on
 * success, stores the next-page offset and fills both the field grid and the expert list.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMain;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainData;

import java.io.IOException;

class FirstPageCallback extends com.okhttplib.a.e {

    final ExpertListPage2 page;

    FirstPageCallback(ExpertListPage2 page) {
        this.page = page;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // The indicator is stopped before the success check, so it also ends on failed responses.
        page.refreshLayout.endRefreshing();
        // With a failed response or a missing payload nothing changes, and offset keeps its old
        // value.
        if (response.atg()) {
            ExpertsMetaMain result = (ExpertsMetaMain) response.getData();
            if (null != result) {
                ExpertsMetaMainData data = result.getData();
                if (null != data) {
                    page.offset = data.getNext();
                    page.gridAdapter.setData(data.getFields());
                    page.listAdapter.setData(data.getExperts());
                }

            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ExpertsMetaMain.class;
    }

}
