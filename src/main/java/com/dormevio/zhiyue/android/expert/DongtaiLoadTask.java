/*
 * Background query that loads a user's dynamics list through the model's manager, either as a
 * fresh first page or as a further page of 20. A refresh can first clean the cached list. Both
 * paths pass one list-type argument when the user is the signed-in user and another otherwise.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.api.model.meta.VoArticles;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/*package*/ class DongtaiLoadTask extends QueryTask<VoArticles> {
    /*package*/ final UserDynamicsPanel host;
    /*package*/ final boolean isRefresh;
    /*package*/ final boolean clearCache;
    /*package*/ final String userId;

    DongtaiLoadTask(UserDynamicsPanel host, boolean isRefresh, boolean clearCache, String userId) {
        this.host = host;
        this.isRefresh = isRefresh;
        this.clearCache = clearCache;
        this.userId = userId;
    }

    @Override
    protected void query(QueryTask<VoArticles>.QueryResult queryResult) throws Exception {
        if (isRefresh) {
            if (clearCache) {
                // Cleaning happens only on a refresh with clearCache set, and it runs before the
                // load, so the first page is fetched after the user's cached list is cleaned.
                host.zhiyueModel.getOtherCenterDontaiManager().clean(userId);
            }

            if (StringUtils.equals(host.zhiyueModel.getUserId(), userId)) {
                queryResult.result = host.zhiyueModel.getOtherCenterDontaiManager().loadDongtaiListNew(userId, "20", "1013");
            } else {
                queryResult.result = host.zhiyueModel.getOtherCenterDontaiManager().loadDongtaiListNew(userId, "20", "person");
            }
            // On refresh the count is the size of the returned page, or 0 when the call returned
            // null.
            queryResult.count = queryResult.result == null ? 0 : ((VoArticles) queryResult.result).size();
        } else {
            if (StringUtils.equals(host.zhiyueModel.getUserId(), userId)) {
                // On load more the count is the value the manager call returns, and the result is
                // then read from getPosts for this user rather than from the load call.
                queryResult.count = host.zhiyueModel.getOtherCenterDontaiManager().loadDongtaiListMore(userId, "20", "1013");
            } else {
                queryResult.count = host.zhiyueModel.getOtherCenterDontaiManager().loadDongtaiListMore(userId, "20", "person");
            }
            queryResult.result = host.zhiyueModel.getOtherCenterDontaiManager().getPosts(userId);
        }
    }

}
