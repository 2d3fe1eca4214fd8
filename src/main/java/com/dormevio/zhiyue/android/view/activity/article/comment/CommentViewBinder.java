/*
 * Fills one nested comment row from a CommentBvo, using the view holder stored in the row view's
 * tag. Thanks items show the thanks layout and get no click listener. Help and normal items show
 * the help layout, limit the name's width against the quoted name, and get a
 * CommentItemClickListener. Any other type hides both layouts.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

import java.util.List;

class CommentViewBinder extends ItemBinder<CommentBvo> {
    final CommentAdapter.CommentAdapterOwner holder;
    final List              comments;

    CommentViewBinder(CommentAdapter.CommentAdapterOwner holder, List comments) {
        super();
        this.holder = holder;
        this.comments = comments;
    }

    @Override
    public void bind(View view, CommentBvo data) {
        if (data == null)
            return;
        CommentAdapter.CommentViewHolder H = (CommentAdapter.CommentViewHolder) view.getTag();
        if (data.getHelperType() == CommentBvo.HELPER_TYPE_USED_THANKS) {
            H.usedThanksLayout.setVisibility(View.VISIBLE);
            H.helpLayout.setVisibility(View.GONE);
            H.thanksMessage.setText(data.getMessage());
            H.thanksTime.setText(DateUtils.formatTime(data.getCreateTime()));
            H.thanksDivider.setVisibility(View.GONE);
            ImageLoader.getInstance().display(data.getImage(), H.thanksImage, ImageLoader.getDisplayOptions());
            // Clears a listener left from an earlier bind of this view as a comment row, so
            // tapping a thanks row opens no menu.
            view.setOnClickListener(null);
        } else if (data.getHelperType() == CommentBvo.HELPER_TYPE_HELP_COMMENT
                || data.getHelperType() == CommentBvo.HELPER_TYPE_NORMAL) {
            H.usedThanksLayout.setVisibility(View.GONE);
            H.helpLayout.setVisibility(View.VISIBLE);
            if (data.getQuote() != null) {
                H.quoteView.setText(data.getQuote().getName());
            } else {
                H.quoteView.setText("");
            }

            // maxNameWidth is a static on CommentAdapter. It is computed on the first bind that
            // finds it 0 and then shared by every row.
            if (0 == CommentAdapter.maxNameWidth) {
                View padding = view.findViewById(R.id.tv_haslci_padding);
                // measure(0, 0) passes an unspecified spec, so the padding view reports its
                // natural width.
                padding.measure(0, 0);
                int padWidth = padding.getMeasuredWidth();
                // The int cast applies to the whole float sum before the integer halving. For
                // example, width 1080, density 3 and padding 30 give (1080 - 327 - 30 + 1) / 2 =
                // 362.
                CommentAdapter.maxNameWidth = (int)
                        (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels
                                - ZhiyueApplication.getInstance().getDisplayMetrics().density * 109.0F
                                - padWidth
                                + 1.0F) / 2;
            }

            H.nameView.setText(""); // 先置空
            H.quoteView.measure(0, 0);
            int withQuoteWidth = H.quoteView.getMeasuredWidth();
            // With maxNameWidth 362, a quote 400 wide caps the name at 362. A quote 100 wide lets
            // the name take 724 - 100 = 624.
            if (withQuoteWidth >= CommentAdapter.maxNameWidth) { // 引用名过宽时，名字只占一半宽度
                H.nameView.setMaxWidth(CommentAdapter.maxNameWidth);
            } else { // 否则名字使用引用名剩下的宽度
                H.nameView.setMaxWidth((CommentAdapter.maxNameWidth * 2) - withQuoteWidth);
            }
            H.nameView.setText(data.getName());

            H.contentView.setText(data.getText(), data.getAtUsers());
            ImageLoader.getInstance().display(data.getImage(), H.userImage, ImageLoader.getDisplayOptions());
            view.setOnClickListener(new CommentItemClickListener(this, data));
        } else { // 其他类型的评论不展示
            H.usedThanksLayout.setVisibility(View.GONE);
            H.helpLayout.setVisibility(View.GONE);
        }
    }
}
