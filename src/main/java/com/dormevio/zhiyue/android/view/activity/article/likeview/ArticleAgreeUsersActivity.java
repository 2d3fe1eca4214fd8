/*
 * onCreate reads the id and type from the launch intent, attaches the adapter to a
 * LoadMoreListView and starts the first load. Reaching the end of the list calls load(true) for
 * the next page. Each load fetches on a background task through the app's AgreeUsersManager. It
 * then refreshes the shared users list on the main thread and sets the list footer to show either
 * more or none. The loading flag keeps at most one load running at a time.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.manager.AgreeUsersManager;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users who agreed with an article or comment (type 0) or joined a subject (type 1),
 * twenty per page.
 */
public class ArticleAgreeUsersActivity extends FrameActivity {

    /**
     * Values of the "type" intent extra; any value other than TYPE_SUBJECT takes the agree path in
     * load.
     */
    public static final int TYPE_AGREE = 0;
    public static final int TYPE_SUBJECT = 1;
    /**
     * Passed to the manager as a string, not an int.
     */
    static final String PAGE_SIZE = "20";

    /**
     * Set only in onCreate, from the intent extras.
     */
    String id;
    int type;
    LoadMoreListView userListView;
    /**
     * Shared with UsersAdapter, which reads it directly; only onPostExecute changes it, on the
     * main thread.
     */
    final List<AgreeUser> users = new ArrayList<>();
    UsersAdapter adapter;
    /**
     * True from the start of a load until its onPostExecute; while set, further load calls return
     * at once, so a scroll-triggered more load cannot overlap the first load.
     */
    boolean loading;

    /**
     * The caller passes TYPE_AGREE or TYPE_SUBJECT; the id and type go as the "id" and "type"
     * extras that onCreate reads back.
     */
    public static void start(Activity context, String id, int type) {
        Intent intent = new Intent(context, ArticleAgreeUsersActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreeusers);
        initHeader(false);
        id = getIntent().getStringExtra("id");
        // A missing extra falls back to the agree list.
        type = getIntent().getIntExtra("type", TYPE_AGREE);
        userListView = (LoadMoreListView) findViewById(R.id.list_agreeusers);
        adapter = new UsersAdapter(this);
        userListView.setAdapter(adapter);
        // Called by the list when the user reaches its end; the load call is ignored if one is
        // already running.
        userListView.setMore(new LoadMoreListView.LoadMoreListener() {
            @Override
            public boolean onLoadMore() {
                load(true);
                return true;
            }
        });
        // First page; more=false asks for a fresh list.
        load(false);
    }

    void load(final boolean more) {
        if (loading) {
            return;
        }
        loading = true;
        // Shows the list's loading state before the task starts; onPostExecute always replaces it
        // with either no-more or loading-more.
        userListView.setLoadingData();
        new BaseAsyncTask<Void, Void, AgreeUsersMeta>() {
            @Override
            protected AgreeUsersMeta doInBackground(Void... params) throws Exception {
                // Runs off the main thread; it touches only the manager and the values id, type
                // and more, not the views or users.
                AgreeUsersManager manager = ZhiyueApplication.getInstance().getZhiyueModel().getAgreeUsersManager();
                if (type == TYPE_SUBJECT) {
                    // A more load asks the manager to fetch the next page, then returns the
                    // manager's meta for id rather than the fetch's own return value.
                    if (more) {
                        manager.loadSubjectJoinUsersMore(id, PAGE_SIZE);
                        return manager.getAgreeUsersMeta(id);
                    }
                    return manager.loadSubjectJoinUsersNew(id, PAGE_SIZE);
                }
                if (more) {
                    manager.loadAgreeUsersMore(id, PAGE_SIZE);
                    return manager.getAgreeUsersMeta(id);
                }
                // Only the agree path clears the manager's data for id before a fresh load; the
                // subject path calls loadSubjectJoinUsersNew directly.
                manager.clear(id);
                return manager.loadAgreeUsersNew(id, PAGE_SIZE);
            }

            @Override
            protected void onPostExecute(AgreeUsersMeta meta) {
                loading = false;
                // Size before the refresh, kept to tell whether a more load grew the list.
                int before = users.size();
                // The list is replaced, not appended to: it becomes exactly the meta's items, and
                // a null meta or null items empties it.
                users.clear();
                if (meta != null && meta.getItems() != null) {
                    users.addAll(meta.getItems());
                }
                adapter.notifyDataSetChanged();
                // No next page, or the page added nobody: nothing more to load.
                if (meta == null || meta.getNext() == null || meta.getNext().length() == 0
                        || meta.getNext().equals("-1") || (more && users.size() <= before)) {
                    // Reached for a null meta, a null, empty or "-1" next, or a more load that did
                    // not grow the list; e.g. 20 users before and 20 after, with next set, still
                    // ends here, while 40 after goes to setLoadingMore.
                    userListView.setNoMoreData();
                } else {
                    userListView.setLoadingMore();
                }
            }
        }.execute();
    }

    /**
     * Static nested class that holds the activity, so it always shows the activity's current users
     * list; notifyDataSetChanged in onPostExecute redraws it.
     */
    static class UsersAdapter extends BaseAdapter {
        final ArticleAgreeUsersActivity activity;

        UsersAdapter(ArticleAgreeUsersActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.users.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one; a new row is inflated with no parent.
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.agreeusers_list_item, null);
            }
            AgreeUser user = activity.users.get(position);
            ((TextView) convertView.findViewById(R.id.tv_agreeuser_name)).setText(user.getName());
            ((TextView) convertView.findViewById(R.id.tv_agreeuser_desc)).setText(user.getDesc());
            ImageLoader.getInstance().displayImage(user.getAvatar(),
                    (ImageView) convertView.findViewById(R.id.iv_agreeuser_avatar), ImageLoader.getAvatarOptions());
            return convertView;
        }
    }
}
