/*
 * Sends a join request for one member id through the member card manager and returns its
 * ActionMessage; any exception from that call leaves performAction unhandled.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MemberJoinTask extends ActionTask {

	final LikeService likeService;
    final String memberId;

    MemberJoinTask(LikeService likeService, String memberId) {
        super();
        this.likeService = likeService;
        this.memberId = memberId;
    }

    @Override
    protected ActionMessage performAction() throws Exception {
        return this.likeService.zhiyueModel.getMyExtensionDataManager().getMyMemberCardManager().orderJoinMember(this.memberId);
    }
}
