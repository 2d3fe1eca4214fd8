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
 * All topics of a clip, page by page, with the count of the user's followed topics as a title
 * that opens the followed-topics screen.
 */
public class RankingTopicFragment extends Fragment {
    static final String EXTRA_CLIP_ID = "clip_id";

    Activity activity;
    ZhiyueModel zhiyueModel;
    String clipId;
    int offset;
    int size = 20;
    LoadMoreListView listView;
    TextView followedTitle;
    RankingTopicAdapter pagedAdapter;
    TopicEmptyState errorHolder;

    public static RankingTopicFragment newInstance(String clipId) {
        RankingTopicFragment fragment = new RankingTopicFragment();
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
        listView = (LoadMoreListView) root.findViewById(R.id.posting_topic_list);
        followedTitle = (TextView) root.findViewById(R.id.posting_topic_followed_title);
        followedTitle.setOnClickListener(new RankingAttentionClickListener(this));
        errorHolder = new TopicEmptyState(activity);
        pagedAdapter = new RankingTopicAdapter(this, activity, R.layout.item_fragment_attention, listView, null,
                new RankingTopicBinder(this), new RankingAdapterCallback(this));
        return root;
    }

    /** Loads the first page again (refresh) or the next one from the current offset. */
    void reload(boolean refresh) {
        if (refresh) {
            offset = 0;
        }
        new RankingQueryTask(this).setCallback(new RankingQueryCallback(this, refresh)).execute();
    }

    class RankingTopicHolder extends BaseCommentAdapter.ItemViewHolder {
        RoundImageView portrait;
        TextView title;
        TextView desc;
        TextView joinCount;
        TextView dynamicCount;
    }
}
