/*
 * Handles the reply to saving the user's help sign, and a result code of "0" counts as success. On
 * success the cached HelpUser, when present, takes the submitted memo and a tag list rebuilt from
 * the activity's tagIds and tagNames. A HelpUserUpdatedEvent is then posted and the activity
 * finishes with RESULT_OK. Any other code, or a null body, shows a toast with the server message,
 * or with action_fail when the body is null. When atg() is false nothing happens.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.event.HelpUserUpdatedEvent;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.HelpUserTag;
import com.dormevio.zhiyue.android.utils.StringUtils;

import io.rong.eventbus.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class MutualSignSubmitCallback extends com.okhttplib.a.e<VoActionResult> {
    final MutualSignActivity activity;
    /**
     * The text captured at submit time, written to the cached user only on success.
     */
    final String memo;

    MutualSignSubmitCallback(MutualSignActivity mutualSignActivity, String str) {
        this.activity = mutualSignActivity;
        this.memo = str;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse.atg()) {
            VoActionResult actionResult = (VoActionResult) httpResponse.getData();
            if (actionResult == null || !StringUtils.equals(actionResult.getCode(), "0")) {
                this.activity.showToast(actionResult != null ? actionResult.getMessage() : this.activity.getString(R.string.action_fail));
            } else {
                HelpUser helpUser = ZhiyueApplication.getInstance().getUserManager().getUser().getHelpUser();
                if (helpUser != null) {
                    List<HelpUserTag> tags = new ArrayList();
                    // tagNames must hold at least as many entries as tagIds, because each index i
                    // is read from both lists. For example, ids [3, 7] with names [A, B] give two
                    // tags, 3/A and 7/B.
                    for (int i = 0; i < this.activity.tagIds.size(); i++) {
                        HelpUserTag tag = new HelpUserTag();
                        tag.setTagId(this.activity.tagIds.get(i));
                        tag.setName(this.activity.tagNames.get(i));
                        tags.add(tag);
                    }
                    helpUser.setMemo(this.memo);
                    helpUser.setTags(tags);
                }
                // Posted even when no HelpUser is cached, so listeners are told either way.
                EventBus.getDefault().post(new HelpUserUpdatedEvent());
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
            }
        }
    }

    @Override
    public Class<VoActionResult> parserResultBean() {
        return VoActionResult.class;
    }
}
