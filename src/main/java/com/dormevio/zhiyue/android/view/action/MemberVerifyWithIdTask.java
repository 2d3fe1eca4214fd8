/*
 * Runs the same verification as MemberVerifyTask, but calls the three-argument memberVerify with
 * targetId as well. The MemberVerifyMeta becomes the result, any exception goes to e, and count is
 * not set.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;

class MemberVerifyWithIdTask extends QueryTask<MemberVerifyMeta> {
	final MemberService service;
	final String phone;
	final String code;
	final String targetId;

	MemberVerifyWithIdTask(MemberService service, String phone, String code, String targetId) {
		this.service = service;
		this.phone = phone;
		this.code = code;
		this.targetId = targetId;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = service.zhiyueModel.memberVerify(phone, code, targetId);
		} catch (Exception e) {
			queryResult.e = e;
		}
	}
}
