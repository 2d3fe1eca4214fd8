/*
 * Comment input view that adds, on top of the base input, photo buttons, a more-input panel with
 * image thumbnails, a count badge, an optional custom send button and draft storage. The emoticon
 * listener it wires, and where it finds the photo buttons, both depend on the host activity's
 * class; several hide and hint choices depend on the host as well. Drafts go through draftStore,
 * keyed by user, type, article and item ids. restoreDraft loads a draft into the edit text when it
 * is under two days old, saveDraft writes it and deleteDraft removes it. Each panel's state shows
 * both in its visibility and in its selected or unselect icon.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.db.Comment;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoCommentActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import java.util.List;

public class CommentViewHolder extends BaseCommentInputView {

    /**
     * Camera and album buttons, looked up once in the constructor; where they are searched depends
     * on the host class.
     */
    final public View takePhotoView, selectPhotoView;
    public LinearLayout imageHolder;
    final View moreInputPanel;
    public Button cueNumberButton;
    public Button customSendButton;
    public TextChangeListener textChangeListener;
    /**
     * The draft found by the last restoreDraft call, or null.
     */
    public Comment cachedDraft;

    public CommentViewHolder(final View rootView, String hint,
                      RelativeLayout emoticonPanel, RelativeLayout voicePanel,
                      View voiceInputView, EmoticonTextEdit.EmoticonBackCallback callback,
                      String userId, String type, String articleId, String itemId) {
        super(rootView, hint, emoticonPanel, voicePanel, voiceInputView,
                callback, userId, type, articleId, itemId);
        // moreInputPanel is found first because imageHolder, and the photo buttons on non-listed
        // hosts, are searched inside it.
        moreInputPanel = rootView
                .findViewById(R.id.comment_more_input_panel);

        this.cueNumberButton = (Button) rootView.findViewById(R.id.cue_number);

        boolean isSpecialEmoticon = (context instanceof ArticleForumNewActivity
                || context instanceof VipMessageCenterActivity
                || context instanceof OrderCommentsActivity
                || context instanceof CommentActivity
                || context instanceof ArticleForumActivity
                || context instanceof TougaoPreviewActivity
                || context instanceof ArticleQuestionAnswersActivity
                || context instanceof VideoCommentActivity);
        // Listed hosts get the toggle that also closes voice input, and their photo buttons are
        // searched across the whole root. Other hosts search the emoticon button inside inputBar.
        if (isSpecialEmoticon) {
            rootView.findViewById(R.id.btn_open_emoticon)
                    .setOnClickListener(new EmoticonWithVoiceToggleListener(CommentViewHolder.this, rootView));
            takePhotoView = rootView.findViewById(R.id.btn_take_photo);
            selectPhotoView = rootView.findViewById(R.id.btn_select_photo);
        } else {
            inputBar.findViewById(R.id.btn_open_emoticon)
                    .setOnClickListener(new EmoticonToggleListener(CommentViewHolder.this, rootView));

            takePhotoView = moreInputPanel.findViewById(R.id.btn_take_photo);
            selectPhotoView = moreInputPanel.findViewById(R.id.btn_select_photo);
        }

        imageHolder = (LinearLayout) moreInputPanel
                .findViewById(R.id.post_img_holder);
    }

    /**
     * The voice switch is set INVISIBLE, not GONE, in both show and hide, so it keeps its space in
     * the layout.
     */
    public void showMediaButtons() {
        rootView.findViewById(R.id.btn_switch_to_voice).setVisibility(
                View.INVISIBLE);
        rootView.findViewById(R.id.btn_select_photo).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btn_take_photo).setVisibility(View.VISIBLE);
    }

    public void hideMediaButtons() {
        rootView.findViewById(R.id.btn_switch_to_voice).setVisibility(
                View.INVISIBLE);
        rootView.findViewById(R.id.btn_select_photo).setVisibility(
                View.INVISIBLE);
        rootView.findViewById(R.id.btn_take_photo).setVisibility(
                View.INVISIBLE);
    }

    /**
     * Binds to customSendButton when one is set, otherwise to post_comment. A custom button set
     * after this call has no listener until this method runs again.
     */
    public void setSendClickListener(View.OnClickListener onClickListener) {
        Button sendBtn = (Button) rootView.findViewById(R.id.post_comment);
        
        if(this.customSendButton != null)  {
          sendBtn = this.customSendButton;
        }
        
        sendBtn.setOnClickListener(onClickListener);
    }

    public void setSendButton(View sendButton) {
      this.customSendButton = (Button) sendButton;
    }
     
    /**
     * Targets the same button that setSendClickListener chose.
     */
    public void setSendEnabled(boolean enabled) {
      Button sendBtn = (Button) rootView.findViewById(R.id.post_comment);
      
      if(this.customSendButton != null) {
        sendBtn = this.customSendButton;
      }
      
      if (enabled) {
        sendBtn.setEnabled(true);
      } else {
        sendBtn.setEnabled(false);
      }
  }

    public String getText() {
        return editText.getText().toString();
    }

    public List<AtUser> getAtUsers() {
        return editText.getAtUsers();
    }

    /**
     * 获取艾特@的用户id
     */
    public String getAtUserIds() {
        return editText.getAtUserIds();
    }

    /**
     * Besides the base panels, this closes the more-input panel and resets the album icon.
     */
    @Override
    public void hidePanel() {
        super.hidePanel();

        moreInputPanel.setVisibility(View.GONE);
        if (rootView.findViewById(R.id.ico_comment_album) != null)
            ((ImageView) rootView.findViewById(R.id.ico_comment_album))
                    .setImageResource(R.drawable.comment_switch_album_unselect);


        // Voice input hides when it exists and the host is one of the first six classes listed.
        // The parentheses put the VideoCommentActivity test outside the null check, so that host
        // is always included.
        if (!(null == voiceInputView) && (context instanceof ArticleForumNewActivity
                || context instanceof OrderCommentsActivity
                || context instanceof CommentActivity
                || context instanceof TougaoPreviewActivity
                || context instanceof ArticleForumActivity
                || context instanceof ArticleQuestionAnswersActivity)
                || context instanceof VideoCommentActivity) {
            voiceInputView.setVisibility(View.GONE);
            if (rootView.findViewById(R.id.img_switch_voice) != null)
                ((ImageView) rootView.findViewById(R.id.img_switch_voice))
                        .setImageResource(R.drawable.comment_switch_voice_unselect);
        }
    }

    /**
     * With a custom send button the typed text is kept. The hint is the owner hint on forum and
     * video hosts and the post hint elsewhere; removeImages also clears the thumbnail views and
     * hides the panels.
     */
    public void resetInput(boolean removeImages) {
        if (this.customSendButton == null) {
            editText.setText("");
        }

        editText.setEnabled(true);
        if (context instanceof ArticleForumNewActivity
                || context instanceof ArticleForumActivity
                || context instanceof VideoCommentActivity) {
            editText.setHint(context.getString(R.string.hint_reply_owner));
        } else {
            editText.setHint(context.getString(R.string.hint_reply_post));
        }

        if (removeImages) {
            imageHolder.removeAllViews();
            hidePanel();
        }
    }

    public void clearImages() {
        imageHolder.removeAllViews();
    }

    /**
     * Extends the base hide with the more-input panel and its album icon.
     */
    @Override
    protected void hideInputPanel() {
        super.hideInputPanel();
        moreInputPanel.setVisibility(View.GONE);
        if (rootView.findViewById(R.id.ico_comment_album) != null)
            ((ImageView) rootView.findViewById(R.id.ico_comment_album))
                    .setImageResource(R.drawable.comment_switch_album_unselect);

    }

    /**
     * A non-blank hint replaces the hint, empties the text and puts the caret at 0. restoreDraft
     * then runs for any hint, so a saved draft for the current ids fills the text again.
     */
    @Override
    public void setReplyHint(String hint) {
        super.setReplyHint(hint);
        if (StringUtils.isNotBlank(hint)) {
            editText.setHint(hint);
            editText.setText("");
            editText.setSelection(0);
        }
        restoreDraft();
    }

    /**
     * 恢复草稿
     */
    public void restoreDraft() {
        // Message-center hosts key drafts by getArticleId and getCommentId; all other hosts key
        // them by the articleId and itemId fields.
        if (context instanceof VipMessageCenterActivity) {
            cachedDraft = draftStore.findDraft(userId, type,
                    getArticleId(), getCommentId());
        } else {
            cachedDraft = draftStore.findDraft(userId, type,
                    articleId, itemId);
        }
        // Nothing happens when no draft is found or its timestamp is blank.
        if (cachedDraft != null && StringUtils.isNotBlank(cachedDraft.getTimeStamp())) {
            long current = System.currentTimeMillis();
            // Any exception in this block, such as a timestamp that parseLong cannot read, is
            // caught and ignored, leaving the input as it stood.
            try {
                // drafts older than two days are discarded
                if (current < (Long.parseLong(cachedDraft.getTimeStamp()) + 24 * 60 * 60 * 1000 * 2)) {
                    String commentText = cachedDraft.getCommentText();
                    if (StringUtils.isNotBlank(commentText)) {
                        editText.setText(commentText, cachedDraft.getAtUsers());
                        editText.setSelection(commentText.length());
                        // Only drafts of the article itself, with comment id "0", are passed on to
                        // the text change listener.
                        if (StringUtils.equals(cachedDraft.getCommentId(), "0") && textChangeListener != null) {
                            textChangeListener.onTextChanged(editText.getText());
                        }
                    } else {
                        // A recent draft whose text is blank empties the input and removes the
                        // stored row.
                        editText.setText("");
                        if (context instanceof VipMessageCenterActivity) {
                            deleteDraft(userId, getArticleId(), getCommentId());
                        } else {
                            deleteDraft(userId, articleId, itemId);
                        }
                    }
                } else {
                    if (context instanceof VipMessageCenterActivity) {
                        deleteDraft(userId, getArticleId(), getCommentId());
                    } else {
                        deleteDraft(userId, articleId, itemId);
                    }
                }


            } catch (Exception e) {

            }
        }
    }

    /**
     * The album icon follows the panel: selected when shown, unselect when hidden.
     */
    public void setPanelVisible(boolean show) {
        if (show) {
            moreInputPanel.setVisibility(View.VISIBLE);
            if (rootView.findViewById(R.id.ico_comment_album) != null)
                ((ImageView) rootView.findViewById(R.id.ico_comment_album))
                        .setImageResource(R.drawable.comment_switch_album_selected);
        } else {
            moreInputPanel.setVisibility(View.GONE);
            if (rootView.findViewById(R.id.ico_comment_album) != null)
                ((ImageView) rootView.findViewById(R.id.ico_comment_album))
                        .setImageResource(R.drawable.comment_switch_album_unselect);
        }
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    /**
     * 保存草稿
     */
    public void saveDraft(Comment commentDraft) {
        Comment saveDraft = draftStore.findDraft(commentDraft.getUserId(), commentDraft.getType(), commentDraft.getArticleId(), commentDraft.getCommentId());
        if (saveDraft != null) {
            if (!StringUtils.equals(saveDraft.getCommentText(), commentDraft.getCommentText())) {
                draftStore.updateDraft(commentDraft);
            }
        } else {
            draftStore.insertDraft(commentDraft);
        }

    }

    /**
     * 删除Draft
     */
    public void deleteDraft(String userId, String articleId, String itemId) {
        // The lookup uses the type "article" whatever this holder's type is, and the delete call
        // takes no type.
        Comment deleteDraft = draftStore.findDraft(userId, "article", articleId, itemId);
        if (deleteDraft != null) {
            draftStore.deleteDraft(userId, articleId, itemId);
        }
    }

    public void setTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /**
     * restoreDraft calls this with the restored text of an article-level draft.
     */
    public interface TextChangeListener {
        void onTextChanged(CharSequence charSequence);
    }

}
