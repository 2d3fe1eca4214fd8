/*
 * Wraps a MemberService built from the model and forwards the two phone steps to it, passing the
 * caller's callback through unchanged. Nothing is kept between sendCode and changePhone, so the
 * caller carries the phone and the code from the first step to the second.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The signed-in user's account steps on the phone screens: a code sent to a new phone, then the
 * account's phone changed to it. Both run through the member service's tasks.
 */
public class UserAction {

	/**
	 * Created once per UserAction and shared by both steps.
	 */
	final MemberService memberService;

	public UserAction(ZhiyueModel zhiyueModel) {
		this.memberService = new MemberService(zhiyueModel);
	}

	/**
	 * Asks the server to send a code to phone; type is the command (binding or changing).
	 */
	public void sendCode(int type, String phone, QueryTask.QueryCallback<VoSendSmsResult> callback) {
		// The service hands its arguments on in the model's order: command, code, mobile, name.
		memberService.sendSms(type, null, phone, null, callback);
	}

	/**
	 * Binds phone, checked by its code, to the account in place of the phone it had; a phone
	 * that another account holds is refused.
	 */
	public void changePhone(String phone, String code, QueryTask.QueryCallback<AppStartup> callback) {
		// The two boolean flags are passed as false and are not exposed to callers of this method.
		memberService.changePhone(phone, code, false, false, callback);
	}
}
