package com.dormevio.zhiyue.android.view.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/**
 * A mention in a text view: drawn in the mention colour without underline; a tap opens the user's
 * profile and keeps the tap from reaching the view's own click listener.
 */
class MentionClickSpan extends ClickableSpan {
    final MentionTextView textView;
    final String userId;

    MentionClickSpan(MentionTextView textView, String userId) {
        this.textView = textView;
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        textView.clickConsumed = true;
        OtherUserInfoIntents.startOtherUserInfoQuick(widget.getContext(), userId, false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textView.mentionColor);
        ds.setUnderlineText(false);
    }
}
