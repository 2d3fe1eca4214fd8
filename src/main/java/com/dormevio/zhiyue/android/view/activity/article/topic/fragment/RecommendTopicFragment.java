/*
 * Builds the recommended list from the clip id argument. The adapter is made in onCreateList with
 * TopicRefreshCallback, and updateListState checks the adapter to decide whether to start over
 * before it runs TopicListLoader.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicEmptyState;

/**
 * Recommended topics of a clip, page by page. The adapter asks for pages through
 * TopicRefreshCallback; each answer is appended by TopicAttentionLoadCallback.
 */
public class RecommendTopicFragment extends TopicListFragment {
    /**
     * Same key string as RankingTopicFragment; each fragment has its own arguments, so the two do
     * not clash.
     */
    static final String EXTRA_CLIP_ID = "clip_id";

    String clipId;
    TopicListAdapter adapter;
    /** The error footer, under the name that TopicAttentionLoadCallback reads. */
    TopicEmptyState errorViewProvider;

    public static RecommendTopicFragment newInstance(String clipId) {
        return withArgument(new RecommendTopicFragment(), EXTRA_CLIP_ID, clipId);
    }

    @Override
    void onCreateList(View root) {
        clipId = argument(EXTRA_CLIP_ID);
        root.findViewById(R.id.posting_topic_followed_title).setVisibility(View.GONE);
        // The inherited errorHolder reference is copied once; if errorHolder is replaced later,
        // this field keeps the old one.
        errorViewProvider = errorHolder;
        adapter = new TopicListAdapter(this, activity, R.layout.item_fragment_attention, listView, null,
                new RecommendTopicBinder(this), new TopicRefreshCallback(this));
    }

    /**
     * Asks for the page the list wants: the first one when nothing is loaded yet or the list is
     * pulled down (the offset starts again), the next one from the current offset otherwise.
     */
    void updateListState() {
        // Example: a pull-down or a list with no items sets offset to 0 and clears the data before
        // loading, while a list of 20 items that is not refreshing keeps its offset.
        if (adapter.isRefreshing() || adapter.getData().isEmpty()) {
            offset = 0;
            adapter.clear();
        }
        // A new loader is made on every call; its answer goes to TopicAttentionLoadCallback.
        new TopicListLoader(this).setCallback(new TopicAttentionLoadCallback(this)).execute();
    }

    class RecommendTopicHolder extends TopicHolder {
    }
}
