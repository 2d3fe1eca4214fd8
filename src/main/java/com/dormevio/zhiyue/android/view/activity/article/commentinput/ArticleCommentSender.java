/*
 * Drives the article comment input: it ties a CommentViewHolder to an image picker, sends
 * text-and-image comments as background draft uploads, and saves or drops drafts when a reply is
 * cancelled. A send starts from the send-button listener or sendComment and passes checks for
 * content, login, readiness and blocking. It then builds a TextImageCommentDraft for currentTarget
 * and starts a DraftUploadTask, whose callback stores the server answer in posted and hides the
 * progress notice. Host screens learn about sends, submits and the input opening or closing
 * through the listener interfaces declared here. After every send that passes the checks,
 * currentTarget falls back to the article target.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.draft.CommentDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TextImageCommentDraft;
import com.dormevio.zhiyue.android.db.Comment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.Tracer;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.AtUserSearchActivity;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.ImageGridHolder;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.action.DraftUploadTask;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * 评论输入
 *
 */
public class ArticleCommentSender extends CommentInputViewController {

    /**
     * The picked images; sendReply, onCancelReply and resumeAfterLogin read its list to decide
     * whether there is anything to send or keep.
     */
    public ImageGridHolder imagePicker;
    String pendingText = null;
    boolean sending = false;
    int failCount = 0;
    /**
     * Request codes handed to the picker; onActivityResult compares against them to tell picker
     * results from other results.
     */
    int imageRequestCode;
    int cameraRequestCode;
    /**
     * When set, a send keeps the send button enabled, calls onBack first and uses the
     * image-capable upload; when null, the button is disabled and the text-only upload is used.
     */
    BackListener backListener;
    /** The @-user search started when '@' is typed; its chosen user comes back under this code. */
    public static final int AT_USER_REQUEST_CODE = 23;

    /**
     * The same instance is passed to the count and album listeners, so picker changes update this
     * holder's badge and panel.
     */
    public ArticleCommentSender(ZhiyueActivity activity,
                                final CommentViewHolder commentView, int inputMode, boolean isSendComment,
                                CommentTarget articleTarget, int imageRequestCode,
                                int cameraRequestCode, String commentType, BackListener backListener) {
        super(commentView, inputMode, isSendComment, articleTarget, commentType);
        this.imageRequestCode = imageRequestCode;
        this.cameraRequestCode = cameraRequestCode;
        this.backListener = backListener;
        ZhiyueApplication app = (ZhiyueApplication) activity.getApplication();
        // The request codes given here must equal the fields above, because onActivityResult
        // routes picker results by comparing against those fields.
        imagePicker = new ImageGridHolder(activity, app.getDeviceInfo(),
                new AvatarLoader(activity), commentView.takePhotoView,
                commentView.selectPhotoView, commentView.imageHolder,
                DisplayUtils.dpToPx(activity, 85.0F), 9,
                false, cameraRequestCode, imageRequestCode,
                new CommentCountListener(ArticleCommentSender.this, commentView),
                new CommentAlbumClickListener(ArticleCommentSender.this, commentView),
                commentView.moreInputPanel);
        commentView.setSendClickListener(new ReplyClickListener());
        commentView.editText.setOnMentionInputListener(new AtUserInputListener());
    }

    public ArticleCommentSender(ZhiyueActivity activity,
                                final CommentViewHolder commentView, int inputMode, boolean isSendComment,
                                CommentTarget articleTarget, int imageRequestCode,
                                int cameraRequestCode, BackListener backListener) {
        // Fixes the comment type to the article type; the other constructor lets callers choose
        // it.
        this(activity, commentView, inputMode, isSendComment, articleTarget, imageRequestCode, cameraRequestCode, CommentDraft.COMMENT_TYPE_ARTICLE, backListener);
    }

