/*
 * Carries the registration form values from the code check to VipRegisterActivity.createMember.
 * onBegin marks the screen as registering, and handle clears that first, so the state ends on
 * every path.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's check of the registration code: a wrong code is refused with the server's
 * message, a right one creates the member.
 */
class RegisterVerifyCallback implements QueryTask.QueryCallback<MemberVerifyMeta> {
    final VipRegisterActivity activity;
    final String phone;
    final String code;
    final String name;
    final String password;

    RegisterVerifyCallback(VipRegisterActivity activity, String phone, String code, String name, String password) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
        this.name = name;
        this.password = password;
    }

    @Override
    public void onBegin() {
        activity.setRegistering(true);
    }

    @Override
    public void handle(Exception e, MemberVerifyMeta result, int count) {
        activity.setRegistering(false);
        if (e != null || result == null || result.getResult() != 0) {
            // The notice shows the exception's message, else the reply's message, else null when
            // both are missing.
            activity.notice(e != null ? e.getMessage() : result != null ? result.getMessage() : null);
            return;
        }
        // Only result 0 counts as a right code. The member is then created from the values held
        // since construction, not re-read from the form.
        activity.createMember(phone, code, name, password);
    }
}
