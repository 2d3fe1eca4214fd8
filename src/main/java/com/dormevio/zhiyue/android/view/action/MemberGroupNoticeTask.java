/*
 * Sends a notice text to a member group and returns the ActionMessage from
 * zhiyueModel.memberGroupNotice as this ActionTask's outcome.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MemberGroupNoticeTask extends ActionTask {

	final LikeService likeService;
    final String groupId;
    final String text;

    /**
     * The constructor takes text before groupId, which is the same order the model call receives
     * them in.
     */
    MemberGroupNoticeTask(LikeService likeService, String text, String groupId) {
        super();
        this.likeService = likeService;
        this.text = text;
        this.groupId = groupId;
    }

    @Override
    protected ActionMessage performAction() throws Exception {
        return this.likeService.zhiyueModel.memberGroupNotice(this.text, this.groupId);
    }
}
