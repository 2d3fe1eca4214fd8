/*
 * Wraps one MemberService built on the given model and shared by all three steps; every method
 * hands its callback straight to the service, which alone answers it. The verify code passed to
 * bindPhone or loginWithPhone is forwarded as given, with no check here.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.action.MemberService;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The SMS steps of the phone screens: asking the server for a code, then signing in with it or
 * binding the phone to the signed-in account. Each runs in the background through the member
 * service and answers on the main thread.
 */
public class SmsVerifyAction {

    final MemberService memberService;

    public SmsVerifyAction(ZhiyueModel zhiyueModel) {
        this.memberService = new MemberService(zhiyueModel);
    }

    /**
     * Sends a code to phone; type is the command (sign-in or binding), smsMode "1" asks for a
     * voice call instead of a text.
     */
    public void sendVerifyCode(int type, String phone, String code, String smsMode,
            QueryTask.QueryCallback<VoSendSmsResult> callback) {
        // The service hands its arguments on in the model's order: command, code, mobile, name.
        memberService.sendSms(type, code, phone, smsMode, callback);
    }

    /**
     * Binds phone to the signed-in account; the server answers the account's session anew.
     */
    public void bindPhone(String phone, String verifyCode, String appKey, String appToken,
            QueryTask.QueryCallback<AppStartup> callback) {
        // changePhone receives phone, the code and two fixed false flags; the callback gets the
        // server's AppStartup.
        memberService.changePhone(phone, verifyCode, false, false, callback);
    }

    /**
     * Signs in with phone and its code; a phone the server does not know becomes a new member.
     */
    public void loginWithPhone(String phone, String name, String avatar, String verifyCode, String password,
            String appKey, String appToken, QueryTask.QueryCallback<AppStartup> callback) {
        // codeLogin receives phone, the code and the fixed flags true then false.
        memberService.codeLogin(phone, verifyCode, true, false, callback);
    }
}
