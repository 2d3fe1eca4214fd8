/*
 * Action under the key "helperWeekList" that opens the weekly ranking screen for the app's mutual
 * clip. When no such clip exists, it passes an empty clip id. Activity results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;

/**
 * 互帮周榜
 */
public class MutualRankingHelper extends ActivityAction {

    static int helperType = 0;
    Activity activity;

    public MutualRankingHelper(Activity activity) {
        super("helperWeekList", helperType);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ClipMeta clipMeta = ZhiyueApplication.getInstance().getModel().getAppClips().getMutualClip();
        String clipId = "";
        if (clipMeta != null) {
            clipId = clipMeta.getId();
        }
        MutualRankingActivity.startWithType(activity, clipId, MutualRankingActivity.RANKING_WEEK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
