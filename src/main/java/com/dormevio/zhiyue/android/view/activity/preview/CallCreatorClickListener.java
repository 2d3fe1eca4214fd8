/*
 * Handles taps on the card's call button. It first copies the creator's name, phone, address and
 * tip from the article's creator info into the shared CreatorCardHolder, where
 * ContactCreatorDialog later reads them. It then routes the user. With no model, nothing happens.
 * An anonymous user goes to VipLoginActivity with the MESSAGE source and the creator's userId. A
 * signed-in user opens a private chat through the holder, unless the creator is that same user,
 * who gets a toast instead. Each tap is bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallCreatorClickListener implements View.OnClickListener {
    final CreatorCardHolder owner;
    final ArticleCreatorInfo creatorInfo;
    final Activity activity;

    CallCreatorClickListener(CreatorCardHolder owner, ArticleCreatorInfo creatorInfo, Activity activity) {
        this.owner = owner;
        this.creatorInfo = creatorInfo;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null creatorInfo leaves the holder's earlier contact fields untouched. Every branch
        // below then makes the same login, chat or toast choice, so a missing name or phone
        // doesn't change where the tap leads.
        if (creatorInfo != null) {
            owner.userName = creatorInfo.getName();
            owner.phone = creatorInfo.getPhone();
            owner.address = creatorInfo.getAddress();
            owner.tip = creatorInfo.getTip();

            if (StringUtils.isBlank(owner.userName)
                    || StringUtils.isBlank(owner.phone)) {
                if (owner.zhiyueModel != null) {
                    if (owner.zhiyueModel.isUserAnonymous()) {
                        VipLoginActivity.start(activity, LoginAction.Source.MESSAGE,
                                owner.userId);
                    } else {
                        // This is compared with owner.userId, which bindCreatorActions fills from
                        // cardMeta. While that is still "0", any signed-in user gets a chat
                        // attempt, and openPrivateChat itself does nothing without an article
                        // creator.
                        String myUserId = owner.zhiyueModel.getUser().getId();
                        if (!StringUtils.equals(owner.userId, myUserId)) {
                            owner.openPrivateChat(activity);
                        } else {
                            ToastHelper.showToast(activity, R.string.error_dont_send_to_self);
                        }
                    }
                }
            } else {
                if (owner.zhiyueModel != null) {
                    if (owner.zhiyueModel.isUserAnonymous()) {
                        VipLoginActivity.start(activity, LoginAction.Source.MESSAGE,
                                owner.userId);
                    } else {
                        String myUserId = owner.zhiyueModel.getUser().getId();
                        if (!StringUtils.equals(owner.userId, myUserId)) {
                            owner.openPrivateChat(activity);
                        } else {
                            ToastHelper.showToast(activity, R.string.error_dont_send_to_self);
                        }
                    }
                }
            }
        } else {
            if (owner.zhiyueModel != null) {
                if (owner.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.start(activity, LoginAction.Source.MESSAGE,
                            owner.userId);
                } else {
                    String myUserId = owner.zhiyueModel.getUser().getId();
                    if (!StringUtils.equals(owner.userId, myUserId)) {
                        owner.openPrivateChat(activity);
                    } else {
                        ToastHelper.showToast(activity, R.string.error_dont_send_to_self);
                    }
                }

            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
