package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.app.Activity;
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
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

/**
 * Recommended topics of a clip, page by page. The adapter asks for pages through
 * TopicRefreshCallback; each answer is appended by TopicAttentionLoadCallback.
 */
public class RecommendTopicFragment extends Fragment {
    static final String EXTRA_CLIP_ID = "clip_id";

    Activity activity;
    ZhiyueModel zhiyueModel;
    String clipId;
    int offset;
    int size = 20;
    LoadMoreListView listView;
    TopicListAdapter adapter;
    TopicEmptyState errorViewProvider;

    public static RecommendTopicFragment newInstance(String clipId) {
        RecommendTopicFragment fragment = new RecommendTopicFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_CLIP_ID, clipId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        clipId = getArguments() != null ? getArguments().getString(EXTRA_CLIP_ID) : null;
        View root = inflater.inflate(R.layout.posting_fragment_topic_list, container, false);
        root.findViewById(R.id.posting_topic_followed_title).setVisibility(View.GONE);
        listView = (LoadMoreListView) root.findViewById(R.id.posting_topic_list);
        errorViewProvider = new TopicEmptyState(activity);
        adapter = new TopicListAdapter(this, activity, R.layout.item_fragment_attention, listView, null,
                new RecommendTopicBinder(this), new TopicRefreshCallback(this));
        return root;
    }

    /**
     * Asks for the page the list wants: the first one when nothing is loaded yet or the list is
     * pulled down (the offset starts again), the next one from the current offset otherwise.
     */
    void updateListState() {
        if (adapter.isRefreshing() || adapter.getData().isEmpty()) {
            offset = 0;
            adapter.clear();
        }
        new TopicListLoader(this).setCallback(new TopicAttentionLoadCallback(this)).execute();
    }

    class RecommendTopicHolder extends BaseCommentAdapter.ItemViewHolder {
        RoundImageView portrait;
        TextView title;
        TextView desc;
        TextView joinCount;
        TextView dynamicCount;
    }
}
