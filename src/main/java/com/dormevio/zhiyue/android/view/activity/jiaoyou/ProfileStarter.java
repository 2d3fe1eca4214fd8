/*
 * Callback that opens the profile-editing screen once the profile has loaded. It puts the loaded
 * bean under data and the stored clip id under clipId, so a non-null bean makes that screen treat
 * the profile as existing.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;

final class ProfileStarter implements JiaoYouInfoActivity.ProfileCallback {
    final Context context;
    final String clipId;
    ProfileStarter(Context context, String id) {
        this.context = context;
        this.clipId = id;
    }

    @Override
    public void onProfileLoaded(JiaoyouItemsBean data) {
        Intent intent = new Intent(context, JiaoYouInfoActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("clipId", clipId);
        context.startActivity(intent);
    }
}
