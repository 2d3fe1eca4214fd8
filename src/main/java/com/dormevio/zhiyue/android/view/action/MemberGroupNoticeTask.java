package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Sends notice text to a member group. Both the constructor and the model call take the text
 * before the group id.
 */
class MemberGroupNoticeTask extends ActionTask {

	final LikeService this$0;
    final String val$groupId;
    final String val$text;

    MemberGroupNoticeTask(LikeService this$0, String str, String str2) {
        super();
        this.this$0 = this$0;
        this.val$text = str;
        this.val$groupId = str2;
    }

    @Override
    protected ActionMessage performAction() throws Exception {
        return this.this$0.zhiyueModel.memberGroupNotice(this.val$text, this.val$groupId);
    }
}
