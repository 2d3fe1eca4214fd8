/*
 * Lists one user's posts and can also serve as a picker for an ad, with enterFlag from the intent
 * choosing the mode. When bit 1 is set the screen only browses. Otherwise setHeaderTitle switches
 * the type to posts plus subjects, restyles the header and shows a next button. fillDraft stores
 * the chosen article as a draft, and the next button passes that draft to ProfileADEditActivity
 * with flag 1. Posts load through LoadPostsTask and its callback, likes go through the model's
 * ding call, and finishing clears the model's user activity manager.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleHost;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OtherProfilePostsActivity extends FrameActivity implements View.OnClickListener {
    LoadMoreListView listView;
    PagedListAdapter adapter;
    ArticleHost loadFailHelper;
    ArticleActionHelper linkHelper;

    /**
     * setHeaderTitle sets this to "post" in browse mode and to "post;subject" in picker mode.
     */
    String TYPE = "post";

    /**
     * fillDraft creates or updates this draft. It stays null until a post is chosen, and the next
     * button checks for that.
     */
    private TougaoDraft draft;// 用于处理广告

    /**
     * Mode bits from the intent; the value is 1 (browse) when the extra is absent.
     */
    int enterFlag;

    SparseBooleanArray expandedItems = new SparseBooleanArray();

    ZhiyueModel zhiyueModel;
    String userId;

    /**
     * Opens the plain browse mode by passing flag 1.
     */
    public static void launch(Activity activity, String userId) {
        launchWithFlag(activity, userId, 1);
    }

    public static void launchWithFlag(Activity activity, String userId, int enterFlag) {
        Intent intent = new Intent(activity, OtherProfilePostsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("enterFlag", enterFlag);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other_profile_posts);
        setSwipeBackEnabled(false);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userId = getIntent().getStringExtra("userId");
        // Must be read before setHeaderTitle below, because the title override branches on this
        // flag.
        enterFlag = getIntent().getIntExtra("enterFlag", 1);
        linkHelper = new ArticleActionHelper(this);

        // The personal title appears only when the intent's id equals the signed-in user's id.
        if (StringUtils.equals(userId, zhiyueModel.getUserId()))
            setHeaderTitle(R.string.my_profile_posts_title);
        else
            setHeaderTitle(R.string.other_profile_posts_title);

        // initView must run first, because the adapter receives the list view that initView
        // assigns.
        initView();
        initAdapter();
    }

    @Override
    protected void setHeaderTitle(int resId) {
        super.setHeaderTitle(resId);
        // Bit 1 selects browse mode. Flag 1 or 3 hides the right button, while flag 0 or 2 takes
        // the picker branch.
        if ((enterFlag & 1) != 0) {
            findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
            TYPE = "post";
        } else {
            // Picker mode lists posts and subjects together and turns the right header button into
            // a next button that onClick handles.
            TYPE = "post;subject";
            findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
            ((Button) findViewById(R.id.btn_header_right_0)).setText(R.string.btn_next);
            ((Button) findViewById(R.id.btn_header_right_0)).setTextColor(getResources().getColor(R.color.iOS7_a__district));
            ((Button) findViewById(R.id.btn_header_right_0)).setOnClickListener(this);

            // Recolors the header background, back icon and title text for picker mode.
            findViewById(R.id.header).setBackgroundColor(getResources().getColor(R.color.iOS7_l__district));
            ((ImageButton) findViewById(R.id.btn_header_left)).setImageResource(R.drawable.article_back);
            ((TextView) findViewById(R.id.header_title)).setTextColor(getResources().getColor(R.color.iOS7_a__district));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_header_right_0:
                // With no post chosen, the user sees a notice and stays on this screen.
                if (draft == null) {
                    notice("还没有选择帖子");
                    break;
                }
                // Flag 1 makes the edit screen hide its URL row, so the draft keeps the article
                // link set by fillDraft.
                ProfileADEditActivity.launch(getActivity(), draft, 1);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    @Override
    public void finish() {
        super.finish();
        // Empties the shared user activity manager, as the comments and subjects screens also do.
        zhiyueModel.getUserActivitysManager().clear();
    }

    /**
     * Holds the views of one post row, so the binder can fill a row without looking its children
     * up again.
     */
    class PostViewHolder extends BaseCommentAdapter.ItemViewHolder {
        TextView titleText;
        TextView contentText;
        TextView timeText;
        TextView areaText;
        TextView commentCountText;
        TextView likeCountText;
        TextView shareText;
        TextView tagText;
        TextView statusText;
        ImageView imageView;
        FrameLayout imageContainer;
        LinearLayout likeLayout;
        LinearLayout commentLayout;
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
        loadFailHelper = new ArticleHost(loadFailStub, new PostsReloadListener(this));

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
        // Builds the adapter with the post row layout, the list view, a null argument, the row
        // binder and the page load listener.
        adapter = new PostsListAdapter(
                this,
                this,
                R.layout.item_list_posts,
                listView,
                null, new PostsViewBinder(this), new PostsLoadListener(this));
    }

    final void fillDraft(ArticleBvo articleBvo) {
        // A single draft is reused: each selection overwrites its url type, url, title, text and
        // images, so only the last article chosen remains.
        if (draft == null) {
            draft = new TougaoDraft();
        }

        // The draft points at the article by id, tagged with the ordinal of the ARTICLEID url
        // type.
        draft.setUrlType(UserAd.URLType.ARTICLEID.ordinal());
        draft.setUrl(articleBvo.getId());
        draft.setTitle(articleBvo.getTitle());
        draft.setPostText(articleBvo.getSummary());

        // The draft gets at most one image: the single image id if it is not blank, else the first
        // entry of the image id list, else none. For example, an article with a blank imageId and
        // imageIds [a, b] yields [a].
        List<ImageDraftImpl> imageDraftImplList = new ArrayList<ImageDraftImpl>();
        if (StringUtils.isNotBlank(articleBvo.getImageId())) {
            imageDraftImplList.add(new ImageDraftImpl(articleBvo.getImageId(), false));
        } else if (articleBvo.getImageIds() != null && articleBvo.getImageIds().size() > 0) {
            imageDraftImplList.add(new ImageDraftImpl(articleBvo.getImageIds().get(0), false));
        }
        draft.setImages(imageDraftImplList);
    }

    /**
     * Each call starts a new task with its own callback bound to this activity.
     */
    final void loadPosts(String cursur, String type, boolean showLoading, boolean loadMore) {
        new LoadPostsTask(this, showLoading, loadMore, cursur, type)
                .setCallback(new LoadPostsCallback(this)).execute();
    }

    private void tryDing(final ArticleBvo articleBvo, boolean needNotify) {
        zhiyueModel.bizTryDing(this, articleBvo.getItemId(), articleBvo.getClipId(), needNotify, new TryDingCallback(this, needNotify, articleBvo));
    }


    final void ding(ArticleBvo articleBvo, boolean isNotify, boolean isDing) {
        // Passes the like state and the notify flag to the model; the DingCallback receives this
        // activity and isDing.
        zhiyueModel.bizDing(this, articleBvo.getItemId(), articleBvo.getClipId(), isDing, isNotify, new DingCallback(this, isDing));
    }

    @Override
    public void setupStatusBar() {
        // Applies the status bar color used in the picker header with dark icons, only where dark
        // status bar text is supported.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).keyboardMode(512).init();
        }
    }
}
