/*
 * Message list that merges two sources into one ArrayAdapter of strings: group messages loaded on
 * a background thread and the IM kit's conversation list. Each source is kept in its own list, and
 * showItems rebuilds every row from both, messages first. Each completion calls showItems, so the
 * rows are right whichever source finishes first. Taps are mapped back by position: positions
 * below the message count are messages, the rest index into conversations. Anonymous users are
 * sent to sign in, and nothing loads until they come back signed in.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.api.provider.MessageProvider2;
import com.dormevio.zhiyue.android.model.meta.message.Messages;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.DiscoverDiscoverActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivity;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：the server's group messages (群发通知) to the signed-in user, whose tap opens the message's
 * items (MsgListActivity), then the user's conversations from the IM kit; a tap opens the chat.
 * Somebody not signed in signs in first. When the IM service can't be reached the screen says so.
 * Above the list: new friends (who followed me; a dot while some are new) and discover (groups and
 * their members).
 */
public class VipMessageCenterActivity extends FrameActivity implements AdapterView.OnItemClickListener {

    static final int REQUEST_LOGIN = 0x3151;

    /**
     * These lists must match the adapter's rows for onItemClick to map positions; messages is
     * refilled only inside runOnUiThread.
     */
    final List<MpMessageBvo> messages = new ArrayList<MpMessageBvo>();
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
        // The adapter starts empty, so the empty view shows until rows arrive.
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setEmptyView(findViewById(R.id.accounts_message_empty));
        list.setOnItemClickListener(this);
        findViewById(R.id.accounts_message_new_friends).setOnClickListener(v -> {
            ClipActionHelper.markNewFriendsRead(getActivity());
            NewFriendsActivity.start(getActivity());
        });
        findViewById(R.id.accounts_message_discover).setOnClickListener(v -> DiscoverDiscoverActivity.start(getActivity()));
        // As in the account hub, sign-in is launched only on a fresh start, and onActivityResult
        // either loads the lists or finishes.
        if (getZhiyueModel().isUserAnonymous()) {
            if (savedInstanceState == null) {
                VipLoginActivity.startForResult(getActivity(), REQUEST_LOGIN);
            }
            return;
        }
        loadConversations();
    }

    final void loadMessages() {
        final String userId = getZhiyueModel().getUserId();
        final MessageProvider2 provider = new MessageProvider2(getZhiyueModel().getSystemManagers(), getZhiyueModel().getApi());
        // The request runs off the UI thread; any failure is only logged, and the list keeps its
        // current rows.
        new Thread(() -> {
            try {
                Messages result = provider.getMessages(CachedProvider.LoadMode.REMOTE_FIRST, userId, "group", null, null);
                runOnUiThread(() -> {
                    messages.clear();
                    // A null result or item list clears the messages rather than keeping old ones.
                    if (result != null && result.getItems() != null) {
                        messages.addAll(result.getItems());
                    }
                    showItems();
                });
            } catch (Exception e) {
                Logger2.error("VipMessageCenterActivity", e);
            }
        }).start();
    }

    final void loadConversations() {
        loadMessages();
        ClipActionHelper.loadNewFriendsDot(getActivity(), (ImageView) findViewById(R.id.accounts_message_new_friends_dot));
        ((TextView) findViewById(R.id.accounts_message_empty)).setText(R.string.accounts_message_loading);
        RongIM.getInstance().getConversationList(new ConversationsCallback(this));
    }

    final void onConversations(List<Conversation> result) {
        conversations.clear();
        if (result != null) {
            conversations.addAll(result);
        }
        showItems();
        ((TextView) findViewById(R.id.accounts_message_empty)).setText(R.string.accounts_message_empty);
    }

    /** The group messages first, then the conversations. */
    final void showItems() {
        // Rebuilt from scratch each time; e.g. 2 messages and 3 conversations give rows 0–1 for
        // the messages and rows 2–4 for the conversations, each labelled with the chat title and
        // target id.
        adapter.clear();
        for (MpMessageBvo message : messages) {
            adapter.add(message.getText());
        }
        for (Conversation conversation : conversations) {
            adapter.add(getString(R.string.accounts_chat_title) + " " + conversation.getTargetId());
        }
    }

    final void onConversationsFailed(String reason) {
        ((TextView) findViewById(R.id.accounts_message_empty))
                .setText(getString(R.string.accounts_message_unreachable) + "（" + reason + "）");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 2 messages, position 3 maps to conversations.get(1), and the row's label is passed
        // on as the chat title.
        if (position < messages.size()) {
            MsgListActivity.start(getActivity(), messages.get(position).getId());
            return;
        }
        Conversation conversation = conversations.get(position - messages.size());
        ChattingActivity.startPrivateChatting(getActivity(), conversation.getTargetId(), adapter.getItem(position), "", "0");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Still anonymous after sign-in closes the screen; otherwise both sources load.
        if (requestCode == REQUEST_LOGIN) {
            if (getZhiyueModel().isUserAnonymous()) {
                finish();
            } else {
                loadConversations();
            }
        }
    }
}
