/*
 * Handles taps on the call row that CreatorCardHolder shows for followed creators, either opening
 * a private chat or showing ContactCreatorDialog with the creator's contact details. Login for
 * anonymous users and the self-contact toast are checked first, and with no model the tap does
 * nothing. The dialog path also writes name, phone and address into the shared holder. Tip is only
 * read, so it holds whatever CallCreatorClickListener last copied, or null.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.activity.vip.ContactCreatorDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ContactCreatorClickListener implements View.OnClickListener {
    final CreatorCardHolder owner;
    final Activity activity;
    final String enrollUrl;
    final ArticleCreatorInfo creatorInfo;

    ContactCreatorClickListener(CreatorCardHolder owner, Activity activity, String enrollUrl, ArticleCreatorInfo creatorInfo) {
        this.owner = owner;
        this.activity = activity;
        this.enrollUrl = enrollUrl;
        this.creatorInfo = creatorInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.zhiyueModel != null) {
            if (owner.zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(activity, LoginAction.Source.MESSAGE,
                        owner.userId);
            } else {
                String myUserId = owner.zhiyueModel.getUser().getId();
                if (!StringUtils.equals(owner.userId, myUserId)) {
                    // Chat wins when an enroll URL is set or when there is no phone to show. For
                    // example, enrollUrl "" with a phone present opens the dialog, while any
                    // non-blank enrollUrl opens chat even when a phone is known.
                    if ((StringUtils
                            .isNotBlank(enrollUrl)
                            || creatorInfo == null
                            || StringUtils.isBlank(creatorInfo
                            .getPhone()))) {
                        owner.openPrivateChat(activity);
                    } else {

                        owner.userName = creatorInfo.getName();
                        owner.phone = creatorInfo
                                .getPhone();
                        owner.address = creatorInfo.getAddress();
                        ContactCreatorDialog callDialog = new ContactCreatorDialog(activity);
                        // Only the feed item type "ad" marks the dialog as an ad message; a
                        // missing mixFeedItemBvo or any other type leaves it false.
                        final String type = owner.mixFeedItemBvo == null ? null : owner.mixFeedItemBvo.getType();
                        boolean isAdMessage;//是否是广告
                        if ("ad".equals(type)) {
                            isAdMessage = true;
                        } else {
                            isAdMessage = false;
                        }
                        callDialog.setAdMessage(isAdMessage);
                        callDialog.show(owner.cardMeta, owner.userName, owner.phone, owner.address, owner.tip);
                    }
                } else {
                    ToastHelper.showToast(activity, R.string.error_dont_send_to_self);
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
