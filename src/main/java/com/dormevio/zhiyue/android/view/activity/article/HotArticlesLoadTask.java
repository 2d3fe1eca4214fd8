/*
 * Runs the hot-article query for the screen's clipId and days, starting at offset and asking for
 * PAGE_SIZE rows. The result and its row count are stored in QueryResult.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * A page of the activity's hot articles (its clip over its window of days), from the given offset
 * (0 for the first page).
 */
class HotArticlesLoadTask extends QueryTask<ItemTypeMetas> {
    /**
     * Rows asked per page; when full pages come back, offsets step 0, 20, 40.
     */
    static final int PAGE_SIZE = 20;

    final HotArticlesActivity activity;
    final int offset;

    HotArticlesLoadTask(HotArticlesActivity activity) {
        this(activity, 0);
    }

    HotArticlesLoadTask(HotArticlesActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    protected void query(QueryResult result) throws Exception {
        result.result = activity.zhiyueModel.getApi().getHotArticleFeed(activity.clipId, activity.days, offset,
                PAGE_SIZE);
        // A null result is recorded as 0 rows.
        result.count = result.result != null ? result.result.size() : 0;
    }
}
