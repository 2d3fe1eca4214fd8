package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Action task that joins the member card with the captured id and returns the server's action
 * message.
 */
class MemberJoinTask extends ActionTask {

	final LikeService this$0;
    final String val$memberId;

    MemberJoinTask(LikeService this$0, String str) {
        super();
        this.this$0 =  this$0;
        this.val$memberId = str;
    }

    @Override
    protected ActionMessage performAction() throws Exception {
        return this.this$0.zhiyueModel.getMyExtensionDataManager().getMyMemberCardManager().orderJoinMember(this.val$memberId);
    }
}
