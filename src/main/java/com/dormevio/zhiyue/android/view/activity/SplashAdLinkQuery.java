/*
 * Query that reads the splash link JSON stored in the app settings and parses it into a LinkBvo
 * for the splash ad activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SplashAdLinkQuery extends QueryTask<LinkBvo> {
    final SplashAdActivity activity;
    final ZhiyueApplication application;

    SplashAdLinkQuery(SplashAdActivity splashAdActivity, ZhiyueApplication zhiyueApplication) {
        this.activity = splashAdActivity;
        this.application = zhiyueApplication;
    }

    @Override
    protected void query(QueryTask<LinkBvo>.QueryResult result) throws Exception {
        try {
            String str = this.application.getZhiyueModel().getAppSettings().getSplashLink();
            // SplashImageListener stores an empty string when the resource has no link, so that
            // case leaves the result unset; any lookup or parse exception is swallowed and also
            // leaves it unset, which SplashAdLinkCallback handles like a missing link.
            if (StringUtils.isNotBlank(str)) {
                result.result = JsonHelper.parseObject(str, LinkBvo.class);
            }
        } catch (Exception e) {
        }
    }
}
