/*
 * Confirms a member as a QueryTask, passing the phone, subref, code, password and the autoCreate
 * and ignoreConflict flags to memberConfirm in that order. The returned AppStartup becomes the
 * result, and count is set to 1 only when the call returns. Any exception is caught into e.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

class MemberConfirmTask extends QueryTask<AppStartup> {
	final MemberService service;
	final String phone;
	final String subref;
	final String code;
	final String password;
	final boolean autoCreate;
	final boolean ignoreConflict;

	MemberConfirmTask(MemberService service, String phone, String subref, String code, String password,
			boolean autoCreate, boolean ignoreConflict) {
		this.service = service;
		this.phone = phone;
		this.subref = subref;
		this.code = code;
		this.password = password;
		this.autoCreate = autoCreate;
		this.ignoreConflict = ignoreConflict;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = service.zhiyueModel.memberConfirm(phone, subref, code, password, autoCreate,
					ignoreConflict);
			queryResult.count = 1;
		} catch (Exception e) {
			queryResult.e = e;
		}
	}
}
