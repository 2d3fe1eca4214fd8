/*
 * Sends an SMS through the model as a QueryTask, passing type, phone, message and extra unchanged
 * and storing the VoSendSmsResult as the result. count is set to 1 only when the call returns;
 * exceptions are caught into e.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;

class SendSmsTask extends QueryTask<VoSendSmsResult> {
	final MemberService service;
	final int type;
	final String phone;
	final String message;
	final String extra;

	SendSmsTask(MemberService service, int type, String phone, String message, String extra) {
		this.service = service;
		this.type = type;
		this.phone = phone;
		this.message = message;
		this.extra = extra;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = service.zhiyueModel.memberSendSms(type, phone, message, extra);
			queryResult.count = 1;
		} catch (Exception e) {
			queryResult.e = e;
		}
	}
}
