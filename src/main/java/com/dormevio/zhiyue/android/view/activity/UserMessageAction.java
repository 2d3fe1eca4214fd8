/*
 * Registered as the "userMsg" action, it opens a private chat with the user whose id is parameter
 * 0 and whose name is parameter 1. An anonymous user is sent to login with the target id. A user
 * who targets their own id gets an error toast. Otherwise the chat opens and two statistics are
 * sent.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class UserMessageAction extends ActivityAction {

    static int kind = 2;
    Activity activity;
    private ZhiyueApplication app;
    private ZhiyueModel zhiyueModel;

    public UserMessageAction(Activity activity) {
        super("userMsg", kind);
        this.activity = activity;
    }

    public String getUserId() {
        return getParam(0);
    }

    public String getUserName() {
        return getParam(1);
    }

    @Override
    public void execute() {
        // The app and model fields are refreshed on every execute, so they reflect the login state
        // at the time of the click.
        app = (ZhiyueApplication) activity.getApplication();
        zhiyueModel = app.getZhiyueModel();

        if (zhiyueModel.isUserAnonymous()) {
            VipLoginActivity.start(activity, 1,
                    LoginAction.Source.MESSAGE, getUserId());
        } else {
            String id = zhiyueModel.getUser().getId();

            // Ids are compared as strings, and a self-message is caught before any chat opens or
            // statistic is sent.
            if (StringUtils.equals(getUserId(), id)) {
                ToastHelper.showToastResource(activity,
                        R.string.error_dont_send_to_self);
            } else {
                // The chat is launched first, then the talk statistic with the "enroll" tag, then
                // the chat-click report, each keyed by the target id.
                ChattingLauncher.startPrivateChatting(activity,
                        getUserName(), getUserId());
                StatisticalUtil.openTalk(
                        getUserId(), "enroll");
                new UserClickHelper(
                        ZhiyueApplication.getInstance())
                        .sendChatClick(getUserId(), null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int returnCode, Intent data) {
    }

    @Override
    public boolean needLoginIn() {
        // Returns true, marking the action as needing a logged-in user, while execute still
        // handles the anonymous case itself.
        return true;
    }

}
