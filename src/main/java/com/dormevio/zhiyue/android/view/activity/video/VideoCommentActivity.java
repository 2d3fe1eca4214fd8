/*
 * Base activity for video screens that attaches a comment footer to a container and routes
 * emoticon, input and activity-result events to an ArticleCommentSender. bindCommentView inflates
 * the footer, builds the voice and input holder and the sender for one article, and wires the
 * listeners; most other methods use the fields it sets. A placeholder text field stands for the
 * input until comment() opens the real one. After a post, closeCommentInput hides the input and
 * resetReplyTarget returns to replying to the article, marked by reply target "0". Non-blank text
 * in the real input is saved as a draft on state save, on restore and on finish.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.db.Comment;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmoticonGridFragment;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.ArticleCommentSender;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentInputViewController;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentViewHolder;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentAdapter;
import com.dormevio.zhiyue.android.view.widget.MentionEditText;

public abstract class VideoCommentActivity extends ZhiyueSlideActivity implements EmoticonGridFragment.EmoticonGridListener ,EmotionInputFragment.EmotionInputListener, CommentAdapter.RefreshListener{

    EmoticonTextEdit fakeTextEdit;
    View fakeKeyboardView;
    public ArticleCommentSender commentManager;
    CommentViewHolder voiceRecordController;
    private ViewGroup commentContainer;
    User currentUser;
    private ZhiyueModel zhiyueModel;
    private Article article;
    private MixFeedItemBvo mixFeedItemBvo;
    /**
     * "0" means the reply goes to the article rather than to a comment; drafts are saved under
     * this value as their item id.
     */
    String replyTargetId = "0";
    boolean deleted = false;
    /**
     * Set after any post and written into the saved instance state.
     */
    boolean commented = false;
    /**
     * A new instance is made on each bindCommentView call and recycled in onPause; the null check
     * covers a pause before any bind.
     */
    public AudioManager2 bitmapCache;

    @Override
    protected void initData(Bundle extra) {
        super.initData(extra);
        // The model read here supplies the user id that bindCommentView and every draft save use.
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        currentUser = zhiyueModel.getUser();
    }

    /**
     * Needs bindCommentView to have run, since both the view and the sender come from it.
     */
    protected void hideCommentInput() {
        fakeKeyboardView.setVisibility(View.GONE);
        ViewUtils.hideSoftInput(fakeKeyboardView, getActivity(), true);
        commentManager.onCancelReply();
    }

    /**
     * Replaces whatever the container held with a fresh footer, so a second call drops the old
     * input views and builds a new holder and sender. The background view is looked up in the
     * whole activity, not the container. article must be non-null, as its id and item id are read
     * here; a null mixFeedItemBvo or area just leaves the area id unset.
     */
    public void bindCommentView(ViewGroup contentView, final MixFeedItemBvo mixFeedItemBvo, final Article article, String entry, final OnCommentPostedListener onCommentPostedListener) {
        this.commentContainer = contentView;
        this.mixFeedItemBvo = mixFeedItemBvo;
        this.article = article;
        bitmapCache = new AudioManager2();
        contentView.removeAllViews();
        contentView.addView(getLayoutInflater().inflate(
                R.layout.article_forum_footer_normal, null));
        fakeKeyboardView = contentView.findViewById(R.id.false_comment_keyboard);
        fakeTextEdit = (EmoticonTextEdit) contentView.findViewById(R.id.false_text);
        fakeKeyboardView.setVisibility(View.GONE);
        RelativeLayout startRecordLayout = (RelativeLayout) contentView.findViewById(R.id.lay_start_record);
        RelativeLayout cancelRecordLayout = (RelativeLayout) contentView.findViewById(R.id.lay_cancel_record);
        View bg = findViewById(R.id.voice_post_bg);
        voiceRecordController = new CommentViewHolder(contentView, "",
                startRecordLayout, cancelRecordLayout, bg, new EditBackListener(this), zhiyueModel.getUserId(), article.getId(),
                "0", "article");

        // request codes 11, 21 and 22 come back in onActivityResult
        commentManager = new ArticleCommentSender(this, voiceRecordController,
                11, false ,
                new CommentInputViewController.CommentTarget("", article.getId(), null, article.getItemId()), 21, 22, null);

        if(mixFeedItemBvo != null && mixFeedItemBvo.getAreaDesc() != null) {
            String areaId = mixFeedItemBvo.getAreaDesc().getAreaId();
            commentManager.setAreaId(areaId);
        }
        commentManager.setEntry(entry);
        commentManager.setActionCallback(new VideoCommentSubmitListener(this, onCommentPostedListener));
        initCommentListeners();
        commentManager.setCommentSubmitListener(new ArticleCommentSender.CommentSubmitListener() {
            @Override
            public void onCommentSubmited(ArticleCommentSender sender, ArticleComment comment, boolean isImmediate) {
                if (onCommentPostedListener != null) {
                    onCommentPostedListener.onCommentPosted(comment, isImmediate);
                }
                closeCommentInput();
                if( sender != null && !sender.isCurDefaultEntry()) {
                    sender.onCancelReply();
                }
                resetReplyTarget();
                commented = true;
            }
        });
    }

    /**
     * Only while replying to the article is the real input's text copied into the placeholder, so
     * the placeholder previews an unsent top-level comment. Whitespace-only text clears it and
     * puts the hint back. The real input is found by R.id.text in the activity.
     */
    final void closeCommentInput() {
        hideCommentInput();
        if (StringUtils.equals(replyTargetId, "0")) {
            String commentContent = ((EmoticonTextEdit) findViewById(R.id.text)).getText().toString();
            if (StringUtils.isNotBlank(commentContent.trim())) {
                fakeTextEdit.setText(commentContent);
            } else {
                fakeTextEdit.setText("");
                fakeTextEdit.setHint(getString(R.string.hint_reply_owner));
            }
        }
        commentContainer.setVisibility(View.GONE);
    }

    /**
     * Opens the real comment input in place of the placeholder, with the keyboard up.
     */
    final void comment() {
        commentContainer.setVisibility(View.VISIBLE);
        fakeKeyboardView.setVisibility(View.VISIBLE);
        voiceRecordController.showKeyboard();
    }

    private void initCommentListeners() {
        commentManager.setCommentInputTextListener(new CommentInputTextListener(this));
        commentManager.restoreDraft();
        fakeTextEdit.setOnClickListener(new VideoCommentClickListener(this));
    }

    /**
     * Afterwards the sender and replyTargetId both point at the article again, which is what
     * closeCommentInput checks before copying text.
     */
    protected void resetReplyTarget() {
        hideCommentInput();
        if (!commentManager.isDefaultTarget()) {
            commentManager.resetReply();
        }
        commentManager.setItemId("0");
        replyTargetId = "0";
        commentManager.beginReply(commentManager.getDefaultTarget());
    }

    @Override
    public void onEmoticonClicked(Emoticon emoticon) {
        commentManager.insertEmoticon(emoticon);
    }

    @Override
    public void onEmoticonBackspaceClicked(View view) {
        commentManager.onEmoticonBackspaceClicked(view);
    }

    @Override
    public void onInputHidden() {
        if (fakeKeyboardView.getVisibility() == View.GONE) {
            closeCommentInput();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ViewUtils.hideSoftInput(findViewById(R.id.text),this, true);
        if (bitmapCache!=null) {
            bitmapCache.recycle();
        }
    }

    /**
     * All steps share one try, so the first failure skips the rest; for example, with no bind yet,
     * commentManager is null and getCurrentTarget throws. Entries already put stay in the bundle.
     * Images are written as JSON only when there is at least one, and a reply to a comment keeps
     * its comment id and reply text. Non-blank text is also saved as a draft keyed by user,
     * article and replyTargetId, with the current time in milliseconds as a string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString("bundle_comment_state", ((EditText) findViewById(R.id.text)).getText().toString());
            outState.putBoolean("bundle_commented", commented);
            if (commentManager != null && commentManager.getImageInfos() != null && commentManager.getImageInfos().size() > 0) {
                outState.putString("bundle_comment_images", JsonWriter.toJson(commentManager.getImageInfos()));
            }
            CommentInputViewController.CommentTarget current = commentManager.getCurrentTarget();
            if (current != null && StringUtils.isNotBlank(current.getCommentId())) {
                outState.putString("bundle_comment_id", current.getCommentId());
                outState.putString("bundle_comment_reseved_text", current.getReplyMeta());
            }

            String commentText = ((TextView) findViewById(R.id.text)).getText().toString();
            if (StringUtils.isNotBlank(commentText.trim())) {
                commentManager.setItemId(replyTargetId);
                commentManager.setUserId(zhiyueModel.getUserId());
                commentManager.saveDraft(new Comment(zhiyueModel.getUserId(), "article", article.getId(), replyTargetId, commentText, System.currentTimeMillis() + "", ((MentionEditText)findViewById(R.id.text)).getMentions()));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads none of the saved bundle keys; it only re-saves any non-blank text the restored input
     * holds as a draft. commentManager is used without a check here, so bindCommentView must have
     * run.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String commentText = ((TextView) findViewById(R.id.text)).getText().toString();
        if (StringUtils.isNotBlank(commentText.trim())) {
            commentManager.setItemId(replyTargetId);
            commentManager.setUserId(zhiyueModel.getUserId());
            commentManager.saveDraft(new Comment(zhiyueModel.getUserId(), "article", article.getId(), replyTargetId, commentText, System.currentTimeMillis() + "", ((MentionEditText)findViewById(R.id.text)).getMentions()));
        }
    }

    /**
     * The draft is saved before super.finish so unsent text is kept. The null checks let finish
     * run when no footer was bound; article is only read once commentManager exists.
     */
    @Override
    public void finish() {
        ViewUtils.hideSoftInput(findViewById(R.id.text), getActivity(), true);
        String commentText = "";
        if (findViewById(R.id.text) != null) {
            commentText = ((TextView) findViewById(R.id.text)).getText().toString();
        }
        if (StringUtils.isNotBlank(commentText.trim()) && commentManager != null) {
            commentManager.setItemId(replyTargetId);
            commentManager.setUserId(zhiyueModel.getUserId());
            commentManager.saveDraft(new Comment(zhiyueModel.getUserId(), "article", article.getId(), replyTargetId, commentText, System.currentTimeMillis() + "", ((MentionEditText)findViewById(R.id.text)).getMentions()));
        }

        super.finish();
    }

    /**
     * 11 sends the comment. 21 and 22 go to the sender unless the result is a cancel with no
     * images attached; for example, a cancel with 2 images attached still goes to the sender. A
     * cancel with none calls onImageSelectCancelled. Other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                commentManager.sendComment();
                break;
            case 21:
            case 22:
                if (resultCode != Activity.RESULT_CANCELED || ((commentManager.getImageInfos() != null) && (commentManager.getImageInfos().size() > 0)))
                    commentManager.onActivityResult(requestCode, resultCode, data);
                else
                    onImageSelectCancelled();
                break;
            case ArticleCommentSender.AT_USER_REQUEST_CODE:
                commentManager.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Empty hook for subclasses, called on a cancelled 21 or 22 result when no images are
     * attached.
     */
    public  void onImageSelectCancelled() {

    }
    /**
     * The second argument receives the sender's isImmediate flag, passed on by the submit listener
     * in bindCommentView.
     */
    interface OnCommentPostedListener {
        public void onCommentPosted(ArticleComment passedComment, boolean isSuccessful);
    }

}
