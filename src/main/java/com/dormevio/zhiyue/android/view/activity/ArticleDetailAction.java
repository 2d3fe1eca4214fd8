/*
 * Registered as the "articleDetail" action, it takes an article id as its first parameter, records
 * an article-click statistic for the search result screen and then opens that article through
 * ArticleActionHelper.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;

import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;

public class ArticleDetailAction extends ActivityAction {

    static int kind = 1;
    Activity activity;

    public ArticleDetailAction(Activity activity) {
        super("articleDetail", kind);
        this.activity = activity;
    }

    public String getArticleId() {
        return getParam(0);
    }

    @Override
    public void execute() {
        String articleId = getArticleId();
        // A blank or missing id skips both the statistic and the navigation, so no click is logged
        // for a link that cannot open.
        if (StringUtils.isNotBlank(articleId)) {
            StatisticalUtil.submitEvent(ActionFactory.buildArticleClick("0",
                    articleId, 0, "SquareSearchResultActivity"));
            new ArticleActionHelper(activity, true).openLink(articleId, false,
                    1);
        }
    }
}
