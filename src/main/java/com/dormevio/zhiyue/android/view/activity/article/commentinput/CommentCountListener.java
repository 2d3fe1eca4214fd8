/*
 * Keeps the image-count badge of a comment input in step with the picker. A positive count shows
 * the number; zero hides the badge, closes the more-input panel and resets the album icon.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ImageListBase;

class CommentCountListener implements ImageListBase.ImageCountListener {
    final ArticleCommentSender controller;
    final CommentViewHolder panel;

    CommentCountListener(ArticleCommentSender controller, CommentViewHolder panel) {
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public void onImageCountChanged(int oldCount, int newCount) {
        // Example: going from 2 to 0 images hides the badge and the panel; going from 0 to 3 shows
        // "3". A negative count would take the zero branch.
        if (newCount > 0) {
            panel.cueNumberButton.setText("" + newCount);
            panel.cueNumberButton.setVisibility(View.VISIBLE);
        } else {
            panel.cueNumberButton.setVisibility(View.GONE);
            panel.moreInputPanel.setVisibility(View.GONE);
            if (panel.rootView.findViewById(R.id.ico_comment_album) != null)
                ((ImageView) panel.rootView.findViewById(R.id.ico_comment_album))
                        .setImageResource(R.drawable.comment_switch_album_unselect);
        }
    }
}
