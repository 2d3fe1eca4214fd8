/*
 * Handles the response to a next-page request from ExpertListPage.loadNextPage and names
 * ExpertsMetaMain as the result type. When atg holds, it appends the returned experts to the
 * page's adapter and moves the page's offset to the response's next value. A null payload or null
 * inner data leaves both the list and the offset unchanged.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMain;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainData;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Appends the next page of experts to the list.
 */
class ExpertListLoadMoreCallback extends e {
    final ExpertListPage page;

    ExpertListLoadMoreCallback(ExpertListPage p) {
        page = p;
    }

    @Override
    public Class parserResultBean() {
        return ExpertsMetaMain.class;
    }

    @Override
    public void onResponse(a_2 hr) throws IOException {
        super.onResponse(hr);
        // kq runs before the success check, so it is called on the layout for every response,
        // failed ones included.
        page.refreshLayout.kq();
        if(hr.atg()){
            ExpertsMetaMain data = (ExpertsMetaMain)hr.getData();
            if(data !=null){
                ExpertsMetaMainData expertsMetaMainData = data.getData();
                if(expertsMetaMainData !=null){
                    // Storing next here sets what the following g call requests; a next of -1
                    // stops further paging there.
                    page.offset = expertsMetaMainData.getNext();
                    page.adapter.addMoreData(expertsMetaMainData.getExperts());
                }
            }
        }
    }
}
