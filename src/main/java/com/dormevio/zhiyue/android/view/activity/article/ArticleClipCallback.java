/*
 * Handles the column list response for SelectPublishActivity. A response that parsed into a
 * ClipMetaResult becomes the activity's mList and is handed to both grid adapters. Anything else
 * shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResult;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.okhttplib.a.e;
import com.okhttplib.a_2;
import java.io.IOException;

/**
 * The columns a user may post in: both grids show them (six on top, the rest below).
 */
class ArticleClipCallback extends e<ClipMetaResult> {
    final SelectPublishActivity activity;

    ArticleClipCallback(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public Class parserResultBean() {
        return ClipMetaResult.class;
    }

    @Override
    public void onResponse(a_2 info) throws IOException {
        super.onResponse(info);
        // A response that arrives after the screen started closing is dropped, so finished
        // adapters are never touched.
        if (activity.isFinishing()) {
            return;
        }
        // Only data that parsed into a ClipMetaResult is used; every other outcome shows the
        // toast.
        if (info.atg() && info.getData() instanceof ClipMetaResult) {
            // Both adapters get the same list reference, so a later change to mList shows in both.
            activity.mList = ((ClipMetaResult) info.getData()).getData();
            // Each adapter binds its rows from its own data (its row count picks its part of it).
            activity.clipAdapter.setData(activity.mList);
            activity.moreAdapter.setData(activity.mList);
        } else {
            ToastHelper.showToastIfNotNull(activity, "栏目加载失败");
        }
    }
}
