/*
 * Handles a tap on a creator card's message action, either showing the creator's contact details
 * or opening a private chat. When creator info was given and has a non-blank name and phone, the
 * info is copied into the card holder and a contact dialog is shown. Otherwise anonymous users are
 * sent to login, messaging one's own account is refused with a toast, and a chat opens only when
 * the card's article and its creator exist. Each early return closes the click trace, as the final
 * exit does.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingActivity;
import com.dormevio.zhiyue.android.view.activity.vip.ContactCreatorDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageClickListener implements View.OnClickListener {
    /**
     * Card holder that supplies the session model, target user id, card metadata and feed item;
     * the contact branch also writes contact fields into it.
     */
    final CreatorCardHolder card;

    MessageClickListener(CreatorCardHolder creatorCardHolder, ArticleCreatorInfo articleCreatorInfo, Activity activity) {
        this.card = creatorCardHolder;
        this.creatorInfo = articleCreatorInfo;
        this.activity = activity;
    }

    /**
     * Optional creator contact details; when null, every click takes the chat path.
     */
    final ArticleCreatorInfo creatorInfo;
    final Activity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (creatorInfo == null) {
            // With no model the click ends here, and the trace is closed before returning.
            if (card.zhiyueModel == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Anonymous users get the login screen, tagged as a message source and carrying the
            // target user id, instead of a chat.
            if (card.zhiyueModel.isUserAnonymous()) {
                VipLoginActivity.start(activity, LoginAction.Source.MESSAGE,
                        card.userId);
            } else {
                String sessionUserId = card.zhiyueModel.getUser().getId();
                // Comparing the target id with the session user's id stops a user from opening a
                // chat with themselves.
                if (StringUtils.equals(card.userId, sessionUserId)) {
                    ToastHelper.showToastResource(activity, R.string.error_dont_send_to_self);
                } else {
                    // A chat needs the card metadata, its article and the article's creator; if
                    // any is missing, the click does nothing.
                    if (card.cardMeta != null && card.cardMeta.getArticle() != null && card.cardMeta.getArticle().getCreator() != null) {
                        String titleId;
                        // The title id is "0" when the clip or its meta is absent; otherwise
                        // concatenation turns the meta value into its string form.
                        if (card.cardMeta.getClip() == null || card.cardMeta.getClip().getMeta() == null) {
                            titleId = "0";
                        } else {
                            titleId = card.cardMeta.getClip().getMeta() + "";
                        }
                        // The statistic is logged first, then the chat starts with the creator's
                        // name and the article's item id, then the chat click is reported.
                        StatisticalUtil.openTalk(card.userId, "article");
                        ChattingActivity.startPrivateChatting(activity, card.userId, card.cardMeta.getArticle().getCreator().getName(), card.cardMeta.getArticle().getItemId(), titleId);
                        UserClickHelper helper = new UserClickHelper(
                                ZhiyueApplication.getApplication());
                        helper.sendChatClick(card.cardMeta.getArticle()
                                .getCreater(), null);
                    }
                }
            }
        } else {
            // These writes happen before the blank check, so the card keeps the new values even
            // when the click falls back to chat.
            card.userName = creatorInfo.getName();
            card.phone = creatorInfo.getPhone();
            card.address = creatorInfo.getAddress();
            card.tip = creatorInfo.getTip();
            // Both name and phone must be non-blank for the dialog; address and tip are passed
            // through as they are.
            if (!StringUtils.isBlank(card.userName) && !StringUtils.isBlank(card.phone)) {
                ContactCreatorDialog dialog = new ContactCreatorDialog(
                        activity);
                boolean isAd = false;
                // isAd is true only for a present feed item whose type equals "ad"; comparing from
                // the literal keeps a null type false.
                if (card.mixFeedItemBvo == null) {
                    isAd = false;
                } else {
                    isAd = "ad"
                            .equals(card.mixFeedItemBvo.getType());
                }
                dialog.setAd(isAd);
                dialog.show(card.cardMeta, card.userName, card.phone, card.address, card.tip);
            } else {
                // Missing contact details lead to the same model check, login redirect,
                // self-message check and chat launch as the no-info branch.
                if (card.zhiyueModel == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (card.zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.start(activity, LoginAction.Source.MESSAGE,
                            card.userId);
                } else {
                    String sessionUserId = card.zhiyueModel.getUser().getId();
                    if (StringUtils.equals(card.userId, sessionUserId)) {
                        ToastHelper.showToastResource(activity, R.string.error_dont_send_to_self);
                    } else {
                        if (card.cardMeta != null && card.cardMeta.getArticle() != null && card.cardMeta.getArticle().getCreator() != null) {
                            String titleId;
                            if (card.cardMeta.getClip() == null || card.cardMeta.getClip().getMeta() == null) {
                                titleId = "0";
                            } else {
                                titleId = card.cardMeta.getClip().getMeta() + "";
                            }
                            StatisticalUtil.openTalk(card.userId, "article");
                            ChattingActivity.startPrivateChatting(activity, card.userId, card.cardMeta.getArticle().getCreator().getName(), card.cardMeta.getArticle().getItemId(), titleId);
                            UserClickHelper helper = new UserClickHelper(
                                    ZhiyueApplication.getApplication());
                            helper.sendChatClick(card.cardMeta.getArticle()
                                    .getCreater(), null);
                        }
                    }
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