    /**
     * Handles results from the '@' search and from the picker's camera and album screens; any
     * other request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The user chosen on the @-user search goes into the input as a mention after its '@'.
        if (requestCode == AT_USER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            NewFriendsMeta.ItemsBean user = (NewFriendsMeta.ItemsBean) data.getSerializableExtra("atuser");
            commentView.editText.insertMention(user.getUserId(), user.getHead(), true);
        }
        if ((requestCode == cameraRequestCode)
                || requestCode == imageRequestCode) {
            // A successful camera shot first clears the earlier images,
            // so the photo replaces them.
            if ((requestCode == cameraRequestCode) && resultCode == Activity.RESULT_OK) {
                imagePicker.clearImages(false);
            }
            // The picker adds the returned images to its list first, so the check below sees them;
            // with images present, the more-input panel opens and the emoticon and voice panels
            // close.
            imagePicker.onActivityResult(requestCode, resultCode, data);
            List<ImageDraftImpl> imageDrafts = imagePicker.getImageInfos();
            if (imageDrafts != null && imageDrafts.size() > 0) {
                if (commentView instanceof CommentViewHolder) {
                    ((CommentViewHolder) commentView).setPanelVisible(true);
                    commentView.emoticonPanel.setVisibility(View.GONE);
                    // The null checks cover layouts that lack these icons.
                    if (commentView.rootView.findViewById(R.id.ico_comment_emoji) != null)
                        ((ImageView) commentView.rootView.findViewById(R.id.ico_comment_emoji))
                                .setImageResource(R.drawable.comment_switch_emoji_unselect);

                    commentView.voiceInputView.setVisibility(View.GONE);
                    if (commentView.rootView.findViewById(R.id.img_switch_voice) != null)
                        ((ImageView) commentView.rootView.findViewById(R.id.img_switch_voice))
                                .setImageResource(R.drawable.comment_switch_voice_unselect);
                }
            }
        }
    }

    public List<ImageDraftImpl> getImageInfos() {
        return imagePicker.getImageInfos();
    }

    /**
     * 发送回复
     */
    public void sendComment() {
        // isCommentable gates both paths; input mode 0 is the text-and-image send, and any other
        // mode is the audio send.
        if (!isCommentable()) {
            return;
        }
        if (inputMode == 0) {
            sendReply();
        } else {
            sendAudioComment();
        }
    }

    // *******************************
    // *****发送回复 start*****
    // *******************************
    View toastView;

