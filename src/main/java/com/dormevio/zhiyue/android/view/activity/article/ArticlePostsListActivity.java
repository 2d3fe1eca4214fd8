/*
 * Lists posts for one user. The user comes from the "user_id" extra, or else from the logged-in
 * user in the model, and the screen ends if neither gives an id. One static helper starts the
 * screen for a result; the other passes a create time and starts it without one. A paged list
 * adapter gets refresh and load-more actions, and load runs a load task whose callback is told
 * whether it is a refresh. Finishing always reports RESULT_OK to the caller.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

public class ArticlePostsListActivity extends FrameActivity {

    ZhiyueModel model;
    PagedListAdapter loadMoreHelper;
    FeedItemHelper.FeedItemViewOptions adapter;

    String userId;
    /**
     * Default entry value; onCreate overwrites it with the extra, which is null when the extra is
     * absent.
     */
    String entry = "0";
    String cursor;
    String createTime;

    public static void startForResult(Activity act, String userId, String entry, int requestCode) {
        Intent intent = new Intent(act, ArticlePostsListActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("entry", entry);
        act.startActivityForResult(intent, requestCode);
    }

    public static void startWithCreateTime(Activity act, String userId, String createTime, String entry) {
        Intent intent = new Intent(act, ArticlePostsListActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("entry", entry);
        intent.putExtra("create_time", createTime);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_posts_list);

        initHeaderTitle(R.string.my_friend_dynamic);

        Intent intent = getIntent();
        userId = intent.getStringExtra("user_id");
        entry = intent.getStringExtra("entry");
        createTime = intent.getStringExtra("create_time");

        model = ZhiyueApplication.getApp().getZhiyueModel();
        // Falls back to the current user's id only when the model exists.
        if (TextUtils.isEmpty(userId) && model != null) {
            userId = model.getUserId();
        }

        if (TextUtils.isEmpty(userId)) {
            finish();
        }

        loadMoreHelper = new PostsListAdapter(this, this, (LoadMoreListView) findViewById(R.id.lmlv_aapl_list), null,
                new PostsRefreshAction(this), new PostsLoadMoreAction(this));
    }

    final void load(boolean refresh) {
        if (refresh) {
            // A refresh restarts paging from cursor "0"; a load-more keeps the current cursor.
            cursor = "0";
        }
        new PostsLoadTask(this).setCallback(new PostsLoadCallback(this, refresh)).execute();
    }

    @Override
    public void finish() {
        // Every exit, the early finish for a missing user included, sets RESULT_OK, so
        // startForResult callers always see success.
        setResult(RESULT_OK);
        super.finish();
    }

}
