/*
 * Builds the followed-topics list on TopicListFragment. onCreateList reads the user id argument
 * and either shows a login prompt or creates the paged adapter. reload fetches pages, resetting
 * the shared offset on refresh and handing the answer to AttentionQueryCallback. onActivityResult
 * swaps the prompt for the list once a login succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The topics a user follows (the signed-in user when no user id is given). An anonymous user
 * sees a prompt whose button opens the login screen; a successful login loads the list.
 */
public class AttentionTopicFragment extends TopicListFragment {
    /**
     * Argument key for the user id; newInstance stores the id under it and onCreateList reads it
     * back.
     */
    public static final String EXTRA_USER_ID = "user_id";
    /**
     * Request code checked in onActivityResult; a login result under any other code is ignored.
     */
    static final int REQUEST_LOGIN = 200;

    String userId;
    View emptyView;
    TextView emptyText;
    TextView emptyHint;
    AttentionTopicAdapter pagedAdapter;

    public static AttentionTopicFragment newInstance(String userId) {
        return withArgument(new AttentionTopicFragment(), EXTRA_USER_ID, userId);
    }

    @Override
    void onCreateList(View root) {
        userId = argument(EXTRA_USER_ID);
        // The shared layout carries the followed-topics title that RankingTopicFragment uses; it
        // is hidden here.
        root.findViewById(R.id.posting_topic_followed_title).setVisibility(View.GONE);
        emptyView = root.findViewById(R.id.posting_topic_empty);
        emptyText = (TextView) root.findViewById(R.id.posting_topic_empty_text);
        emptyHint = (TextView) root.findViewById(R.id.posting_topic_empty_hint);
        // The prompt shows only when no user id was given and the user is anonymous; an explicit
        // id loads that user's list even for an anonymous viewer.
        if (StringUtils.isBlank(userId) && zhiyueModel.isUserAnonymous()) {
            showLoginPrompt();
        } else {
            createAdapter();
        }
    }

    private void showLoginPrompt() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText("登录后查看关注的话题");
        emptyHint.setVisibility(View.VISIBLE);
        emptyHint.setOnClickListener(new AttentionLoginClickListener(this));
    }

    private void createAdapter() {
        // A blank id is replaced with the signed-in user's id; once set, userId is never refreshed
        // by this class.
        if (StringUtils.isBlank(userId)) {
            userId = zhiyueModel.getUserId();
        }
        pagedAdapter = new AttentionTopicAdapter(this, activity, R.layout.item_fragment_attention, listView, null,
                new AttentionTopicBinder(this), new AttentionAdapterCallback(this));
    }

    /** Loads the first page again (refresh) or the next one from the current offset. */
    void reload(boolean refresh) {
        if (refresh) {
            offset = 0;
        }
        // The refresh flag goes to the callback, where the page is applied; every call starts a
        // new task.
        new AttentionQueryTask(this).setCallback(new AttentionQueryCallback(this, refresh)).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: this request code, the logged-in result and a model that is no
        // longer anonymous; a cancelled login leaves the prompt showing.
        if (requestCode == REQUEST_LOGIN && resultCode == VipLoginActivity.RESULT_LOGGED_IN && !zhiyueModel.isUserAnonymous()) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // With no adapter yet, the first one is built now; an existing one is set refreshing
            // instead of being rebuilt.
            if (pagedAdapter == null) {
                createAdapter();
            } else {
                pagedAdapter.setRefreshing();
            }
        }
    }

    class AttentionTopicHolder extends TopicHolder {
    }
}
