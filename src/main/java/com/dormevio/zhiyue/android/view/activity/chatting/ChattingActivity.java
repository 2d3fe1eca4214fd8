/*
 * Hosts the conversation with one target in a CuttConversationFragment. The title extra becomes
 * the header title, falling back to a string resource when it is blank. The fragment is added only
 * on first creation, and it receives every intent extra as its arguments. Those include the
 * target, the title, the item ids, and the group flag when ChattingLauncher set it.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.im.CuttConversationFragment;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * 私聊：the conversation with one user through the IM kit, titled with their name. The article
 * the chat started from (itemId, with its column titleId) goes with the intent.
 */
public class ChattingActivity extends FrameActivity {

    /**
     * These extra keys are shared with ChattingLauncher, which writes the same target and title
     * keys.
     */
    static final String EXTRA_TARGET_ID = "targetId";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ITEM_ID = "itemId";
    static final String EXTRA_TITLE_ID = "titleId";

    /**
     * Unlike ChattingLauncher, this launch carries the article's itemId and titleId and no group
     * flag.
     */
    public static void startPrivateChatting(Activity activity, String userId, String name, String itemId,
            String titleId) {
        Intent intent = new Intent(activity, ChattingActivity.class);
        intent.putExtra(EXTRA_TARGET_ID, userId);
        intent.putExtra(EXTRA_TITLE, name);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_TITLE_ID, titleId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatting_activity);
        initHeader(false);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or blank title falls back to R.string.accounts_chat_title.
        setHeaderTitle(StringUtils.isNotBlank(title) ? title : getString(R.string.accounts_chat_title));
        // After recreation the fragment manager restores the fragment itself. Adding it again
        // would stack a second conversation.
        if (savedInstanceState == null) {
            CuttConversationFragment fragment = new CuttConversationFragment();
            // Passes the whole extras bundle on, so the fragment sees every key set by either
            // launcher.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.accounts_chat_container, fragment).commit();
        }
    }
}
