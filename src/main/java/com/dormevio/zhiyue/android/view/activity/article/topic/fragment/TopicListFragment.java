/*
 * Builds the shared shell of the topic list fragments. A subclass is made through withArgument,
 * which stores a single string argument that argument reads back later. onCreateView fills the
 * activity, model, list and error-state fields in order and only then calls onCreateList, so a
 * subclass can use all of them when it binds its adapter. offset and size hold the paging state
 * the subclasses share.
 */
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
 * What the topic list fragments share: one argument, the list layout (a paged list of topic rows
 * with an error footer) and the paging state. A subclass binds its own adapter in onCreateList.
 */
abstract class TopicListFragment extends Fragment {

    Activity activity;
    ZhiyueModel zhiyueModel;
    /**
     * Starts at 0 by the field default; nothing in this class moves it.
     */
    int offset;
    /**
     * The page length, 20 rows, unless a subclass changes it.
     */
    int size = 20;
    LoadMoreListView listView;
    TopicEmptyState errorHolder;

    /**
     * Replaces any earlier arguments with a new Bundle holding only this key. It returns the same
     * fragment with its own subclass type, so a factory can return it directly. Android rejects
     * setArguments once the fragment's state is saved, so call this before the fragment is added.
     */
    static <T extends TopicListFragment> T withArgument(T fragment, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        fragment.setArguments(args);
        return fragment;
    }

    String argument(String key) {
        // Null when no arguments were set or the key is absent.
        return getArguments() != null ? getArguments().getString(key) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity and zhiyueModel are set only here, so they are null until the view is created.
        activity = getActivity();
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        View root = inflater.inflate(R.layout.posting_fragment_topic_list, container, false);
        listView = (LoadMoreListView) root.findViewById(R.id.posting_topic_list);
        errorHolder = new TopicEmptyState(activity);
        // Runs last, after listView and errorHolder exist, so a subclass can use both.
        onCreateList(root);
        return root;
    }

    /** Binds the list (and the title above it) of the layout just inflated. */
    abstract void onCreateList(View root);

    /** The views of one topic row (item_fragment_attention). */
    static class TopicHolder extends BaseCommentAdapter.ItemViewHolder {
        RoundImageView portrait;
        TextView title;
        TextView desc;
        TextView joinCount;
        TextView dynamicCount;
    }
}
