/*
 * Click handler for the emoticon button on hosts without the voice toggle: it opens or closes a
 * CommentViewHolder's emoticon panel and keeps the emoji and album icons in step.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmoticonToggleListener implements View.OnClickListener {

    /**
     * panel owns the panels and the edit text; view is the root that is searched for the icons.
     */
    final CommentViewHolder panel;
    final View view;

    EmoticonToggleListener(CommentViewHolder panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The NBS trace enter and exit calls must stay paired around the handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opening closes the more-input panel and puts the keyboard away, so only the emoticons
        // show. Closing just hides the emoticon panel and leaves the keyboard and the more-input
        // panel as they were.
        if (panel.emoticonPanel.getVisibility() == View.GONE) {
            panel.emoticonPanel.setVisibility(View.VISIBLE);
            if (view.findViewById(R.id.ico_comment_emoji) != null)
                ((ImageView) view.findViewById(R.id.ico_comment_emoji))
                        .setImageResource(R.drawable.comment_switch_emoji_selected);
            panel.moreInputPanel.setVisibility(View.GONE);
            if (view.findViewById(R.id.ico_comment_album) != null)
                ((ImageView) view.findViewById(R.id.ico_comment_album))
                        .setImageResource(R.drawable.comment_switch_album_unselect);
            ViewUtils.hideOrToggleSoftInput(panel.editText, panel.context,
                    true);
        } else {
            panel.emoticonPanel.setVisibility(View.GONE);
            if (view.findViewById(R.id.ico_comment_emoji) != null)
                ((ImageView) view.findViewById(R.id.ico_comment_emoji))
                        .setImageResource(R.drawable.comment_switch_emoji_unselect);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
