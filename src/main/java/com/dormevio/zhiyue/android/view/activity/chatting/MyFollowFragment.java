package com.dormevio.zhiyue.android.view.activity.chatting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注 / 粉丝：whom a user follows (type "0") or who follows them (type "1"), a page at a time
 * from the server as the list scrolls to its end. A tap opens that user's homepage.
 */
public class MyFollowFragment extends Fragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    static final String ARG_USER_ID = "userId";
    static final String ARG_TYPE = "type";
    static final int PAGE_SIZE = 20;

    String userId;
    String type;
    final List<UserInfo> users = new ArrayList<UserInfo>();
    ArrayAdapter<String> adapter;
    TextView emptyView;
    /** The server's mark of the next page; null before the first and after the last page. */
    String next;
    boolean loading;
    boolean ended;

    public static MyFollowFragment newInstance(String userId, String type) {
        MyFollowFragment fragment = new MyFollowFragment();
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
        android.widget.FrameLayout root = new android.widget.FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnScrollListener(this);
        emptyView = new TextView(inflater.getContext());
        emptyView.setPadding(32, 32, 32, 32);
        root.addView(list);
        root.addView(emptyView);
        list.setEmptyView(emptyView);
        loadPage();
        return root;
    }

    /** Whom the user follows for type "0"; the server's follow flag "0" asks for the fans. */
    String followFlag() {
        return "1".equals(type) ? "0" : "1";
    }

    final void loadPage() {
        if (loading || ended) {
            return;
        }
        loading = true;
        emptyView.setText("加载中…");
        new FollowListTask(this, userId, next, followFlag(), PAGE_SIZE).execute();
    }

    final void onPageLoaded(Exception e, UserFollowMetaList page) {
        loading = false;
        if (getActivity() == null) {
            return;
        }
        if (e != null || page == null) {
            emptyView.setText(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return;
        }
        if (page.getItems() != null) {
            for (UserInfo user : page.getItems()) {
                users.add(user);
                adapter.add(user.getName());
            }
        }
        next = page.getNext();
        ended = StringUtils.isBlank(next) || page.getItems() == null || page.getItems().isEmpty();
        emptyView.setText("1".equals(type) ? "还没有粉丝" : "还没有关注");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < users.size()) {
            OtherUserInfoIntents.startOtherUserInfoQuick(getActivity(), users.get(position).getUserId(), false);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }
}
