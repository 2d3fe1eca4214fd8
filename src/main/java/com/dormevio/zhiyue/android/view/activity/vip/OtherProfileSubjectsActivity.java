/*
 * Shows a paged list of one user's subjects. The title tells the viewer's own list from another
 * user's by comparing the intent's user id with the signed-in id. It reuses the posts layout:
 * initView finds the list and the empty and failure stubs, initAdapter wires a subjects adapter
 * with its binder and load listener, and loadSubjects runs a task whose callback is bound back to
 * this activity. The right header button is hidden, and finishing clears the model's user activity
 * manager.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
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
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

public class OtherProfileSubjectsActivity extends FrameActivity {
    LoadMoreListView listView;
    PagedListAdapter adapter;
    ArticleHost loadFailHelper;
    ArticleActionHelper linkHelper;
    ZhiyueModel zhiyueModel;
    String userId;

    /**
     * Starts this screen for the given user; onCreate reads the id back under the key "userId".
     */
    public static void launch(Activity activity, String userId) {
        Intent intent = new Intent(activity, OtherProfileSubjectsActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_profile_posts);
        setSwipeBackEnabled(false);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userId = getIntent().getStringExtra("userId");
        linkHelper = new ArticleActionHelper(this);

        // The personal title appears only when the intent's id equals the signed-in user's id.
        if (StringUtils.equals(userId, zhiyueModel.getUserId()))
            setHeaderTitle(R.string.my_profile_subject_title);
        else
            setHeaderTitle(R.string.other_profile_subject_title);

        // initView must run first, because initAdapter passes the list view that initView assigns.
        initView();
        initAdapter();
    }

    @Override
    protected void setHeaderTitle(int resId) {
        // Hides the right header button of the shared layout. This needs setContentView to have
        // run, as it has in onCreate.
        super.setHeaderTitle(resId);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
    }


    @Override
    public void finish() {
        super.finish();
        // Empties the shared user activity manager, as the comments and posts screens also do.
        zhiyueModel.getUserActivitysManager().clear();
    }

    /**
     * Holds the views of one subject row for the binder to fill.
     */
    class SubjectViewHolder extends BaseCommentAdapter.ItemViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView areaText;
        TextView commentCountText;
        TextView topicText;
        ImageView imageView;
        FrameLayout imageContainer;
    }

    private ViewStub emptyStub;
    private LinearLayout emptyView;
    private ViewStub loadFailStub;

    private void initView() {
        listView = (LoadMoreListView) findViewById(R.id.lv_opp_list);
        emptyStub = (ViewStub) findViewById(R.id.vs_opp_empty);
        loadFailStub = (ViewStub) findViewById(R.id.vs_opp_loadFail);

        // Gives the failure stub and a reload listener bound to this activity to the load-fail
        // helper.
        loadFailHelper = new ArticleHost(loadFailStub, new SubjectsReloadListener(this));

    }

    final void showEmptyView(int visibility) {
        // Inflates the empty stub only on the first call; later calls just change the visibility
        // of the kept view.
        if (emptyStub != null && emptyView == null) {
            emptyView = (LinearLayout) emptyStub.inflate();
            ((TextView) emptyView.findViewById(R.id.tv_le_empty)).setText("这里什么也没有");
        }
        emptyView.setVisibility(visibility);
    }

    final void initAdapter() {
        // Subject rows use the topic item layout, with the binder and load listener bound to this
        // activity.
        adapter = new SubjectsListAdapter(
                this,
                this,
                R.layout.item_list_topic,
                listView,
                null, new SubjectsViewBinder(this), new SubjectsLoadListener(this));
    }

    final void loadSubjects(String cursur, String type, boolean showLoading, boolean loadMore) {
        // Each call starts a new task carrying the cursor, the type and both flags, with a
        // callback bound to this activity.
        new LoadSubjectsTask(this, showLoading, loadMore, cursur, type)
                .setCallback(new LoadSubjectsCallback(this)).execute();
    }

}
