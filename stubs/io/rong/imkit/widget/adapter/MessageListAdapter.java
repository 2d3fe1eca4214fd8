// Replacement of the IM kit's message list adapter (io.rong.imkit.widget.adapter): the rows of a
// conversation, one per UIMessage.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    protected final Context mContext;
    private final List<UIMessage> messages = new ArrayList<UIMessage>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void add(UIMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
    }

    /**
     * Unlike the kit, a row is not drawn by its message's provider; each row is a bare TextView
     * naming the content class.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        UIMessage m = getItem(position);
        row.setText(m.getContent() == null ? "" : m.getContent().getClass().getSimpleName());
        return row;
    }
}
