/*
 * Click handler for an article's video that reports a statistics event for the article and then
 * opens the video preview screen for the given URL from the adapter's activity.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;

/*package*/ class VideoPreviewClickListener implements View.OnClickListener {
    /*package*/ final ArticleItemBinder holder;
    /*package*/ final String videoUrl;
    /*package*/ final VoArticleDetail detail;

    VideoPreviewClickListener(ArticleItemBinder holder, VoArticleDetail detail, String videoUrl) {
        this.holder = holder;
        this.detail = detail;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onClick(View v) {
        UserInfo ui = detail.getCreator();
        // The event entry depends on the creator: VIPCENTER_OTHER when the creator id equals the
        // signed-in user's id, and USER_ACTIVITYS otherwise. A missing creator is compared as an
        // empty string. The event carries the article's item id and the extra data from
        // articleExtra.
        StatisticalUtil.report(ActionFactory.buildEvent("o",
                StringUtils.equals(ui != null ? ui.getUserId() : "", ZhiyueApplication.getInstance().getZhiyueModel().getUserId()) ?
                        ActionFactory.EventEntry.VIPCENTER_OTHER : ActionFactory.EventEntry.USER_ACTIVITYS,
                detail.getItemId(), ActionFactory.articleExtra(detail)));
        // The event is reported before the preview screen is started.
        VideoPreviewActivity.startPreview(holder.adapter.activity, videoUrl);
    }

}
