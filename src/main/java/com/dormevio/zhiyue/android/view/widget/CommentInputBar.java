/*
 * Keeps one comment box in step with the keyboard, the emoticon panel and the server. The
 * constructor wires the CuttInputView buttons and a global-layout watcher that detects the
 * keyboard. keyboardShowing and emoticonShowing together decide isInputShowing and what the
 * CommentInputBarListener is told. setDraft switches the reply target and swaps the typed text
 * through unsentTexts, keyed by ReplyTarget.key. send snapshots the target, text and pictures,
 * then uploads and posts in a background task, and onPosted clears state and tells every
 * registered callback. The screen must pass its onActivityResult here for picked pictures to
 * arrive.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.DraftSubmitter;
import com.dormevio.zhiyue.android.utils.emoticon.input.EmotionInputFragment;
import com.dormevio.zhiyue.android.utils.emoticon.meta.Emoticon;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.UriUtils;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives a {@link CuttInputView}: the edit field, the send button, the emoticon panel toggle, the
 * picture buttons and the soft keyboard. The reply target (article, item, parent comment) is set by
 * the screens through a draft; the text typed for each target is kept until it is sent.
 */
public class CommentInputBar {

    /**
     * Request code of the picture picker; onActivityResult ignores every other code.
     */
    public static final int REQUEST_PICK_IMAGE = 0x3a01;

    /** Text set on the bar from outside (a restored draft). */
    public interface OnTextSetListener {
        void onTextSet(String text);
    }

    /** Result of one post started from this bar. */
    public interface PostCallback {
        void onPostResult(ActionMessage msg, boolean isSuccess);
    }

    /** Screen callbacks about the draft and the post. */
    public interface CommentInputBarCallback {
        default void resetCommentDraft() {
        }

        default void onCommentPosted(ActionMessage message, boolean posted) {
        }
    }

    /** Told about a sent comment. */
    public interface EmoticonInputListener {
        default void onSent(ActionMessage message, boolean putToList) {
        }

        default void onActionMessage(ActionMessage am, boolean success) {
        }
    }

    /**
     * Told when the input (keyboard or emoticon panel) opens or closes. The screens implement the
     * variant they need.
     */
    public interface CommentInputBarListener {
        default void onInputVisibilityChanged(boolean visible, int keyBoardHeight, int emoticonHeight) {
        }

        default void onSoftKeyboardChanged(boolean visible, int height, int flags) {
        }
    }

    /** Who a comment goes to: the prompt, article, article item and parent comment ("0" for none). */
    public static class ReplyTarget {
        public final String hint;
        public final String articleId;
        public final String itemId;
        public final String replyId;

        ReplyTarget(String hint, String articleId, String itemId, String replyId) {
            this.hint = hint;
            this.articleId = articleId;
            this.itemId = itemId;
            this.replyId = replyId;
        }

        public static ReplyTarget create(String hint, String articleId, String itemId, String replyId) {
            return new ReplyTarget(hint, articleId, itemId, replyId);
        }

        /**
         * The hint is left out of the key, so the same article, item and comment share one unsent
         * text whatever the prompt. Example: article "12", item "0" and reply "0" give "12/0/0".
         */
        String key() {
            return articleId + "/" + itemId + "/" + replyId;
        }
    }

    public static class CommentDraft extends ReplyTarget {
        CommentDraft(String hint, String articleId, String itemId, String replyId) {
            super(hint, articleId, itemId, replyId);
        }

        public static CommentDraft create(String hint, String articleId, String itemId, String replyId) {
            return new CommentDraft(hint, articleId, itemId, replyId);
        }
    }

    public static class CommentDraft2 extends ReplyTarget {
        CommentDraft2(String hint, String articleId, String itemId, String replyId) {
            super(hint, articleId, itemId, replyId);
        }

        public static CommentDraft2 create(String hint, String articleId, String itemId, String replyId) {
            return new CommentDraft2(hint, articleId, itemId, replyId);
        }
    }

    /** Built by the comment screen as (prompt, article id, parent comment id, item id). */
    public static class ReplyInfo extends ReplyTarget {
        ReplyInfo(String hint, String articleId, String itemId, String replyId) {
            super(hint, articleId, itemId, replyId);
        }

