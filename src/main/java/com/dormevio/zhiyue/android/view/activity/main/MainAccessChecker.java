/*
 * Static check that is false for a null model, a model without a user, or an anonymous user, and
 * true otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Who may publish from the home frame: a signed-in user, not an anonymous one.
 */
public class MainAccessChecker {

    public static boolean hasPermission(ZhiyueModel model) {
        return model != null && model.getUser() != null && !model.isUserAnonymous();
    }
}
