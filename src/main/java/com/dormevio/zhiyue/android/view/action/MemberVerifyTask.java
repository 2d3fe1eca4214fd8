/*
 * Verifies a phone and code through the model as a QueryTask, storing the MemberVerifyMeta as the
 * result or any exception in e. Unlike the login tasks, it never sets count.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;

class MemberVerifyTask extends QueryTask<MemberVerifyMeta> {
	final MemberService service;
	final String phone;
	final String code;

	MemberVerifyTask(MemberService service, String phone, String code) {
		this.service = service;
		this.phone = phone;
		this.code = code;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = service.zhiyueModel.memberVerify(phone, code);
		} catch (Exception e) {
			queryResult.e = e;
		}
	}
}
