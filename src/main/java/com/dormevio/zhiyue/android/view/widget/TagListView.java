/*
 * Builds a scrollable row of tag labels from the column's list and passes a tapped tag to the
 * listener. The view is built lazily on the first getView and cached, so later calls return the
 * same view and ignore any later changes to the list. Each label's click listener keeps the owner
 * and its tag and reads the owner's listener at click time.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

/**
 * A column's tags in one scrolling row above its feed; a tapped tag goes to the listener. The row
 * is made on the first getView, with the application's context.
 */
public class TagListView {

    /** Hears a tap on a tag. */
    public interface TagSelectListener {
        void onTagClick(ClipMeta.Tag tag);
    }

    final List<ClipMeta.Tag> tags;
    final TagSelectListener listener;
    /**
     * Null until the first getView builds it, then reused.
     */
    private View view;

    public TagListView(List<ClipMeta.Tag> tags, TagSelectListener listener) {
        this.tags = tags;
        this.listener = listener;
    }

    public View getView() {
        if (view == null) {
            // The application context is used to build the row, not any activity's.
            view = build(ZhiyueApplication.getInstance());
        }
        return view;
    }

    View build(Context context) {
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The base padding is 8 dp; each tag uses it at the sides and half of it above and below.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        // A null list gives an empty row, not an error.
        if (tags != null) {
            for (ClipMeta.Tag tag : tags) {
                TextView text = new TextView(context);
                text.setText(tag.getName());
                text.setPadding(pad, pad / 2, pad, pad / 2);
                // Each label gets its own listener object bound to its tag.
                text.setOnClickListener(new TagViewClickListener(this, tag));
                row.addView(text);
            }
        }
        scroll.addView(row);
        return scroll;
    }

    /** A tap on one tag of the row. */
    static class TagViewClickListener implements View.OnClickListener {
        final TagListView owner;
        final ClipMeta.Tag tag;

        TagViewClickListener(TagListView owner, ClipMeta.Tag tag) {
            this.owner = owner;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // A null listener makes a tap do nothing.
            if (owner.listener != null) {
                owner.listener.onTagClick(tag);
            }
        }
    }
}
