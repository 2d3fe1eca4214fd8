/*
 * Checks a phone number through the model as an ActionTask. performAction returns the model's
 * ActionMessage, and exception handling is left to ActionTask.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MemberCheckPhoneTask extends ActionTask {
	final MemberService service;
	final String phone;

	MemberCheckPhoneTask(MemberService service, String phone) {
		this.service = service;
		this.phone = phone;
	}

	@Override
	protected ActionMessage performAction() throws Exception {
		return service.zhiyueModel.memberCheckPhone(phone);
	}
}
