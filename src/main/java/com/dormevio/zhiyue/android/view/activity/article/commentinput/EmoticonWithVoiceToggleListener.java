/*
 * Emoticon button handler for the hosts that CommentViewHolder lists as special. It works like the
 * plain toggle, but opening the emoticons also closes voice input, so at most one of emoticon,
 * more-input and voice stays open.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EmoticonWithVoiceToggleListener implements View.OnClickListener {

    final CommentViewHolder panel;
    /**
     * Icons are looked up in this root view; an icon missing from the layout is skipped.
     */
    final View view;

    EmoticonWithVoiceToggleListener(CommentViewHolder panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The NBS trace enter and exit calls must stay paired around the handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opening shows the emoticons, then closes the more-input panel, the keyboard and voice
        // input, setting the emoji icon selected and the album and voice icons unselect. A second
        // tap only hides the emoticons.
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
            panel.voiceInputView.setVisibility(View.GONE);
            if (view.findViewById(R.id.img_switch_voice) != null)
                ((ImageView) view.findViewById(R.id.img_switch_voice))
                        .setImageResource(R.drawable.comment_switch_voice_unselect);
        } else {
            panel.emoticonPanel.setVisibility(View.GONE);
            if (view.findViewById(R.id.ico_comment_emoji) != null)
                ((ImageView) view.findViewById(R.id.ico_comment_emoji))
                        .setImageResource(R.drawable.comment_switch_emoji_unselect);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
