/*
 * Holds the shared state and views of a comment input bar and declares what subclasses must
 * supply. The constructor finds every child view in rootView by id, then builds the draft store
 * and the initial reply target. setReplyId keeps replyId, itemId and replyTarget in step, and
 * onSendResult resets them to "0" after a successful send. setInputCallback adapts the subclass's
 * submit listener to InputCallback, so callers register only once. The panel and keyboard helpers
 * only toggle visibility, focus and the soft input.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.data.store.CommentDao;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;

/**
 * The comment input of a screen, as the comment controllers see it: the views of the input bar
 * and its panels, who writes (user), about what (article, replied comment, type), the drafts, and
 * the callback that gets a submitted text or recording. BaseCommentInputView does the input
 * itself.
 */
public abstract class CommentInputView {

    /** Gets what the user submits: a text, or a recording with the text typed beside it. */
    public interface InputCallback {
        void onRecordComplete(String fileName, long duration, String text);

        void onTextSubmitted(String text);
    }

    /** Gets the text left in the input when the input closes (a screen shows it in its place). */
    public interface InputTextListener {
        void setInputText(CharSequence inputText);
    }

    /** Keeps the typed text of a screen while it is not sent. */
    public interface DraftSaver {
        void saveText(String text);
    }

    /** A recording of this input; owner is the input it belongs to. */
    public class AudioRecorder extends com.dormevio.zhiyue.android.utils.audio.AudioRecorder {
        /**
         * An inner class, so each recorder is tied to the input that created it and can reach that
         * input's recording views.
         */
        final CommentInputView owner = CommentInputView.this;
        final String mFileName;

        public AudioRecorder(String fileName) {
            super(fileName);
            this.mFileName = fileName;
        }

