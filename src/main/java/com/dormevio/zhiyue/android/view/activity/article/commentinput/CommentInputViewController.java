/*
 * Connects a CommentInputView to the app's comment model. It tracks what the next input is posted
 * to, checks that the user may comment, and starts draft uploads. The constructor installs touch,
 * editor and input listeners on the view and points currentTarget at the article target.
 * beginReply switches to a reply target, and the input callback's send paths switch it back. Sends
 * arrive through TextSubmitListener or CommentInputCallback and build drafts from currentTarget.
 * Uploads run in a DraftUploadTask whose callbacks report to actionCallback. ensureLoggedIn gates
 * each send by opening the login or phone-binding screen when needed.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.draft.AudioCommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.Tracer;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoCommentActivity;
import com.dormevio.zhiyue.android.view.activity.vip.RewardDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

public class CommentInputViewController {

    /**
     * Receives the result of a finished upload. Here finished carries the upload task's success
     * flag.
     */
    static public interface ActionCallback {

        void onResult(ActionMessage msg, boolean finished);
    }

    /**
     * Lets a screen veto a send. When isReady returns false, the send paths stop before building a
     * draft.
     */
    static public interface ReadyCallback extends ActionCallback {

        boolean isReady();
    }

    /**
     * A ready callback that never blocks sending and ignores results.
     */
    static public class ReadyNoOpCallback implements ReadyCallback {

        @Override
        public void onResult(ActionMessage msg, boolean finished) {
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }

    /**
     * Set when a login prompt is shown. A ResetPendingRunnable clears it once prompts stop.
     */
    boolean pendingLogin = false;
    /**
     * Time of the latest login prompt. Each reset runs 1000 ms after its prompt and clears
     * pendingLogin only if more than 800 ms have passed since the latest one. For example, with
     * prompts at 0 and 500 ms, the reset at 1000 ms does nothing (only 500 ms have passed), and
     * the one at 1500 ms clears it.
     */
    long lastPromptTime = 0;

    /**
     * Identifies what a comment is posted to: an article, an optional item, and an optional
     * comment being replied to. replyMeta is what beginReply passes to the view's startReply.
     */
    public static class CommentTarget {

        public final String replyMeta;
        public final String articleId;
        public final String commentId;
        public final String articleItemId;

        public CommentTarget(String replyMeta, String articleId, String commentId, String articleItemId) {
            this.replyMeta = replyMeta;
            this.articleId = articleId;
            this.commentId = commentId;
            this.articleItemId = articleItemId;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getReplyMeta() {
            return replyMeta;
        }

        public String getArticleId() {
            return articleId;
        }

        /** The hint text of the reply, kept to restore it. */
        public String getReservedText() {
            return replyMeta;
        }
    }

    final Activity activity;
    public CommentInputView commentView;
    /**
     * Request code passed to the login and phone-binding screens.
     */
    final int requestCode;
    /**
     * When false, setVisible keeps the view shown even when asked to hide it.
     */
    final boolean hideable;
    final ZhiyueModel zhiyueModel;

    /**
     * Default target set at construction. Send paths reset currentTarget to it, and
     * isDefaultTarget compares against it by reference.
     */
    final CommentTarget articleTarget;
    CommentTarget currentTarget = null;
    ActionCallback actionCallback = null;

    protected ReadyCallback readyCallback;
    /**
     * Comment type put on drafts. The five-argument constructor overrides this article default.
     */
    String commentType = CommentDraft.COMMENT_TYPE_ARTICLE;
    /**
     * audioFile, text and duration are filled in by CommentInputCallback just before
     * sendAudioComment reads them.
     */
    String audioFile;
    String text;
    long duration;
    // 0: text comment, 1: audio comment
    int inputMode = 0;
    /**
     * Area id read at upload time by both upload callbacks.
     */
    String areaId = "0";
    private String entry = "";

    public CommentInputViewController(CommentInputView commentView, int requestCode, boolean hideable, CommentTarget target) {
        // The view's context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) commentView.getContext();
        this.commentView = commentView;
        this.requestCode = requestCode;
        this.hideable = hideable;
        this.zhiyueModel = ((ZhiyueApplication) this.activity.getApplicationContext()).getZhiyueModel();
        this.articleTarget = target;

        // One listener instance serves both the input and record areas. Its onTouch returns true,
        // which consumes every touch there.
        ConsumeTouchListener consumeTouchListener = new ConsumeTouchListener(this);

        this.commentView.setInputTouchListener(consumeTouchListener);
        this.commentView.setRecordTouchListener(consumeTouchListener);
        this.commentView.setOnEditorActionListener(new TextSubmitListener(this));
        this.commentView.setInputCallback(new CommentInputCallback(this));
        this.currentTarget = this.articleTarget;
    }

    public void setTarget(CommentTarget target) {
        this.currentTarget = target;
    }

    public CommentInputViewController(CommentInputView commentView, int requestCode, boolean hideable, CommentTarget target, String commentType) {
        this(commentView, requestCode, hideable, target);
        this.commentType = commentType;
    }

    /**
     * Uploads the recorded audio as a comment to the current target. After the login, readiness
     * and restriction checks, it builds an m4a draft whose duration is turned into a string (4200
     * becomes "4200"). If the file is invalid, it shows a toast instead, centered on the forum,
     * order-comment and video screens. The input is then hidden and the article target restored,
     * except when the ready callback declines.
     */
    public void sendAudioComment() {
        if (ensureLoggedIn()) {
            if (readyCallback != null && !readyCallback.isReady())
                return;
            if (!ShareDispatcher.isUserRestricted(zhiyueModel.getUser(), activity)) {
                AudioCommentDraft draft = new AudioCommentDraft(System.currentTimeMillis(), currentTarget.articleId, currentTarget.articleItemId, currentTarget.commentId,
                        text, "m4a", audioFile, duration + "", 0, commentType);
                draft.setEntry(getEntry());
                if (draft.isFileValid()) {
                    ZhiyueApplication app = (ZhiyueApplication) activity.getApplicationContext();
                    new DraftUploadTask(zhiyueModel, draft, activity, app.getDraftManager(), (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE),
                            false, app.getDraftUploadConfig(), new AudioCommentUploadCallback(this, draft)).execute();
                } else if (activity != null) {
                    if (activity instanceof ArticleForumNewActivity || activity instanceof OrderCommentsActivity
                            || activity instanceof ArticleForumActivity || activity instanceof VideoCommentActivity) {
                        ToastHelper.showToast(activity, activity.getString(R.string.audio_file_invalid), Gravity.CENTER, 0, 0);
                    } else {
                        ToastHelper.showToastIfNotNull(activity, activity.getString(R.string.audio_file_invalid));
                    }
                }
                draft.setAreaId(getAreaId());
            }
        }

        setVisible(false);

        currentTarget = articleTarget;
    }

    /**
     * Shows the experience and score dialog only on the two forum screens and the video comment
     * screen, and only while the activity is not finishing.
     */
    protected void showReward(Reward reward) {
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof ArticleForumActivity || activity instanceof ArticleForumNewActivity || activity instanceof VideoCommentActivity) {
                RewardDialog rewardDialog = new RewardDialog(activity,
                        null);
                rewardDialog.show("评论成功", "经验+", reward.getExp(), "积分+", reward.getScore());
            }
        }
    }

    public void setPendingLogin(boolean pendingLogin) {
        this.pendingLogin = pendingLogin;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * Starts a reply to the given target. Anonymous users pass without the restriction check, and
     * login is enforced later by the send paths. A restricted user still gets the target stored,
     * but false is returned and the view is not put into reply mode.
     */
    public boolean beginReply(CommentTarget target) {
        Tracer.beginTracer("CommentInputViewController_beginReplyMeta");
        boolean success = zhiyueModel.isUserAnonymous() || !ShareDispatcher.isUserRestricted(zhiyueModel.getUser(), activity);
        if (success) {

            if (activity instanceof ArticleForumNewActivity || activity instanceof ArticleForumActivity
                    || activity instanceof TougaoPreviewActivity || activity instanceof ArticleQuestionAnswersActivity
                    || activity instanceof VideoCommentActivity) {
                this.commentView.setLoading(true);
            }

            currentTarget = target;

            // On the message center screen, the view is cast to CommentViewHolder and that type's
            // startReply is used.
            if (activity instanceof VipMessageCenterActivity) {
                ((CommentViewHolder) commentView).startReply(currentTarget.replyMeta);
            } else {
                this.commentView.startReply(currentTarget.replyMeta);
            }
            Tracer.endTracer("CommentInputViewController_beginReplyMeta");
            return true;
        } else {
            currentTarget = target;
            return false;
        }
    }

    public void setInputEnabled(boolean enable) {
        commentView.setInputEnabled(enable);
    }

    /**
     * Hiding works only for hideable views. With hideable false, even setVisible(false) shows the
     * view.
     */
    public void setVisible(boolean visible) {
        if (hideable || visible) {
            commentView.setVisible(visible);
        } else {
            commentView.setVisible(true);
        }
    }

    public void setLoading(boolean loading) {
        commentView.setLoading(loading);
    }

    public void insertEmoticon(Emoticon emoticon) {
        commentView.insertEmoticon(emoticon);
    }

    public void onEmoticonBackspaceClicked(View view) {
        commentView.onEmoticonBackspaceClicked(view);
    }

    /**
     * True for a signed-in, non-anonymous user who has bound a phone or for whom binding is
     * optional. Unlike ensureLoggedIn, it opens no screens.
     */
    public boolean isCommentable() {
        User user = zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            return false;
        }

        if (!ZhiyueApplication.getInstance().isBindPhoneOptional() && !user.isBinded())
            return false;

        // the hook is called, but its result does not change the answer
        isCommentBlocked();

        return true;
    }

    /**
     * Overridable hook. The base version blocks nothing.
     */
    protected boolean isCommentBlocked() {
        return false;
    }

    /**
     * Gate run before each send. A missing or anonymous user gets a toast and the login screen,
     * and pendingLogin is set with a reset scheduled. If phone binding is required, a user without
     * a bound phone is sent to the phone-binding screen. Returns true only when neither case
     * applies.
     */
    protected boolean ensureLoggedIn() {
        User user = zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            pendingLogin = true;
            lastPromptTime = System.currentTimeMillis();
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the UI thread.
            new Handler().postDelayed(new ResetPendingRunnable(this), 1000);

            ToastHelper.showToastIfNotNull(activity, "必须先登录才能评论");
            String id;
            // The login source id is the article id, or "articleId,commentId" when replying (for
            // example "12,34"). With no target it is "0".
            if (getCurrentTarget() != null && StringUtils.isNotBlank(getCurrentTarget().getCommentId())) {
                id = getCurrentTarget().getArticleId() + "," + getCurrentTarget().commentId;
            } else if (getCurrentTarget() != null) {
                id = getCurrentTarget().getArticleId();
            } else {
                id = "0";
            }
            VipLoginActivity.start(
                    activity,
                    !ZhiyueApplication.getInstance().isBindPhoneOptional() ? false : true,
                    requestCode,
                    LoginAction.Source.COMMENT, id);
            return false;
        } else {
            if (!ZhiyueApplication.getInstance().isBindPhoneOptional() && !user.isBinded()) {
                VipBindPhoneActivity.start(activity, requestCode, null, "bind");
                return false;
            }

            return true;
        }
    }

    public CommentTarget getCurrentTarget() {
        return currentTarget;
    }

    public boolean isDefaultTarget() {
        // Reference comparison: an equal but separate CommentTarget does not count as the default.
        return currentTarget == articleTarget;
    }

    public CommentTarget getDefaultTarget() {
        return articleTarget;
    }

    public void setMode(int mode) {
        commentView.setMode(mode);
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getEntry() {
        return entry;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setReadyCallback(ReadyCallback readyCallback) {
        this.readyCallback = readyCallback;
    }
}
