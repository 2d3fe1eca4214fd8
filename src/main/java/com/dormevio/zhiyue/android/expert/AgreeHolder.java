/*
 * Binds a feed row for a like. The base binding runs first, then the content text is replaced with
 * a fixed label. The time is set from the agree record only when the item carries one.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;

public class AgreeHolder extends CommentItemHolder {
    public AgreeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindClip(Context cx, MixFeedItemBvo m, User user) {
        super.bindClip(cx, m, user);
        this.commentContent.setText("赞");
        MixFeedItemBvo.Agree agree = m.getAgree();
        // Without an agree record, the time view keeps the text it had after super.bindClip.
        if (agree != null) {
            this.createTimeView.setText(DateUtils.formatTime(agree.getCreateTime()));
        }
    }
}
