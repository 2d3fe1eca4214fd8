// Stand-in for the IM kit's conversation screen (io.rong.imkit.fragment): no IM server is reached
// here, so the fragment shows the (empty) message list of the adapter from onResolveAdapter and a
// line saying that chat is not connected; the input handlers have nothing to send to.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.widget.adapter.MessageListAdapter;

import java.util.List;

public class ConversationFragment extends Fragment {

    private MessageListAdapter adapter;

    /**
     * Unlike the kit's fragment, no input bar or extension panel is built here, so nothing in this
     * view ever calls the toggle handlers below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView status = new TextView(context);
        status.setText("聊天服务未连接");
        root.addView(status);
        ListView list = new ListView(context);
        adapter = onResolveAdapter(context);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    public void onSendToggleClick(View v, String text) {
    }

    public void onEmoticonToggleClick(View v, ViewGroup extLayout) {
    }

    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    public void onSwitchToggleClick(View v, ViewGroup extLayout) {
    }

    public void onImageResult(List<Uri> selectedImages, boolean origin) {
    }
}
