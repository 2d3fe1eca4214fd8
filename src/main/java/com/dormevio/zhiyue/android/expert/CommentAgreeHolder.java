/*
 * Binds a feed row for a like on a comment. The base binding runs first, then the content becomes
 * one formatted sentence that names the comment's author and quotes the comment, with the name and
 * the quoted part colored separately. The time view shows the agree time, or is hidden when the
 * item has no agree record.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class CommentAgreeHolder extends CommentItemHolder {
    public CommentAgreeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindClip(Context cx, MixFeedItemBvo m, User user) {
        super.bindClip(cx, m, user);
        CommentBvo comment = m.getComment();
        // A null or deleted comment gives a fixed placeholder. Otherwise the text is quoted when
        // it is not blank, and the image and voice texts are appended, so a blank text with no
        // media gives an empty origin.
        String origin = (comment == null || comment.isDeleted()) ? "(原回复已删除)" : (StringUtils.isNotBlank(comment.getText()) ? "\"" + comment.getText() + "\"" : "") + buildImagesText(comment) + buildVoiceText(comment);
        // A null comment or a blank name gives an empty name, which keeps the span offsets below
        // valid.
        String name = comment != null && StringUtils.isNotBlank(comment.getName()) ? comment.getName() : "";
        String content = String.format("赞了 %1$s 的评论 %2$s", name, origin);
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        // Offsets depend on the format text. "赞了 " is 3 chars and " 的评论 " is 5, so a 2-char name
        // gets span 3..6 and the origin starts at 10.
        sb.setSpan(new ForegroundColorSpan(cx.getResources().getColor(R.color.iOS7_d__district)), 3, name.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span runs to the end of the content. An empty origin makes start and end both
        // name.length() + 8, a zero-length span.
        sb.setSpan(new ForegroundColorSpan(cx.getResources().getColor(R.color.iOS7_b__district)), name.length() + 8, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.commentContent.setText(sb);
        MixFeedItemBvo.Agree agree = m.getAgree();
        // Visibility is set on both paths, so a row bound earlier without an agree record shows
        // its time again.
        if (agree != null) {
            this.createTimeView.setText(DateUtils.formatTime(agree.getCreateTime()));
            this.createTimeView.setVisibility(View.VISIBLE);
            return;
        }
        this.createTimeView.setVisibility(View.GONE);
    }
}