    /**
     * The checks run in order and each can end the send: no content (a toast), not logged in, then
     * the host's readiness callback. The draft is then built for currentTarget and uploaded unless
     * the user is blocked.
     */
    private void sendReply() {

        Tracer.beginTracer("CommentInputViewV2Controller_beginReplyMeta");

        String text = ((CommentViewHolder)commentView).getText();
        List<ImageDraftImpl> imageDrafts = imagePicker.getImageInfos();

        // Example: text "  " with no images is refused; text "" with one image goes on.
        if (StringUtils.isBlank(text)
                && (imageDrafts == null || imageDrafts.size() == 0)) {
            ToastHelper.showToastIfNotNull(activity, "评论内容不能为空");
            return;
        }

        if (!ensureLoggedIn()) {
            return;
        }

        if (readyCallback != null && !readyCallback.isReady()) {
            return;
        }

        // With a back listener, a blocked user stops here before the button state or onBack
        // change, and no toast appears. Without one, the block check further down shows a toast.
        if (backListener != null) {
            if (!ensureLoggedIn() || ensureLoggedIn() && ShareDispatcher.isBlocked(zhiyueModel.getUser(), activity)) {
                return;
            }
            ((CommentViewHolder)commentView).setSendEnabled(true);
            backListener.onBack();
        } else {
            ((CommentViewHolder)commentView).setSendEnabled(false);
        }
        // The draft takes the ids of currentTarget, so a reply started with setReplyCommentId
        // carries its commentId, while a default send carries null.
        TextImageCommentDraft cmt = new TextImageCommentDraft(
                System.currentTimeMillis(), currentTarget.articleId,
                currentTarget.articleItemId, currentTarget.commentId, text,
                imageDrafts, 0, commentType);
        // The area id and entry come from the parent controller and travel with the draft.
        cmt.setAreaId(getAreaId());
        cmt.setEntry(getEntry());

        // set the user id of who has been called out in the comment content
        cmt.setAtUserIds(((CommentViewHolder)commentView).getAtUserIds());

        if (!ShareDispatcher.isBlocked(zhiyueModel.getUser(), activity)) {

            ZhiyueApplication app = (ZhiyueApplication) activity
                    .getApplicationContext();
            // toastView is looked up only on this path; with a back listener it keeps whatever it
            // held before, which may be null.
            if (backListener == null) {
                ((CommentViewHolder)commentView).setSendEnabled(false);
                toastView = activity.findViewById(R.id.tv_afn_toast);

            }
            if (toastView != null) {
                toastView.setVisibility(View.VISIBLE);
            }
            // failCount rises by one per send here. With it at 3, the next send raises it to 4,
            // fails the check and lowers it back to 3 without starting a task.
            if(backListener != null) {
                // at most three uploads are started at a time
                failCount++;
                if(failCount <= 3) {
                    DraftUploadTask task = new DraftUploadTask(zhiyueModel, cmt, activity, app.getDraftManager(),
                            (NotificationManager) activity
                                    .getSystemService(Context.NOTIFICATION_SERVICE),
                            false, true, app.getDeviceInfo(), new CommentSendWithImages(ArticleCommentSender.this, cmt) {
                                @Override
                                public void onFinished(boolean isSuccess, ActionMessage actionMessage) {
                                    onSendEnded(actionMessage);
                                    super.onFinished(isSuccess, actionMessage);
                                }
                            });
                    task.execute();
                } else {
                    failCount--;
                }
            } else {
                // With no back listener the text-only sender is used; its callback takes the same
                // onSendEnded step first.
                DraftUploadTask task = new DraftUploadTask(zhiyueModel, cmt, activity, app.getDraftManager(),
                        (NotificationManager) activity
                                .getSystemService(Context.NOTIFICATION_SERVICE),
                        false, app.getDeviceInfo(), new CommentSendTextOnly(ArticleCommentSender.this, cmt) {
                            @Override
                            public void onFinished(boolean isSuccess, ActionMessage actionMessage) {
                                onSendEnded(actionMessage);
                                super.onFinished(isSuccess, actionMessage);
                            }
                        });
                task.execute();
            }

        } else {
            ToastHelper.showToastResource(activity,
                    R.string.forum_comment_blocked_post_failed);
        }

        // This reset also runs after a blocked send, so the next send goes to the article unless a
        // reply is started again.
        currentTarget = articleTarget;
        ViewUtils.hideOrToggleSoftInput(commentView.editText, activity, true);

        Tracer.endTracer("CommentInputViewV2Controller_beginReplyMeta");

    }

    // *******************************
    // *****发送回复 end*****
    // *******************************

    public void setImageList(List<ImageDraftImpl> imageDrafts) {
        imagePicker.setImageInfos(imageDrafts);
    }

    /**
     * Send-button click: it forces text mode and calls sendReply directly, so the isCommentable
     * check in sendComment is not applied here. The NBS enter and exit calls must stay paired
     * around the body.
     */
    @NBSInstrumented
    class ReplyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            inputMode = 0;
            sendReply();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /** '@' typed in the input: the @-user search opens. */
    class AtUserInputListener implements MentionEditText.OnMentionInputListener {
        @Override
        public void onMentionInput() {
            // The chosen user arrives in onActivityResult under AT_USER_REQUEST_CODE, provided the
            // host forwards its results there.
            activity.startActivityForResult(new Intent(activity, AtUserSearchActivity.class), AT_USER_REQUEST_CODE);
        }
    }

    /**
     * Called by sendReply before an upload starts; setting it also selects the image-capable
     * upload and keeps the send button enabled.
     */
    public interface BackListener {
        void onBack();
    }

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setDraftText(String commentText) {
        commentView.setDraftText(commentText);
    }

    /**
     * The custom button is stored before the listener is bound, because setSendClickListener binds
     * to the custom button when one is set and otherwise to the layout's post_comment button.
     */
    public void setSendButton(View btnPost) {
        ((CommentViewHolder)commentView).setSendButton(btnPost);
        ((CommentViewHolder) commentView).setSendClickListener(new ReplyClickListener());
    }

    public void setItemId(String itemId) {
        commentView.itemId = itemId;
    }

    public void setUserId(String userId) {
        commentView.userId = userId;
    }

