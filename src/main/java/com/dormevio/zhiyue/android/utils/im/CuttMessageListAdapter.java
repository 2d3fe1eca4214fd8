/*
 * Lets the IM kit build each row first. When that row is itself a TextView and its message is one
 * of the app's content-carrying types, the message's content replaces the kit's text.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.MessageContent;

/**
 * The conversation rows of the app's chat screen: the app's own messages show their text content,
 * the others what the IM kit shows for them.
 */
public class CuttMessageListAdapter extends MessageListAdapter {

    public CuttMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Calling super first keeps the kit's own layout and its reuse of convertView unchanged.
        View row = super.getView(position, convertView, parent);
        MessageContent content = getItem(position).getContent();
        if (row instanceof TextView && content instanceof ContentExtraMessage) {
            String text = ((ContentExtraMessage) content).getContent();
            ((TextView) row).setText(text == null ? "" : text);
        } else if (row instanceof TextView && content instanceof Customize3Message) {
            String text = ((Customize3Message) content).getContent();
            ((TextView) row).setText(text == null ? "" : text);
        }
        return row;
    }
}
