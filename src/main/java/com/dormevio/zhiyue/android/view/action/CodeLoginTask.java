/*
 * Logs a member in with a phone and verification code as a QueryTask, storing the returned
 * AppStartup as the result. count becomes 1 only after memberCodeLogin returns. If the call
 * throws, the exception goes into e and count is not touched.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

class CodeLoginTask extends QueryTask<AppStartup> {
	final MemberService service;
	final String phone;
	final String code;
	final boolean autoCreate;
	final boolean ignoreConflict;

	CodeLoginTask(MemberService service, String phone, String code, boolean autoCreate, boolean ignoreConflict) {
		this.service = service;
		this.phone = phone;
		this.code = code;
		this.autoCreate = autoCreate;
		this.ignoreConflict = ignoreConflict;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = service.zhiyueModel.memberCodeLogin(phone, code, autoCreate, ignoreConflict);
			queryResult.count = 1;
		} catch (Exception e) {
			queryResult.e = e;
		}
	}
}
