package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：the signed-in user's conversations from the IM kit; a tap opens the chat. Somebody
 * not signed in signs in first. When the IM service can't be reached the screen says so.
 */
public class VipMessageCenterActivity extends FrameActivity implements AdapterView.OnItemClickListener {

    static final int REQUEST_LOGIN = 0x3151;

    final List<Conversation> conversations = new ArrayList<Conversation>();
    ArrayAdapter<String> adapter;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipMessageCenterActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_message_center_activity);
        initHeader(R.string.accounts_message_title, 0);
        ListView list = (ListView) findViewById(R.id.accounts_message_list);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.accounts_message_empty));
        list.setOnItemClickListener(this);
        if (getZhiyueModel().isUserAnonymous()) {
            if (savedInstanceState == null) {
                VipLoginActivity.startForResult(getActivity(), REQUEST_LOGIN);
            }
            return;
        }
        loadConversations();
    }

    final void loadConversations() {
        ((TextView) findViewById(R.id.accounts_message_empty)).setText(R.string.accounts_message_loading);
        RongIM.getInstance().getConversationList(new ConversationsCallback(this));
    }

    final void onConversations(List<Conversation> result) {
        conversations.clear();
        adapter.clear();
        if (result != null) {
            for (Conversation conversation : result) {
                conversations.add(conversation);
                adapter.add(getString(R.string.accounts_chat_title) + " " + conversation.getTargetId());
            }
        }
        ((TextView) findViewById(R.id.accounts_message_empty)).setText(R.string.accounts_message_empty);
    }

    final void onConversationsFailed(String reason) {
        ((TextView) findViewById(R.id.accounts_message_empty))
                .setText(getString(R.string.accounts_message_unreachable) + "（" + reason + "）");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = conversations.get(position);
        ChattingActivity.startPrivateChatting(getActivity(), conversation.getTargetId(), adapter.getItem(position), "", "0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (getZhiyueModel().isUserAnonymous()) {
                finish();
            } else {
                loadConversations();
            }
        }
    }
}
