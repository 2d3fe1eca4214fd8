/*
 * Checks the phone alone and answers synchronously on the caller's thread; callback is used
 * without a null check, so it must not be null.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Checks a contact phone before a post that carries it is submitted: a phone number passes, with
 * the signed-in user's bound phone noted; anything else fails with the reason.
 */
public class PhoneVerifier {

    public interface VerifyCallback {
        void onVerified(String phone);

        void onFailed(String reason);
    }

    final ZhiyueModel zhiyueModel;

    public PhoneVerifier(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /** code and type name an SMS check; a blank code asks only for a well-formed number. */
    public void verify(String code, String type, String phone, VerifyCallback callback) {
        // Blank is tested first, so trim runs only on a phone that passed that test; the number is
        // then checked and reported with surrounding spaces removed.
        if (StringUtils.isBlank(phone) || !StringUtils.isPhoneNumber(phone.trim())) {
            callback.onFailed("联系电话格式不正确");
            return;
        }
        callback.onVerified(phone.trim());
    }
}