        /**
         * The parameters come in reply-then-item order while the constructor takes item first, so
         * they are swapped back here. Example: create("回复", "a1", "c7", "i2") gives itemId "i2"
         * and replyId "c7".
         */
        public static ReplyInfo create(String hint, String articleId, String replyId, String itemId) {
            return new ReplyInfo(hint, articleId, itemId, replyId);
        }
    }

    final Activity activity;
    final CuttInputView inputView;
    final boolean closeOnSent;
    EmoticonTextEdit textEdit;

    /**
     * Null until the first setDraft; send does nothing while it is null.
     */
    ReplyTarget target;
    String defaultHint;
    /**
     * Sent with every comment; it stays "0" until a screen sets an area.
     */
    String areaId = "0";
    String entry;
    boolean pictureEnabled = true;
    boolean emoticonShowing;
    boolean keyboardShowing;
    /**
     * True from send until onPosted. While true it blocks a second send and disables the post
     * button.
     */
    boolean posting;
    /**
     * Pixel height of the open keyboard as last seen by the layout watcher; 0 when the keyboard is
     * closed.
     */
    int keyboardHeight;
    /**
     * Pictures picked for the comment being typed. They are shared by all targets, not saved per
     * target.
     */
    final List<ImageDraftImpl> images = new ArrayList<>();
    /**
     * Text typed for targets the user switched away from, keyed by ReplyTarget.key.
     */
    final Map<String, String> unsentTexts = new HashMap<>();

    OnTextSetListener titleChangeListener;
    PostCallback postCallback;
    CommentInputBarCallback inputBarCallback;
    EmoticonInputListener emoticonInputListener;
    CommentInputBarListener inputBarListener;

    public CommentInputBar(Activity activity, CuttInputView inputView, EmoticonTextEdit.EmoticonBackCallback backCallback,
                           boolean closeOnSent) {
        this(activity, inputView, 1, backCallback, closeOnSent);
    }

