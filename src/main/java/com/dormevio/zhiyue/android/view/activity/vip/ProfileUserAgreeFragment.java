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

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * 点赞列表: who agreed with a user (type "0") or whom the user agreed with (type "1"), from the
 * server. A tap opens that user's homepage.
 */
public class ProfileUserAgreeFragment extends Fragment implements AdapterView.OnItemClickListener {

    static final String ARG_USER_ID = "userId";
    static final String ARG_TYPE = "type";

    String userId;
    String type;
    final List<AgreeUser> users = new ArrayList<AgreeUser>();
    ArrayAdapter<String> adapter;
    TextView emptyView;

    public static ProfileUserAgreeFragment newInstance(String userId, String type) {
        ProfileUserAgreeFragment fragment = new ProfileUserAgreeFragment();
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
        adapter = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        emptyView = new TextView(inflater.getContext());
        emptyView.setPadding(32, 32, 32, 32);
        emptyView.setText("加载中…");
        root.addView(list);
        root.addView(emptyView);
        list.setEmptyView(emptyView);
        new AgreeUsersTask(this).execute();
        return root;
    }

    final void onLoaded(Exception e, AgreeUsersMeta meta) {
        if (getActivity() == null) {
            return;
        }
        if (e != null || meta == null) {
            emptyView.setText(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            return;
        }
        if (meta.getItems() != null) {
            for (AgreeUser user : meta.getItems()) {
                users.add(user);
                adapter.add(user.getName());
            }
        }
        emptyView.setText("还没有人点赞");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < users.size()) {
            OtherUserInfoIntents.startOtherUserInfoQuick(getActivity(), users.get(position).getUserId(), false);
        }
    }

    /** The agree list of the user, in the direction that type gives. */
    static class AgreeUsersTask extends BaseAsyncTask<Void, Void, AgreeUsersMeta> {
        final ProfileUserAgreeFragment fragment;

        AgreeUsersTask(ProfileUserAgreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected AgreeUsersMeta doInBackground(Void... params) throws Exception {
            String json = ZhiyueApplication.getInstance().getZhiyueModel().getApi()
                    .queryUsers(fragment.userId, null, null, fragment.type);
            return json == null ? null : JsonHelper.parseObject(json, AgreeUsersMeta.class);
        }

        @Override
        protected void onPostExecute(AgreeUsersMeta meta) {
            fragment.onLoaded(getError(), meta);
        }
    }
}
