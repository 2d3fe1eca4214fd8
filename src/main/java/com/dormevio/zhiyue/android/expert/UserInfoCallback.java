/*
 * Applies freshly loaded user data after a pull-to-refresh. On success it updates the profile
 * header and redraws the list. For the viewer's own profile it also replaces the user held by the
 * user manager. Errors and null users are ignored, so the previous header stays.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.UserLoadTask;

class UserInfoCallback implements UserLoadTask.UserLoadCallback {
    
    final UserActivityPresenter presenter;

    UserInfoCallback(UserActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handle(Exception exception, User user) {
        if (exception == null && user != null) {
            if (presenter.isSelf) {
                presenter.zhiyueModel.getUserManager().setUser(user);
            }
            presenter.profileHeader.setUser(user);
            presenter.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBeginLoad() {
        // no-op
    }
}