    public void setEditable(boolean isEditable) {
        commentView.setEditable(isEditable);
    }

    public void setPanelVisible(boolean showImages) {
        if (this.commentView instanceof CommentViewHolder)
            ((CommentViewHolder) this.commentView).setPanelVisible(showImages);
    }

    public void setTextChangeListener(CommentViewHolder.TextChangeListener onTextChangeListener) {
        ((CommentViewHolder) this.commentView).setTextChangeListener(onTextChangeListener);
    }

    public void restoreDraft() {
        ((CommentViewHolder) this.commentView).restoreDraft();
    }

    /**
     * An input with blank text and no images is reset, its stored draft removed and the target set
     * back to the article. Otherwise the text is saved as a draft stamped with the current
     * milliseconds as a string, which restoreDraft later parses for its two-day limit, and the
     * panels close.
     */
    public void onCancelReply() {
        Tracer.beginTracer("CommentInputViewV2Controller_onCancelReplyComment");

        if (this.commentView instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) this.commentView;

            String text = holder.getText();
            List<ImageDraftImpl> imageDrafts = imagePicker.getImageInfos();

            if (StringUtils.isBlank(text)
                    && (imageDrafts == null || imageDrafts.size() == 0)) {
                holder.resetInput(true);
                deleteDraft(holder.userId, holder.articleId, holder.itemId);
                currentTarget = articleTarget;
            } else {
                // save draft to database
                holder.saveDraft(new Comment(holder.userId, holder.type, holder.articleId, holder.itemId, holder.getText(), "" + System.currentTimeMillis(), holder.getAtUsers()));
                holder.hidePanel();

                // On the forum, preview and question screens, keeping a draft also clears the
                // loading state.
                if (activity instanceof ArticleForumNewActivity
                        || activity instanceof ArticleForumActivity
                        || activity instanceof TougaoPreviewActivity
                        || activity instanceof ArticleQuestionAnswersActivity) {
                    commentView.setLoading(false);
                }
            }
        }

        // On these four screens the input is disabled after every cancel, whether the draft was
        // kept or dropped.
        if (activity instanceof ArticleForumNewActivity
                || activity instanceof ArticleForumActivity
                || activity instanceof TougaoPreviewActivity
                || activity instanceof ArticleQuestionAnswersActivity) {
            setInputEnabled(false);
        }