    /**
     * mode is the {@link CuttInputView} layout mode: 1 normal input, 2 false keyboard plus normal
     * input, 3 second footer plus normal input.
     */
    public CommentInputBar(Activity activity, CuttInputView inputView, int mode,
                           EmoticonTextEdit.EmoticonBackCallback backCallback, boolean closeOnSent) {
        this.activity = activity;
        this.inputView = inputView;
        this.closeOnSent = closeOnSent;
        // initLayout runs first, before textEdit and the other parts are read from inputView. Each
        // optional part is checked for null before it is wired.
        inputView.initLayout(activity, mode);
        textEdit = inputView.textEdit;
        if (textEdit != null) {
            // The layout's own hint becomes the default prompt that reset, and targets without a
            // hint, fall back to.
            defaultHint = textEdit.getHint() == null ? "" : textEdit.getHint().toString();
            textEdit.setBackCallback(backCallback);
            textEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard();
                }
            });
        }
        // Mode 2: the placeholder bar shows alone until a tap on it opens the input in its place.
        if (inputView.falseKeyboardLayout != null) {
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showKeyboard();
                }
            };
            // The placeholder field takes no focus, so a tap reaches the click handler instead of
            // raising a keyboard on the placeholder.
            inputView.falseTextEdit.setFocusable(false);
            inputView.falseTextEdit.setOnClickListener(open);
            inputView.falsePostButton.setOnClickListener(open);
            showPlaceholder(true);
        }
        if (inputView.postButton != null) {
            inputView.postButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send();
                }
            });
        }
        if (inputView.emoticonButton != null) {
            inputView.emoticonButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The emoticon button toggles: while the panel shows, a tap brings the
                    // keyboard back; otherwise it swaps the keyboard for the panel.
                    if (emoticonShowing) {
                        showKeyboard();
                    } else {
                        showEmoticonPanel();
                    }
                }
            });
        }
        // Both picture buttons open the same system content picker for images, and the result
        // comes back through onActivityResult.
        View.OnClickListener pick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                CommentInputBar.this.activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
            }
        };
        if (inputView.selectPhotoButton != null) {
            inputView.selectPhotoButton.setOnClickListener(pick);
        }
        if (inputView.takePhotoButton != null) {
            inputView.takePhotoButton.setOnClickListener(pick);
        }
        watchKeyboard();
    }

    private void watchKeyboard() {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                // The keyboard height is the space the visible frame leaves free at the bottom of
                // the root view.
                int height = decor.getRootView().getHeight() - r.bottom;
                // Less than an eighth of the screen is the navigation bar, not a keyboard.
                boolean open = height > decor.getRootView().getHeight() / 8;
                // Only a change is acted on. With a 1920-pixel root, a frame bottom of 1100 gives
                // 820 > 240 and counts as open, while 1794 gives 126 and counts as closed.
                // Repeated layouts in the same state notify nothing.
                if (open != keyboardShowing) {
                    int old = keyboardHeight;
                    keyboardShowing = open;
                    keyboardHeight = open ? height : 0;
                    // An opening keyboard hides the emoticon panel, so the two never show at once.
                    if (open && emoticonShowing) {
                        setEmoticonPanelVisible(false);
                    }
                    notifyInputChanged(old, r.height());
                }
            }
        });
    }

    void notifyInputChanged(int oldHeight, int visibleHeight) {
        if (inputBarListener == null) {
            return;
        }
        boolean shown = isInputShowing();
        // The panel's current height, or 0 when it is hidden or absent.
        int emoticonHeight = emoticonShowing && inputView.emoticonPanel != null ? inputView.emoticonPanel.getHeight() : 0;
        inputBarListener.onInputVisibilityChanged(shown, keyboardHeight, emoticonHeight);
        // Both callbacks fire on every change. The third argument is the visible frame height when
        // the watcher reports, or 0 when the change came from this class.
        inputBarListener.onSoftKeyboardChanged(keyboardShowing, keyboardHeight, visibleHeight);
    }

    void setEmoticonPanelVisible(boolean visible) {
        emoticonShowing = visible;
        if (inputView.emoticonPanel != null) {
            inputView.emoticonPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** In mode 2, either the placeholder bar or the input bar shows. */
    void showPlaceholder(boolean shown) {
        if (inputView.falseKeyboardLayout != null) {
            inputView.falseKeyboardLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
            inputView.normalInputLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }

    void showKeyboard() {
        // The bar and its input row must be visible before requestFocus, because a hidden view
        // cannot take focus.
        inputView.setVisibility(View.VISIBLE);
        showPlaceholder(false);
        setEmoticonPanelVisible(false);
        if (textEdit == null) {
            return;
        }
        textEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT asks for the keyboard without forcing it. The watcher, not this call,
            // updates keyboardShowing.
            imm.showSoftInput(textEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && textEdit != null) {
            // Hiding goes through the field's window token, so without a text field nothing is
            // hidden.
            imm.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
        }
    }

    void showEmoticonPanel() {
        hideKeyboard();
        setEmoticonPanelVisible(true);
        // The flags change before the keyboard has actually closed, so keyboardHeight may still
        // hold the old height here. The watcher notifies again once the keyboard is gone.
        notifyInputChanged(keyboardHeight, 0);
    }

    // ---- listeners ----

    public void setBackCallback(EmoticonTextEdit.EmoticonBackCallback callback) {
        if (textEdit != null) {
            textEdit.setBackCallback(callback);
        }
    }

    public void setEmoticonBackCallback(EmoticonTextEdit.EmoticonBackCallback callback) {
        setBackCallback(callback);
    }

    public void setCommentInputBarListener(CommentInputBarListener listener) {
        this.inputBarListener = listener;
    }

    public void setInputBarListener(CommentInputBarListener listener) {
        setCommentInputBarListener(listener);
    }

    public void setInputListener(CommentInputBarListener listener) {
        setCommentInputBarListener(listener);
    }

    public void setCommentInputBarCallback(CommentInputBarCallback callback) {
        this.inputBarCallback = callback;
    }

    public void setEmoticonInputListener(EmoticonInputListener listener) {
        this.emoticonInputListener = listener;
    }

    public void setPostCallback(PostCallback callback) {
        this.postCallback = callback;
    }

    public void setTitleChangeListener(OnTextSetListener listener) {
        this.titleChangeListener = listener;
    }

    // ---- target ----

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }

    public void setHint(String hint) {
        defaultHint = hint;
        if (textEdit != null) {
            textEdit.setHint(hint);
        }
    }

    public void setPictureEnabled(boolean enabled) {
        pictureEnabled = enabled;
        int visibility = enabled ? View.VISIBLE : View.GONE;
        if (inputView.selectPhotoButton != null) {
            inputView.selectPhotoButton.setVisibility(visibility);
        }
        if (inputView.takePhotoButton != null) {
            inputView.takePhotoButton.setVisibility(visibility);
        }
        // Disabling pictures also drops any already picked, and the count and send state are
        // refreshed.
        if (!enabled) {
            images.clear();
            refreshInputState();
        }
    }

    /** Sets the target without opening the input; the text typed for the old target is kept. */
    public void setDraft(ReplyTarget draft) {
        if (target != null && textEdit != null) {
            // The current text is saved under the old target's key before the target changes, so
            // switching back restores it.
            unsentTexts.put(target.key(), textEdit.getText().toString());
        }
        target = draft;
        if (textEdit != null) {
            // A target without its own prompt shows the default one.
            textEdit.setHint(TextUtils.isEmpty(draft.hint) ? defaultHint : draft.hint);
        }
        String saved = unsentTexts.get(draft.key());
        String text = saved == null ? "" : saved;
        // When a listener is set, it receives the restored text instead of the field, and the
        // field itself is left unchanged here.
        if (titleChangeListener != null) {
            titleChangeListener.onTextSet(text);
        } else {
            setText(text);
        }
    }

    public void setReplyTarget(ReplyTarget target) {
        setDraft(target);
        showKeyboard();
    }

    public void setReplyInfo(ReplyTarget info) {
        setDraft(info);
        showKeyboard();
    }

    public void startReply(ReplyTarget draft) {
        setDraft(draft);
        showKeyboard();
    }

    /** Keeps the article of the current target and replies to the given comment. */
    public void setReplyId(String replyId) {
        if (target != null) {
            // Builds a new target with the same hint, article and item. The typed text stays in
            // the field, and the next setDraft saves it under the new key.
            target = new ReplyTarget(target.hint, target.articleId, target.itemId, replyId);
        }
    }

    public void setText(String text) {
        if (textEdit != null) {
            textEdit.setText(text);
            // The cursor goes to the end so further typing appends.
            textEdit.setSelection(textEdit.getText().length());
        }
        refreshInputState();
    }

    // ---- emoticons ----

    public void insertEmoticon(Emoticon emoticon) {
        if (textEdit != null) {
            EmotionInputFragment.insertEmoticon(textEdit, emoticon);
        }
    }

    public void inputEmoticon(Emoticon emoticon) {
        insertEmoticon(emoticon);
    }

    public void backspace() {
        if (textEdit != null) {
            EmotionInputFragment.backspace(textEdit);
        }
    }

    public void onBackspace() {
        backspace();
    }

    // ---- show / hide ----

    public View getInputLayout() {
        // Falls back to the whole input view when it has no separate input row.
        return inputView.normalInputLayout != null ? inputView.normalInputLayout : inputView;
    }

    public View getRootView() {
        return inputView.getRootView();
    }

    /** Puts the input view back to wrapping its content at the bottom after a screen changed it. */
    public void restoreLayout() {
        // A screen may have fixed the height; WRAP_CONTENT returns it to its content. The panel is
        // then hidden without notifying listeners.
        ViewGroup.LayoutParams params = inputView.getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            inputView.setLayoutParams(params);
        }
        setEmoticonPanelVisible(false);
    }

    public boolean isInputShowing() {
        return keyboardShowing || emoticonShowing;
    }

    public boolean isShowing() {
        return isInputShowing();
    }

    public void hideInput() {
        boolean wasEmoticon = emoticonShowing;
        hideKeyboard();
        setEmoticonPanelVisible(false);
        showPlaceholder(true);
        // Listeners are told here only when the panel alone was open. A closing keyboard is
        // reported by the watcher instead, so nothing is reported twice.
        if (wasEmoticon && !keyboardShowing) {
            notifyInputChanged(keyboardHeight, 0);
        }
    }

    public void hide() {
        hideInput();
    }

    public void closePanel() {
        hideInput();
    }

    public void closeInput() {
        hideInput();
    }

    public void onKeyboardHidden() {
        // Because the flags are cleared here, the watcher sees no change when the keyboard goes
        // and reports nothing.
        keyboardShowing = false;
        keyboardHeight = 0;
        // Focus is cleared only when neither the keyboard nor the panel remains open.
        if (textEdit != null && !emoticonShowing) {
            textEdit.clearFocus();
        }
    }

    /** Clears the text and pictures of the current target and goes back to the default prompt. */
    public void reset() {
        if (target != null) {
            // Only the current target's saved text is dropped. The target itself stays, so the
            // next send still goes to it.
            unsentTexts.remove(target.key());
        }
        images.clear();
        if (textEdit != null) {
            textEdit.setText("");
            textEdit.setHint(defaultHint);
        }
        refreshInputState();
    }

    public void resetInput() {
        reset();
        hideInput();
        if (inputBarCallback != null) {
            inputBarCallback.resetCommentDraft();
        }
    }

    /** The send button is enabled while something can be sent; the picture count is shown. */
    public void refreshInputState() {
        boolean hasText = textEdit != null && textEdit.getText().toString().trim().length() > 0;
        if (inputView.postButton != null) {
            // The post button is disabled only while a post runs. Empty input is caught by send
            // with a toast, not by disabling the button.
            inputView.postButton.setEnabled(!posting);
        }
        if (inputView.cueNumberButton != null) {
            // Example: two picked pictures show the counter with "2"; none hides it.
            inputView.cueNumberButton.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
            inputView.cueNumberButton.setText(String.valueOf(images.size()));
        }
        if (inputView.postButton != null && !posting) {
            // Selected marks that there is something to send: trimmed text or a picture. The state
            // is left as it is during a post.
            inputView.postButton.setSelected(hasText || !images.isEmpty());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        // With pictures disabled, the pick is ignored.
        String path = uri != null && pictureEnabled ? localPath(uri) : null;
        if (path != null) {
            images.add(new ImageDraftImpl(path, true));
            refreshInputState();
        }
    }

    /** A file path for the picked picture; content references are copied to the cache folder. */
    private String localPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are resolved by UriUtils.getPath2. An IOException or a null result drops
        // the pick without a message.
        try {
            UriUtils.FileInfo picked = UriUtils.getPath2(activity, uri);
            return picked == null ? null : picked.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- send ----

    void send() {
        // While a post runs, further taps are ignored.
        if (posting) {
            return;
        }
        final String text = textEdit == null ? "" : textEdit.getText().toString().trim();
        if (text.length() == 0 && images.isEmpty()) {
            Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a target nothing is sent and no message is shown.
        if (target == null) {
            return;
        }
        // The target and pictures are snapshotted, so switching targets or picking pictures during
        // the upload does not change this post.
        final ReplyTarget sending = target;
        final List<ImageDraftImpl> sendingImages = new ArrayList<>(images);
        // Set before the task starts, so the refresh below disables the post button.
        posting = true;
        refreshInputState();
        new BaseAsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) throws Exception {
                ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
                DraftSubmitter ds = new DraftSubmitter();
                // A non-null answer from the picture upload becomes the result, and no comment is
                // posted.
                ActionMessage failed = ds.uploadImages(model, sendingImages);
                if (failed != null) {
                    return failed;
                }
                // The trimmed text captured at tap time is posted, not whatever the field holds by
                // then.
                ActionMessage message = model.commentArticle(sending.articleId, sending.itemId, sending.replyId, text,
                        false, ds.uploadedImages, "0", areaId, entry);
                // The posted comment goes along as JSON, which the screen reads to list it.
                if (message.getCommentBvo() != null) {
                    message.setExtra(JsonWriter.toJson(ArticleBuilder.transform(message.getCommentBvo())));
                }
                return message;
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                onPosted(sending, message);
            }
        }.execute();
    }

    void onPosted(ReplyTarget sending, ActionMessage message) {
        posting = false;
        // Success means a message with code 0; a null message counts as failure.
        boolean success = message != null && message.getCode() == 0;
        if (success) {
            // The sent target's saved text is always dropped. The field and pictures are cleared
            // only if the user is still on that target, so text typed for another target survives.
            unsentTexts.remove(sending.key());
            if (sending == target) {
                images.clear();
                if (textEdit != null) {
                    textEdit.setText("");
                }
            }
            if (closeOnSent) {
                hideInput();
            }
        } else {
            // Shows the server's message when it has one, otherwise 评论失败.
            String error = message == null ? "评论失败" : message.getMessage();
            Toast.makeText(activity, TextUtils.isEmpty(error) ? "评论失败" : error, Toast.LENGTH_SHORT).show();
        }
        refreshInputState();
        // Every callback hears the result, success or not, and may receive a null message.
        if (postCallback != null) {
            postCallback.onPostResult(message, success);
        }
        if (emoticonInputListener != null) {
            emoticonInputListener.onSent(message, success);
            emoticonInputListener.onActionMessage(message, success);
        }
        if (inputBarCallback != null) {
            inputBarCallback.onCommentPosted(message, success);
        }
    }
}
