/*
 * Handles the parameterless "helperTotalList" action by opening the mutual ranking screen in its
 * all-rankings mode for the app's mutual clip.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;

public class HelperTotalListAction extends ActivityAction {
    static int paramCount = 0;

    Activity activity;

    public HelperTotalListAction(Activity activity) {
        super("helperTotalList", paramCount);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ClipMeta clip = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getMutualClip();
        // When the model has no mutual clip, an empty id is passed instead, so no null reaches the
        // screen start.
        MutualRankingActivity.startWithType(activity, clip == null ? "" : clip.getId(), MutualRankingActivity.RANKING_ALL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
