/*
 * Fetches the columns a post can go to through the app model and shows them as plain text rows.
 * The view keeps its own copy of the list, so getData reports what is on screen. ClipMetaCallback
 * connects load to setData; calling setData directly skips the request.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns a post can go to, one name a row, as the server lists them (load asks, and the
 * answer reaches setData through ClipMetaCallback).
 */
public class ClipMetaView extends LinearLayout {

    private final List<ClipMetaResultData> clips = new ArrayList<ClipMetaResultData>();

    public ClipMetaView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ClipMetaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void load() {
        ZhiyueApplication.getInstance().getZhiyueModel().articleClip(getContext(), new ClipMetaCallback(this));
    }

    /** Shows the columns; null shows none. */
    public void setData(List<ClipMetaResultData> data) {
        // Both the list and the rows are cleared before the null check, so null leaves the view
        // empty instead of showing older data.
        clips.clear();
        removeAllViews();
        if (data == null) {
            return;
        }
        clips.addAll(data);
        for (ClipMetaResultData clip : data) {
            TextView row = new TextView(getContext());
            row.setText(clip.getName());
            addView(row);
        }
    }

    public List<ClipMetaResultData> getData() {
        // A fresh list is returned on each call, so callers cannot change the kept columns through
        // it.
        return new ArrayList<ClipMetaResultData>(clips);
    }
}
