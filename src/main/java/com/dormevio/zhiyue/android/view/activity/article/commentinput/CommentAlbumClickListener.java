/*
 * Switch listener for the album tab of the comment input. It shows the album panel and marks its
 * icon as selected only when the parent's image picker already holds images. Whether or not that
 * happens, it hides the emoji and voice panels, resets their icons to unselected and calls the
 * soft-input helper on the comment edit box. All the state it touches belongs to the parent sender
 * and the view holder passed in.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.InputSwitchHelper;

class CommentAlbumClickListener implements InputSwitchHelper.OnSwitchListener {

    final ArticleCommentSender parent;
    final CommentViewHolder holder;

    CommentAlbumClickListener(ArticleCommentSender parent, CommentViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onSwitch(View view) {
        // With no picked images the album panel's visibility is left as it was; only the other
        // panels are closed.
        if (parent.imagePicker.getImageInfos().size() > 0) {
            holder.albumPanel.setVisibility(View.VISIBLE);
            // Each icon is looked up by id, and the null check lets a layout without that icon
            // skip the step.
            if (((ImageView) holder.rootView.findViewById(R.id.ico_comment_album)) != null)
                ((ImageView) holder.rootView.findViewById(R.id.ico_comment_album)).setImageResource(R.drawable.comment_switch_album_selected);
        }
        holder.emojiPanel.setVisibility(View.GONE);
        if (((ImageView) holder.rootView.findViewById(R.id.ico_comment_emoji)) != null)
            ((ImageView) holder.rootView.findViewById(R.id.ico_comment_emoji)).setImageResource(R.drawable.comment_switch_emoji_unselect);

        //Voice input panel
        holder.voicePanel.setVisibility(View.GONE);

        if (((ImageView) holder.rootView.findViewById(R.id.img_switch_voice)) != null)
            ((ImageView) holder.rootView.findViewById(R.id.img_switch_voice)).setImageResource(R.drawable.comment_switch_voice_unselect);

        ViewUtils.hideOrToggleSoftInput(holder.commentEdit, parent.activity, true);
    }
}
