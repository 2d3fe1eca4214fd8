/*
 * Changes the member's phone through the model as a QueryTask. query stores the returned
 * AppStartup as the result, or catches any exception into e, so failures reach the result object
 * instead of propagating. The replace and ignoreConflict flags pass through unchanged.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

class ChangePhoneTask extends QueryTask<AppStartup> {
	final MemberService service;
	final String phone;
	final String code;
	final boolean replace;
	final boolean ignoreConflict;

	ChangePhoneTask(MemberService service, String phone, String code, boolean replace, boolean ignoreConflict) {
		this.service = service;
		this.phone = phone;
		this.code = code;
		this.replace = replace;
		this.ignoreConflict = ignoreConflict;
	}

	@Override
	protected void query(QueryResult queryResult) throws Exception {
		try {
			queryResult.result = service.zhiyueModel.memberChangePhone(phone, code, replace, ignoreConflict);
		} catch (Exception e) {
			queryResult.e = e;
		}
	}
}
