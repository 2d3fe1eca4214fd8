/*
 * Lets the user pick one of their own posts and hands its id and title back to the caller. The
 * static start, getEntryId and getEntryTitle use the same ENTRY_ID and ENTRY_TITLE extras for
 * input and result. Posts load in pages through UserActivitiesQuery into a SelectArticleAdapter,
 * with row binding, data events and load-failure retries handled by helper classes that receive
 * this activity. The header right button returns RESULT_OK with the current articleId and
 * articleTitle, or shows a message when none is set. finish also clears the model's
 * user-activities manager.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;
import com.dormevio.zhiyue.android.view.commen.BaseListAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyRedPackageSelectArticleActivity extends FrameActivity implements View.OnClickListener {

    /**
     * The same keys are used both in the starting intent and in the result intent.
     */
    static String EXTRA_ENTRY_ID = "ENTRY_ID";
    static String EXTRA_ENTRY_TITLE = "ENTRY_TITLE";

    public static void start(Activity activity, String entryId, int requestCode) {
        Intent intent = new Intent(activity, MyRedPackageSelectArticleActivity.class);
        intent.putExtra(EXTRA_ENTRY_ID, entryId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A null intent gives null, so callers can pass a result that carries no data.
     */
    public static String getEntryId(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_ENTRY_ID);
    }

    public static String getEntryTitle(Intent data) {
        return data == null ? null : data.getStringExtra(EXTRA_ENTRY_TITLE);
    }

    /**
     * Starts as the id given to start, so an earlier choice counts as selected, and it is what the
     * confirm button returns.
     */
    String articleId;
    String articleTitle;

    ZhiyueModel zhiyueModel;
    PagedListAdapter adapter;
    LoadMoreListView listView;

    String userId;
    String TYPE = "post;subject";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile_posts);
        initHeader(false);

        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userId = zhiyueModel.getUserId();

        dataHelper = new ArticleActionHelper(this);

        // May be null when start was given null, and then confirming shows the no-selection
        // message.
        articleId = getIntent().getStringExtra(EXTRA_ENTRY_ID);
        setHeaderTitle(R.string.my_profile_posts_title);

        initView();
        initAdapter();
    }

    /**
     * Each title change also resets the right header button: it is hidden, labelled "next" and
     * routed to this activity's onClick.
     */
    @Override
    protected void setHeaderTitle(int titleId) {
        super.setHeaderTitle(titleId);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        ((Button) findViewById(R.id.btn_header_right_0)).setText(R.string.btn_next);
        ((Button) findViewById(R.id.btn_header_right_0)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The tracing enter and exit calls bracket the whole handler, so new cases belong between
        // them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_header_right_0:
                // A blank id shows a "no post selected yet" message and keeps the screen open,
                // leaving the result unset.
                if (StringUtils.isBlank(articleId)) {
                    showMessage("还没有选择帖子");
                } else {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_ENTRY_ID, articleId);
                    data.putExtra(EXTRA_ENTRY_TITLE, articleTitle);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, clearing the shared manager whether or not a post was returned.
        zhiyueModel.getUserActivitysManager().clear();
    }

    private void initView() {
        listView = (LoadMoreListView) findViewById(R.id.lv_opp_list);
        emptyViewStub = (ViewStub) findViewById(R.id.vs_opp_empty);

        loadFailViewStub = (ViewStub) findViewById(R.id.vs_opp_loadFail);
        // Failed loads show the load-fail stub, whose retry goes through
        // SelectArticleLoadListener.
        loadFailHelper = new ArticleHost(loadFailViewStub, new SelectArticleLoadListener(this));
    }

    private ViewStub emptyViewStub;
    private ViewStub loadFailViewStub;
    private LinearLayout emptyView;

    /**
     * Inflates the empty stub once with its text and icon, and later calls only toggle visibility.
     */
    final void showEmptyView(int visibility) {
        if (emptyViewStub != null && emptyView == null) {
            emptyView = (LinearLayout) emptyViewStub.inflate();
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_le_empty);
            textView.setText(R.string.none_article_created);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iv_attention_pop, 0, 0);
        }
        emptyView.setVisibility(visibility);
    }

    private ArticleActionHelper dataHelper;
    ArticleHost loadFailHelper;

    /**
     * The adapter is built over listView, and its item binder and data listener both get this
     * activity.
     */
    final void initAdapter() {
        adapter = new SelectArticleAdapter(this, this,
                R.layout.item_list_posts,
                listView,
                null,
                new SelectArticleItemBinder(this),
                new SelectArticleDataListener(this));
    }

    /**
     * Passes the reload and ignore-cache flags, the type filter and the paging cursor into one
     * query, whose result goes to SelectArticleLoadCallback.
     */
    final void loadArticles(String type, String next, boolean reload, boolean ignoreCache) {
        UserActivitiesQuery query = new UserActivitiesQuery(this, reload, ignoreCache, type, next);
        query.setCallback(new SelectArticleLoadCallback(this)).execute();
    }

    /**
     * Holds only field references for one list row's widgets and has no logic of its own.
     */
    class ArticleViewHolder extends BaseListAdapter.ItemViewHolder {
        TextView authorName;
        TextView timeText;
        TextView categoryText;
        TextView statusText;
        TextView contentText;
        TextView tagText;
        TextView commentCount;
        TextView likeCount;
        ImageView avatarImage;
        FrameLayout imageContainer;
        LinearLayout bottomBar;
        LinearLayout actionBar;
        TextView viewCount;
        View itemView;
    }

}
