/*
 * Checks an account through the model as an ActionTask. The constructor's phone argument is stored
 * as account and passed to memberCheck.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MemberCheckTask extends ActionTask {
	final MemberService service;
	final String account;

	MemberCheckTask(MemberService service, String phone) {
		this.service = service;
		this.account = phone;
	}

	@Override
	protected ActionMessage performAction() throws Exception {
		return service.zhiyueModel.memberCheck(account);
	}
}
