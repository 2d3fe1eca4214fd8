/*
 * Adapts a tabloid article's hot comment list for a ListView, one text row per comment. The list
 * is kept by reference, not copied, so changes to it show on the next redraw.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;

import java.util.List;

/**
 * The hot comments under one tabloid article, each as "name：text  n赞". likeTotal is the likes of
 * the comments shown together; position is the article's row in the list.
 */
class HotCommentAdapter extends BaseAdapter {
    final Activity activity;
    final List<CommentBvo> comments;
    final String tabloidItemId;
    final int likeTotal;
    final int position;

    HotCommentAdapter(Activity activity, List<CommentBvo> comments, String tabloidItemId, int likeTotal, int position) {
        this.activity = activity;
        this.comments = comments;
        this.tabloidItemId = tabloidItemId;
        this.likeTotal = likeTotal;
        this.position = position;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Reuses a recycled row, or inflates one against the parent without attaching it.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.posting_item_tabloid_hot_comment, parent, false);
        CommentBvo comment = comments.get(i);
        // A null text prints as empty, and the like suffix appears only above zero: name "A", text
        // "hi" and 3 likes give "A：hi  3赞", while 0 likes give "A：hi".
        String text = comment.getText() == null ? "" : comment.getText();
        String likes = comment.getLikes() > 0 ? "  " + comment.getLikes() + "赞" : "";
        ((TextView) row.findViewById(R.id.posting_hot_comment_text)).setText(comment.getName() + "：" + text + likes);
        return row;
    }
}
