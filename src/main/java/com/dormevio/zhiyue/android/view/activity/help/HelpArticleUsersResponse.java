package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

/**
 * Handles one page of agree users and updates paging state.
 */
class HelpArticleUsersResponse extends com.okhttplib.a.e<AgreeUsersMeta> {
    final HelpArticleUsersActivity activity;

    HelpArticleUsersResponse(HelpArticleUsersActivity helpArticleUsersActivity) {
        this.activity = helpArticleUsersActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        // Loading ends before the success check, so failures also clear the loading indicator.
        this.activity.usersAdapter.finishLoading();
        if (httpResponse.atg()) {
            AgreeUsersMeta meta = (AgreeUsersMeta) httpResponse.getData();
            // meta is not null-checked; a null body throws here.
            // A next page (asked after lastUserId) goes after the users shown; the first replaces them.
            if (StringUtils.isBlank(this.activity.lastUserId)) {
                this.activity.usersAdapter.setData(meta.getItems());
            } else {
                this.activity.usersAdapter.appendData(meta.getItems());
            }
            boolean hasData = (meta.getItems() == null || meta.getItems().size() <= 0) ? false : true;
            // A next cursor of "-1" marks the last page
            boolean hasMore = !StringUtils.equals(meta.getNext(), "-1");
            // An empty page leaves hasMore as it was instead of setting it from the cursor.
            if (hasData) {
                this.activity.lastUserId = meta.getItems().get(meta.getItems().size() - 1).getUserId();
                this.activity.usersAdapter.setHasMore(hasMore);
            }
        }
    }

    @Override
    public Class<AgreeUsersMeta> parserResultBean() {
        return AgreeUsersMeta.class;
    }
}
