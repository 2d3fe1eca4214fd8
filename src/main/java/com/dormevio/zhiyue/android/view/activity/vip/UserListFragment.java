/*
 * Base fragment for a list of user names, built in code as a ListView over a text view that stands
 * in while the list is empty. The user id and type come from the arguments set by withArgs. A
 * subclass starts loading in onListCreated, checks the outcome with loaded, and adds rows with
 * addUser. userIds runs parallel to the adapter's names, so a tapped position finds the user id to
 * open.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * The users (by name) that the server lists for a user and a type: the subclass loads them and
 * adds each one. A tap opens that user's homepage.
 */
public abstract class UserListFragment extends Fragment implements AdapterView.OnItemClickListener {

    static final String ARG_USER_ID = "userId";
    static final String ARG_TYPE = "type";

    protected String userId;
    protected String type;
    /**
     * Parallel to the adapter: the entry at a position is the id of the name shown at that
     * position, kept so by addUser adding to both.
     */
    protected final List<String> userIds = new ArrayList<String>();
    protected ArrayAdapter<String> adapter;
    protected TextView emptyView;

    /**
     * Returns the same fragment so creation and argument setting fit in one expression;
     * onCreateView requires these arguments.
     */
    protected static <F extends Fragment> F withArgs(F fragment, String userId, String type) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userId = getArguments().getString(ARG_USER_ID);
        type = getArguments().getString(ARG_TYPE);
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        // The fragment can outlive its view while the adapter is made new below, so the ids are
        // cleared to keep both lists aligned.
        userIds.clear();
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        emptyView = new TextView(inflater.getContext());
        // setPadding takes pixels, so this is 32 px on every side, not density-scaled.
        emptyView.setPadding(32, 32, 32, 32);
        emptyView.setText("加载中…");
        root.addView(list);
        root.addView(emptyView);
        // The text view shows while the adapter has no rows: first the loading text, then whatever
        // loaded writes into it.
        list.setEmptyView(emptyView);
        onListCreated(list);
        return root;
    }

    /** The list is there: start loading it. */
    protected abstract void onListCreated(ListView list);

    /** Whether the load brought a result; if not, its error is shown instead. */
    protected final boolean loaded(Exception e, Object result) {
        // A missing result counts as failure like an exception. An exception without a message, or
        // a null result, shows the generic failure text.
        if (e != null || result == null) {
            emptyView.setText(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return false;
        }
        return true;
    }

    protected final void addUser(String userId, String name) {
        userIds.add(userId);
        adapter.add(name);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a position with no stored id, such as a row the adapter holds beyond
        // userIds.
        if (position < userIds.size()) {
            OtherUserInfoIntents.startOtherUserInfoQuick(getActivity(), userIds.get(position), false);
        }
    }
}
