/*
 * Action named showVideo that opens VideoPreviewActivity for the URL in param 0 and ignores blank
 * URLs. Inside an ArticleActivityFrame it reports the clip and article ids with source type
 * NORMAL; elsewhere it passes empty ids and UNKNOW.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;

public class VideoPreviewAction extends ActivityAction {

    static int actionId = 1;

    Activity activity;

    public VideoPreviewAction(Activity activity) {
        super("showVideo", actionId);
        this.activity = activity;
    }

    public String getVideoUrl() {
        return getParam(0);
    }

    @Override
    public void execute() {
        String videoUrl = getVideoUrl();
        if (StringUtils.isNotBlank(videoUrl)) {
            // The ids come from the hosting article screen, so the report ties the video to that
            // clip and article.
            if (activity instanceof ArticleActivityFrame) {
                String sourceFromId = ((ArticleActivityFrame) activity).getClipId();
                String otherId = ((ArticleActivityFrame) activity).getArticleId();
                VideoPreviewActivity.startPreviewWithReport(activity, videoUrl, sourceFromId, otherId, ActionFactory.SourceType.NORMAL);
            } else {
                VideoPreviewActivity.startPreviewWithReport(activity, videoUrl, "", "", ActionFactory.SourceType.UNKNOW);
            }
        }
    }

    /**
     * Results are ignored; the preview is started by the static helper, and nothing is read back
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
