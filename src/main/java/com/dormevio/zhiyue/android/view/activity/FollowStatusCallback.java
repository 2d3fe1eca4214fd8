/*
 * Handles the response that reports the follow state for the keyword feed screen. It stores the
 * state in the activity's followPosition and styles the follow button to match. It then shows the
 * follow layout and attaches a FollowClickListener, which reads followPosition back through this
 * callback's activity reference, so a later click acts on the state saved here.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCodeData;
import com.okhttplib.a.e;

import java.io.IOException;

class FollowStatusCallback extends e {
    final KeyWordFeedActivity activity;

    FollowStatusCallback(KeyWordFeedActivity keyWordFeedActivity) {
        this.activity = keyWordFeedActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        if (response.atg()) {
            NormalResultCode result = (NormalResultCode) response.getData();
            if (result != null) {
                NormalResultCodeData data = result.getData();
                if (data != null) {
                    activity.followPosition = data.getFollowing();
                    // Only the value 1 counts as following and shows the "已关注" label with its grey
                    // styling. Any other value, such as 0, shows the plain "关注" label.
                    if (activity.followPosition == 1) {
                        activity.followButton.setText("已关注");
                        activity.followButton.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
                        activity.followButton.setBackgroundResource(R.drawable.shape_e0_2);
                    } else {
                        activity.followButton.setText("关注");
                        activity.followButton.setTextColor(activity.getResources().getColor(R.color.font_white));
                        activity.followButton.setBackgroundResource(R.drawable.shape_h0_2);
                    }
                }
                // This runs whenever a result body is present, even if its data is null; in that
                // case the button keeps its previous label and styling.
                activity.followLayout.setVisibility(View.VISIBLE);
                activity.followButton.setOnClickListener(new FollowClickListener(this));
            }
        }
    }

    @Override
    public Class parserResultBean() {
        return NormalResultCode.class;
    }
}