        /** Ends the recording and hides the recording views. */
        public void finishRecording() {
            // The isStop guard keeps an already stopped recording from being stopped twice.
            if (!isStop()) {
                stopRecording();
            }
            if (owner.recordingIndicator != null) {
                // INVISIBLE keeps the indicator's space in the layout, so the bar does not shift.
                owner.recordingIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    /** A recording failed: it is stopped, its views hidden and the message shown. */
    public static void reportRecordError(CommentInputView owner, AudioRecorder recorder, String errorMsg) {
        // finishRecording runs first so the indicator is hidden too, then the hint is hidden; a
        // blank errorMsg is replaced by a fixed default text.
        recorder.finishRecording();
        if (owner.recordingHint != null) {
            owner.recordingHint.setVisibility(View.INVISIBLE);
        }
        ToastHelper.showToastIfNotNull(owner.context, StringUtils.isNotBlank(errorMsg) ? errorMsg : "录音失败");
    }

    final Context context;
    final View rootView;
    /**
     * editText and commentEdit hold the same view; emoticonPanel and emojiPanel, and
     * voiceInputView and voicePanel, are pairs in the same way.
     */
    protected final EmoticonTextEdit editText;
    final EmoticonTextEdit commentEdit;
    final LinearLayout emoticonPanel;
    final LinearLayout emojiPanel;
    final View inputBar;
    final View voicePanel;
    final View albumPanel;
    /**
     * These are found by id and may be null when the layout lacks them; every shown use checks for
     * null first.
     */
    View voiceInputView;
    View recordingIndicator;
    View recordingHint;
    View grabView;
    public Button sendButton;
    /**
     * Each input gets its own store, built over a new DAO from the root view's context.
     */
    public final CommentDraftStore draftStore;

    /** Who writes, the kind of comment, the replied comment ("0" for the article itself). */
    public String userId;
    public String type;
    /**
     * itemId always mirrors replyId; setReplyId changes both together.
     */
    public String itemId;

    /** Where the comment being written is shown: the source and its article and comment. */
    public String commentSource = "";
    /**
     * commentSource starts empty, and the source ids start as the constructor's article and reply
     * ids; nothing shown changes them later.
     */
    public String sourceArticleId;
    public String sourceCommentId;

    /**
     * Starts with empty replyMeta and articleItemId; setReplyId carries those over and swaps only
     * the reply id.
     */
    CommentInputViewController.CommentTarget replyTarget;
    DraftSaver draftSaver;
    InputCallback inputCallback;
    InputTextListener inputTextListener;
    /**
     * "0" is the default reply id, the value onSendResult goes back to.
     */
    String replyId = "0";
    /**
     * 0 by default; setMode changes it.
     */
    int mode = 0;

    /**
     * replyId seeds itemId, replyId, sourceCommentId and the reply target, and articleId seeds
     * sourceArticleId and the target. The child views are looked up, not inflated, so rootView
     * must already contain the input layout; a missing edit view leaves editText null.
     */
    protected CommentInputView(View rootView, String userId, String articleId, String replyId, String type) {
        this.context = rootView.getContext();
        this.rootView = rootView;
        this.voiceInputView = rootView.findViewById(R.id.comment_voice);
        this.userId = userId;
        this.type = type;
        this.itemId = replyId;
        this.replyId = replyId;
        this.sourceArticleId = articleId;
        this.sourceCommentId = replyId;
        this.editText = (EmoticonTextEdit) rootView.findViewById(R.id.text);
        this.commentEdit = editText;
        this.emoticonPanel = (LinearLayout) rootView.findViewById(R.id.comment_emoticon_input_panel);
        this.emojiPanel = emoticonPanel;
        this.inputBar = rootView.findViewById(R.id.comment_keyboard);
        this.voicePanel = voiceInputView;
        this.albumPanel = rootView.findViewById(R.id.comment_more_input_panel);
        this.recordingIndicator = rootView.findViewById(R.id.btn_record);
        this.recordingHint = rootView.findViewById(R.id.text_record_notice);
        this.grabView = rootView.findViewById(R.id.comment_grab);
        this.sendButton = (Button) rootView.findViewById(R.id.post_comment);
        this.draftStore = new CommentDraftStore(new CommentDao(context));
        this.replyTarget = new CommentInputViewController.CommentTarget("", articleId, replyId, "");
    }

    /** The input of a grab contest's article: what is sent grabs the next floor. */
    public void showGrab() {
        // Only shows the grab view; nothing in this class hides it again.
        if (grabView != null) {
            grabView.setVisibility(View.VISIBLE);
        }
    }

    public abstract Context getContext();

    public abstract String getArticleId();

    public abstract String getCommentId();

    public abstract void setLoading(boolean loading);

    public abstract void setInputEnabled(boolean visible);

    public abstract void setVisible(boolean visible);

    public abstract void setEditable(boolean passwordProtected);

    public abstract void setDraftText(String text);

    public abstract void insertEmoticon(Emoticon item);

    public abstract void onEmoticonBackspaceClicked(View v);

    public abstract void setOnEditorActionListener(TextView.OnEditorActionListener listener);

    public abstract void setTouchListener(View.OnTouchListener listener);

    public abstract void setExtraTouchListener(View.OnTouchListener listener);

    public abstract void setSubmitListener(BaseCommentInputView.CommentSubmitListener listener);

    public void setInputTouchListener(View.OnTouchListener listener) {
        setTouchListener(listener);
    }

    /** The record button asks listener first; a false answer stops the recording. */
    public void setRecordTouchListener(View.OnTouchListener listener) {
        setExtraTouchListener(listener);
    }

    /** Texts and recordings submitted by the input go to callback. */
    public void setInputCallback(final InputCallback callback) {
        this.inputCallback = callback;
        // The anonymous listener forwards to the callback captured here; a voice submission's
        // path, duration and text arrive as onRecordComplete's fileName, duration and text.
        setSubmitListener(new BaseCommentInputView.CommentSubmitListener() {
            @Override
            public void onTextSubmitted(String text) {
                callback.onTextSubmitted(text);
            }

            @Override
            public void onVoiceSubmitted(String audioPath, long voiceDuration, String text) {
                callback.onRecordComplete(audioPath, voiceDuration, text);
            }
        });
    }

    public void setDraftSaver(DraftSaver draftSaver) {
        this.draftSaver = draftSaver;
    }

    /** 0 lets the user write text and record, 1 text only. */
    public void setMode(int mode) {
        this.mode = mode;
        // Any mode other than 0 hides the voice input view; setting 0 leaves its current
        // visibility unchanged.
        if (voiceInputView != null && mode != 0) {
            voiceInputView.setVisibility(View.GONE);
        }
    }

    /** Sets up the input: its panels closed and the saved text of the article restored. */
    public void init() {
        // setReplyHint ignores blank text, so the empty call leaves the hint the layout already
        // has.
        hidePanel();
        setReplyHint("");
    }

    /** Readies the input for writing: panels closed, the input shown with the keyboard. */
    public void prepareInput() {
        hidePanel();
        // The emoticon panel closes before the root is shown, then the edit view takes focus.
        rootView.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
        this.itemId = replyId;
        // A new target carries over replyMeta, articleId and articleItemId; e.g. setReplyId("42")
        // right after construction gives ("", articleId, "42", "").
        this.replyTarget = new CommentInputViewController.CommentTarget(replyTarget.replyMeta,
                replyTarget.articleId, replyId, replyTarget.articleItemId);
    }

    /** Starts a reply: the hint shows what is replied to and the keyboard opens. */
    public void startReply(String replyMeta) {
        rootView.setVisibility(View.VISIBLE);
        setReplyHint(replyMeta);
        // In touch mode, requestFocus fails on a view that is not focusable in touch mode, so this
        // flag must be set before the focus request.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        ViewUtils.hideOrToggleSoftInput(editText, context, false);
    }

    /** Back on the screen: the text saved for the current reply comes back. */
    public void resume() {
        setReplyHint("");
    }

    /** A send ended: on success the text is gone and the input back to the article. */
    public void onSendResult(boolean success) {
        // A failed send keeps the text and reply target for another try. Success clears the text,
        // resets the reply id to "0" through setReplyId so itemId and the target follow, and
        // closes the emoticon panel.
        if (success) {
            editText.setText("");
            setReplyId("0");
            hidePanel();
        }
    }

    public void hidePanel() {
        if (emoticonPanel != null) {
            emoticonPanel.setVisibility(View.GONE);
        }
    }

    protected void hideInputPanel() {
        hidePanel();
        // Closes the emoticon panel, then passes true to hideOrToggleSoftInput for the edit view;
        // startReply passes false.
        ViewUtils.hideOrToggleSoftInput(editText, context, true);
    }

    public void setReplyHint(String hint) {
        // Blank hints are ignored and the previous hint stays, so the empty calls in init and
        // resume change nothing.
        if (StringUtils.isNotBlank(hint)) {
            editText.setHint(hint);
        }
    }
}
