/*
 * Query task for SquareSearchActivity's hot keywords: it passes the application's app id and the
 * activity's clipId to the model and stores the returned list as the QueryTask result.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class HotKeywordsQuery extends QueryTask<List<String>> {
    final SquareSearchActivity activity;

    HotKeywordsQuery(SquareSearchActivity squareSearchActivity) {
        this.activity = squareSearchActivity;
    }

    @Override
    protected void query(QueryTask<List<String>>.QueryResult result) throws Exception {
        result.result = this.activity.zhiyueModel.getHotKeywords(ZhiyueApplication.getInstance().getAppId(), this.activity.clipId);
    }
}
