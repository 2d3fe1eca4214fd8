/*
 * Handles the response to the first-page request from ExpertListPage.loadFirstPage and names
 * ExpertsMetaMain as the result type. It calls kl on the page's refresh layout for every response.
 * When atg holds and the payload is non-null, it replaces the adapter's contents with the returned
 * experts and stores the next offset. It differs from the load-more callback only in calling kl
 * instead of kq and setData instead of addMoreData.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMain;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainData;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

/**
 * Replaces the list with the first page of experts.
 */
class ExpertListRefreshCallback extends e {
    final ExpertListPage page;

    ExpertListRefreshCallback(ExpertListPage p) {
        page = p;
    }

    @Override
    public Class parserResultBean() {
        return ExpertsMetaMain.class;
    }
    @Override
    public void onResponse(a_2 hr) throws IOException {
        super.onResponse(hr);
        page.refreshLayout.kl();
        if(hr.atg()){
            ExpertsMetaMain data = (ExpertsMetaMain)hr.getData();
            if(data !=null){
                ExpertsMetaMainData expertsMetaMainData = data.getData();
                if(expertsMetaMainData !=null){
                    // If the first response already returns -1, g will never request another page.
                    page.offset = expertsMetaMainData.getNext();
                    page.adapter.setData(expertsMetaMainData.getExperts());
                }
            }
        }
    }
}
