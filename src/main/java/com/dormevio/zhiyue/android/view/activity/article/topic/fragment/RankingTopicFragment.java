/*
 * Fills the topic list of one clip. onCreateList reads the clip id, wires the followed-topics
 * title to RankingAttentionClickListener and builds the paged adapter with its binder and
 * callback. reload fetches pages through RankingQueryTask.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * All topics of a clip, page by page, with the count of the user's followed topics as a title
 * that opens the followed-topics screen.
 */
public class RankingTopicFragment extends TopicListFragment {
    /**
     * Key under which newInstance stores the clip id that onCreateList reads back.
     */
    static final String EXTRA_CLIP_ID = "clip_id";

    String clipId;
    TextView followedTitle;
    RankingTopicAdapter pagedAdapter;

    public static RankingTopicFragment newInstance(String clipId) {
        return withArgument(new RankingTopicFragment(), EXTRA_CLIP_ID, clipId);
    }

    @Override
    void onCreateList(View root) {
        clipId = argument(EXTRA_CLIP_ID);
        followedTitle = (TextView) root.findViewById(R.id.posting_topic_followed_title);
        followedTitle.setOnClickListener(new RankingAttentionClickListener(this));
        // The adapter is built at once, with no login check, unlike the followed-topics list.
        pagedAdapter = new RankingTopicAdapter(this, activity, R.layout.item_fragment_attention, listView, null,
                new RankingTopicBinder(this), new RankingAdapterCallback(this));
    }

    /** Loads the first page again (refresh) or the next one from the current offset. */
    void reload(boolean refresh) {
        if (refresh) {
            // Refresh starts the offset again at zero; the same flag is handed to
            // RankingQueryCallback.
            offset = 0;
        }
        new RankingQueryTask(this).setCallback(new RankingQueryCallback(this, refresh)).execute();
    }

    class RankingTopicHolder extends TopicHolder {
    }
}
