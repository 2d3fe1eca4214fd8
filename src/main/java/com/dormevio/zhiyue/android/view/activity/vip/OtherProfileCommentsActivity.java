/*
 * Shows a paged list of one user's comments. The title marks it as the viewer's own list or
 * another user's, depending on whether the user id from the intent matches the signed-in user.
 * onCreate binds the layout, initView finds the list and its stubs, and initAdapter wires the list
 * adapter with a view binder and a load listener. loadComments runs a task whose callback is bound
 * back to this activity, while showEmptyView and the load-fail helper cover the empty and failed
 * states. Finishing the screen clears the model's user activity manager.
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
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.gyf.barlibrary.ImmersionBar;

public class OtherProfileCommentsActivity extends FrameActivity {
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
        Intent intent = new Intent(activity, OtherProfileCommentsActivity.class);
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
        // These link parameters tag articles opened from this list with the user-profile entry and
        // the user-comments page type of the stats tracker.
        CardMetaAtom.LinkParam param = new CardMetaAtom.LinkParam();
        param.entry = ArticleStatsTracker.ContentTypeKind.USER_PROFILE;
        param.subEntry = ArticleStatsTracker.PageType.USER_COMMENTS;
        linkHelper.setLinkParam(param);
        // The personal title appears only when the intent's id equals the signed-in user's id; any
        // other id gets the other-user title.
        if (StringUtils.equals(userId, zhiyueModel.getUserId()))
            setHeaderTitle(R.string.my_profile_comments_title);
        else
            setHeaderTitle(R.string.other_profile_comments_title);

        // initView must run first, because initAdapter passes the list view that initView assigns.
        initView();
        initAdapter();
    }

    @Override
    protected void setHeaderTitle(int resId) {
        super.setHeaderTitle(resId);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // The posts and subjects screens make the same call, so the shared manager is emptied
        // whichever of the three closes.
        zhiyueModel.getUserActivitysManager().clear();
    }


    /**
     * Holds the views of one comment row, so the binder can fill a row without looking its
     * children up again.
     */
    class CommentViewHolder extends BaseCommentAdapter.ItemViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;
        TextView zanView;
        ImageView zanIcon;
        LinearLayout replyLayout;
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
        loadFailHelper = new ArticleHost(loadFailStub, new CommentsReloadListener(this));

    }

    final void initAdapter() {
        // The adapter receives this activity twice, the comment row layout, the list view, a null
        // argument, the row binder and the page load listener, and both helpers keep a reference
        // to this activity.
        adapter = new CommentsListAdapter(
                this,
                this,
                R.layout.item_list_comments_and_zan,
                listView,
                null, new CommentsViewBinder(this), new CommentsLoadListener(this));
    }

    /**
     * Each call starts a new task carrying the cursor, the type and both flags; its callback is
     * bound to this activity.
     */
    final void loadComments(String cursor, String type, boolean showLoading, boolean loadMore) {
        new LoadCommentsTask(this, showLoading, loadMore, cursor, type)
                .setCallback(new LoadCommentsCallback(this)).execute();
    }

    final void showEmptyView(int visibility) {
        // Inflates the empty stub only on the first call; later calls just change the visibility
        // of the view kept in emptyView. It depends on initView having found the stub.
        if (emptyStub != null && emptyView == null) {
            emptyView = (LinearLayout) emptyStub.inflate();
            ((TextView) emptyView.findViewById(R.id.tv_le_empty)).setText("这里什么也没有");
        }
        emptyView.setVisibility(visibility);
    }

    @Override
    public void setupStatusBar() {
        // Sets a white status bar with dark icons only where dark status bar text is supported;
        // elsewhere the default bar stays.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }

}
