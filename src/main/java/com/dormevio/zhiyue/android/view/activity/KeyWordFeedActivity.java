/*
 * Lists the posts for one keyword category and lets the user follow that keyword. start packs clip
 * id, category id, name and type into the Intent, and onCreateContent reads them back. The title
 * and the description are filled before the list is built, because both use name. Pages load
 * through zhiyueModel.categoryItems, with pageKey and inform as the paging state. Following goes
 * through zhiyueModel.follow. A result with request code 102 and result code 1 repeats the follow
 * for followPosition.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

/**
 * @discription: 热词下面的文章列表
 */
public class KeyWordFeedActivity extends ZhiyueSlideActivity {

    /**
     * Compared with the incoming request code in onActivityResult.
     */
    int requestCode = 102;
    TextView followButton;
    int followPosition;
    View followLayout;
    private TextView descText;
    static String entry = ArticleStatsTracker.ContentTypeKind.KEYWORD_FEED;
    private LoadMoreListView listView;
    PagedListAdapter<MixFeedItemBvo> feedList;
    private String name;
    private String clipId;
    ZhiyueModel zhiyueModel;
    String pageKey;
    private String type;
    String categoryId;
    /**
     * Never reassigned in this class, so every categoryItems call sends an empty string.
     */
    private String extraParam = "";
    String inform;


    public static void start(Activity activity, String clipId, String categoryId, String name) {
        // Passes an empty type, so this overload differs from the longer one only in the type
        // extra.
        start(activity, clipId, categoryId, name, "");
    }

    public static void start(Activity activity, String clipId, String categoryId, String name,
                             String type) {
        Intent intent = new Intent(activity, KeyWordFeedActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_key_word_feed);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        Intent intent = getIntent();
        clipId = intent.getStringExtra("clipId");
        categoryId = intent.getStringExtra("categoryId");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        // name must be read before these calls, because both put it on screen. A null name appears
        // as "null" in the description text.
        initHeader();
        initFollow();
        listView = (LoadMoreListView) findViewById(R.id.lmlv_akwf);
        feedList = new KeyWordFeedListAdapter(this, this, listView, null,
                new KeyWordFeedAdapter(this), new KeyWordFeedListener(this));
    }

    /**
     * Clears both paging values so the first page is requested; KeyWordFeedRefreshCallback handles
     * the result.
     */
    final void loadFirstPage() {
        pageKey = "";
        inform = "";
        zhiyueModel.categoryItems(this, categoryId, clipId, pageKey, inform, extraParam, type,
                new KeyWordFeedRefreshCallback(this));
    }

    /**
     * Sends the current pageKey and inform unchanged; KeyWordFeedLoadMoreCallback handles the
     * result.
     */
    final void loadNextPage() {
        zhiyueModel.categoryItems(this, categoryId, clipId, pageKey, inform, extraParam, type,
                new KeyWordFeedLoadMoreCallback(this));
    }

    private void initFollow() {
        followLayout = findViewById(R.id.ll_akwf_follow);
        // Starts hidden. FollowStatusCallback receives this activity when followingTag answers.
        followLayout.setVisibility(View.GONE);
        descText = (TextView) findViewById(R.id.tv_akwf_key_desc);
        followButton = (TextView) findViewById(R.id.tv_akwf_follow);
        // For the name "tea" the text reads 和tea相关的帖子.
        descText.setText("和" + name + "相关的帖子");
        zhiyueModel.followingTag(this, categoryId, type, new FollowStatusCallback(this));
    }

    final void follow(int position) {
        // The button stops taking taps before the request is sent, and nothing in this method
        // turns it back on.
        followButton.setClickable(false);
        zhiyueModel.follow(this, categoryId, position, type,
                new KeyWordSubscribeCallback(this, position));
    }

    private void initHeader() {
        View quit = findViewById(R.id.iv_amw_back);
        quit.setOnClickListener(new KeyWordFeedCloseListener(this));

        ((TextView) findViewById(R.id.tv_amw_title)).setText(name);
    }


    @Override
    public void initImmersionBar() {
        boolean canSetLightMode = ImmersionBar.isSupportStatusBarDarkFont();
        if (canSetLightMode) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .keyboardMode(512)
                    .init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for this request code triggers the follow; any other result is
        // ignored.
        if (requestCode == this.requestCode) {
            if (resultCode == 1) {
                follow(followPosition);
            }
        }
    }
}
