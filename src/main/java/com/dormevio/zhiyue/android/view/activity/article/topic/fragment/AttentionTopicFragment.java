package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicEmptyState;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * The topics a user follows (the signed-in user when no user id is given). An anonymous user
 * sees a prompt whose button opens the login screen; a successful login loads the list.
 */
public class AttentionTopicFragment extends Fragment {
    public static final String EXTRA_USER_ID = "user_id";
    static final int REQUEST_LOGIN = 200;

    Activity activity;
    ZhiyueModel zhiyueModel;
    String userId;
    int offset;
    int size = 20;
    LoadMoreListView listView;
    View emptyView;
    TextView emptyText;
    TextView emptyHint;
    AttentionTopicAdapter pagedAdapter;
    TopicEmptyState errorHolder;

    public static AttentionTopicFragment newInstance(String userId) {
        AttentionTopicFragment fragment = new AttentionTopicFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userId = getArguments() != null ? getArguments().getString(EXTRA_USER_ID) : null;
        View root = inflater.inflate(R.layout.posting_fragment_topic_list, container, false);
        root.findViewById(R.id.posting_topic_followed_title).setVisibility(View.GONE);
        listView = (LoadMoreListView) root.findViewById(R.id.posting_topic_list);
        emptyView = root.findViewById(R.id.posting_topic_empty);
        emptyText = (TextView) root.findViewById(R.id.posting_topic_empty_text);
        emptyHint = (TextView) root.findViewById(R.id.posting_topic_empty_hint);
        errorHolder = new TopicEmptyState(activity);
        if (StringUtils.isBlank(userId) && zhiyueModel.isUserAnonymous()) {
            showLoginPrompt();
        } else {
            createAdapter();
        }
        return root;
    }

    private void showLoginPrompt() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyText.setText("登录后查看关注的话题");
        emptyHint.setVisibility(View.VISIBLE);
        emptyHint.setOnClickListener(new AttentionLoginClickListener(this));
    }

    private void createAdapter() {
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
        new AttentionQueryTask(this).setCallback(new AttentionQueryCallback(this, refresh)).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && !zhiyueModel.isUserAnonymous()) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            if (pagedAdapter == null) {
                createAdapter();
            } else {
                pagedAdapter.setRefreshing();
            }
        }
    }

    class AttentionTopicHolder extends BaseCommentAdapter.ItemViewHolder {
        RoundImageView portrait;
        TextView title;
        TextView desc;
        TextView joinCount;
        TextView dynamicCount;
    }
}