        Tracer.endTracer("CommentInputViewV2Controller_onCancelReplyComment");

    }

    /**
     * Clears the holder's text and thumbnail views as well as the picker's own list, so a later
     * send finds no leftover images; the next send goes to the article.
     */
    public void resetReply() {
        if (this.commentView instanceof CommentViewHolder)
            ((CommentViewHolder) this.commentView).resetInput(true);
        imagePicker.clearImages(false);
        currentTarget = articleTarget;
    }

    public void saveDraft(Comment commentDraft) {
        ((CommentViewHolder) this.commentView).saveDraft(commentDraft);
    }

    /**
     * The third id is the holder's item id, the key under which drafts are stored.
     */
    public void deleteDraft(String userId, String articleId, String commentId) {
        ((CommentViewHolder) this.commentView).deleteDraft(userId, articleId, commentId);
    }


    // *******************************
    // *****state of a send, shared with the send callbacks and the host*****
    // *******************************

    /** Hears the end of each send, successful or not. */
    public interface SendListener {
        void onSendFinished(ActionMessage actionMessage, boolean isSuccess);
    }

    /** Hears that a comment was sent: the comment (null when the server gave none back) and
     * whether it shows at once. */
    public interface CommentSubmitListener {
        void onCommentSubmited(ArticleCommentSender sender, ArticleComment comment, boolean isImmediate);
    }

    /** Hears the input opening (true) and closing (false). */
    public interface InputStateCallback {
        void onInputStateChanged(boolean expanded);
    }

    /** The input the send callbacks read: the same view as commentView. */
    CommentInputView commentHolder = commentView;
    /** Shown by the host while a send runs; the callbacks hide it. */
    View progressView;
    SendListener sendListener;
    InputStateCallback inputStateCallback;
    CommentSubmitListener commentSubmitListener;
    /** The server's answer to the send that is ending. */
    ActionMessage posted;
    /** Sends with images still uploading. */
    int pendingCount = 0;

    public void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setSendListener(SendListener sendListener) {
        this.sendListener = sendListener;
    }

    public void setCommentCallback(SendListener sendListener) {
        setSendListener(sendListener);
    }

    public void setCommentSubmitListener(CommentSubmitListener listener) {
        this.commentSubmitListener = listener;
    }

    public void setCommentInputTextListener(CommentInputView.InputTextListener listener) {
        commentView.inputTextListener = listener;
    }

    /** Whether the next send goes to the article itself (no reply started). */
    public boolean isCurDefaultEntry() {
        return isDefaultTarget();
    }

    public void setInputStateListener(InputStateCallback callback) {
        this.inputStateCallback = callback;
    }

    public void setCommentStateListener(CommentViewHolder.TextChangeListener listener) {
        setTextChangeListener(listener);
    }

    /** A send ended: its notice goes, and the server's answer is kept for refreshComments. */
    void onSendEnded(ActionMessage actionMessage) {
        posted = actionMessage;
        if (toastView != null) {
            toastView.setVisibility(View.GONE);
        }
    }

    /**
     * A comment was posted: the host's action callback hears that the comments of the article (or
     * of the replied comment) changed, with the server's answer (which holds the comment).
     */
    void refreshComments(String commentSource, String articleId, String commentId) {
        if (actionCallback != null) {
            actionCallback.onResult(posted, true);
        }
        // The submit listener receives no comment object here and isImmediate false.
        if (commentSubmitListener != null) {
            commentSubmitListener.onCommentSubmited(this, null, false);
        }
    }

    /** The next send replies to commentId ("0" for the article); drafts are kept under it. */
    public void setReplyCommentId(String commentId) {
        commentView.itemId = commentId;
        // Example: "0" gives a null commentId, so the next draft targets the article; "57" makes
        // it a reply to 57. replyMeta, articleId and articleItemId carry over.
        currentTarget = new CommentTarget(currentTarget.replyMeta, currentTarget.articleId,
                "0".equals(commentId) ? null : commentId, currentTarget.articleItemId);
    }

    public CommentTarget getTarget() {
        return currentTarget;
    }

    /** Closes the input's panels and the keyboard. */
    public void hidePanels() {
        ((CommentViewHolder) commentView).hidePanel();
        // The current text goes to the input text listener before the keyboard is hidden and the
        // collapsed state is reported.
        if (commentView.inputTextListener != null) {
            commentView.inputTextListener.setInputText(commentView.editText.getText());
        }
        ViewUtils.hideOrToggleSoftInput(commentView.editText, activity, true);
        if (inputStateCallback != null) {
            inputStateCallback.onInputStateChanged(false);
        }
    }

    public void setImagesVisible(boolean visible) {
        setPanelVisible(visible);
    }

    /** Readies the input: the text saved for the article comes back. */
    public void initInput() {
        ((CommentViewHolder) commentView).restoreDraft();
    }

    /**
     * Both the root view and a non-null input bar must be VISIBLE; a missing input bar counts as
     * collapsed.
     */
    public boolean isExpanded() {
        return commentView.rootView.getVisibility() == View.VISIBLE
                && commentView.inputBar != null && commentView.inputBar.getVisibility() == View.VISIBLE;
    }

    /** Opens the input with its keyboard row. */
    public void expand() {
        // setVisible and setInputEnabled come from the parent controller; the state callback hears
        // true only after both.
        setVisible(true);
        setInputEnabled(true);
        if (inputStateCallback != null) {
            inputStateCallback.onInputStateChanged(true);
        }
    }

    /** Back from the login that a send asked for: the waiting text is sent. */
    public void resumeAfterLogin() {
        // pendingLogin is cleared first. The send then goes through sendComment, so isCommentable
        // and every sendReply check run again, and nothing is sent when the text is blank and no
        // images are picked.
        pendingLogin = false;
        if (StringUtils.isNotBlank(((CommentViewHolder) commentView).getText())
                || imagePicker.getImageInfos().size() > 0) {
            sendComment();
        }
    }
}
