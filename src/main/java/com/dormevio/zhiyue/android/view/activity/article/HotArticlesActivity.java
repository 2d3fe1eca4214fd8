/*
 * Shows a paged list of hot articles for one clip over a day range, with a title picked by the
 * range, and handles inline videos as the list scrolls. initActivity reads the extras, builds the
 * views and the adapter with its refresh, load-more, scroll and touch helpers, then starts the
 * first load. visibleItemCount and scrollOrder are not set by this class's own methods.
 * pauseVisibleVideos and autoPlayVideo read them to choose which video panes to release and which
 * single one to play. The empty view is inflated from its stub on first use, and a load-fail
 * helper wraps the other stub with a retry action.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

public class HotArticlesActivity extends FrameActivity {
    LoadMoreListView listView;
    private LinearLayout emptyView;
    private ViewStub emptyStub;
    private ViewStub loadFailStub;
    ArticleHost loadFailHelper;
    ZhiyueModel zhiyueModel;

    String clipId;
    int days;
    PagedListAdapter<MixFeedItemBvo> adapter2;

    FeedItemHelper.FeedItemViewOptions adapter;

    /**
     * Direction values for scrollOrder: autoPlayVideo scans visible rows from the top down for
     * ORDER_ASC, and from the bottom up otherwise.
     */
    public static int ORDER_ASC = 0;
    public static int ORDER_DESC = 1;

    public int headerCount = 0;
    public int visibleItemCount = 0;
    public int totalCount = 0;
    int scrollOrder = HotArticlesActivity.ORDER_ASC;
    float lastScrollY = 0.0f;
    /**
     * Nothing in this class sets this to false. If it were false, pauseVisibleVideos would skip
     * its scan and autoPlayVideo would do nothing.
     */
    private boolean autoPlay = true;

    public static void start(Activity activity, String clipId, int days) {
        Intent intent = new Intent(activity, HotArticlesActivity.class);
        intent.putExtra("clipId", clipId);
        intent.putExtra("days", days);
        activity.startActivity(intent);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loadmore_list);
        setSlideBackEnabled(false);
        zhiyueModel = ZhiyueApplication.getApp().getZhiyueModel();
        clipId = getIntent().getStringExtra("clipId");
        // -1 when the extra is absent, which leads to the default title below.
        days = getIntent().getIntExtra("days", -1);

        initTitleAndViews();
        initListView();

        load();
    }

    final void load() {
        new HotArticlesLoadTask(this).setCallback(new HotArticlesLoadCallback(this)).execute();
    }

    private void initListView() {

        // The null check means the adapter and both listeners are created only once for the
        // activity.
        if (adapter2 == null) {
            adapter2 = new HotArticlesAdapter(this, getActivity(), listView, null, new HotArticlesRefreshAction(this),
                    new HotArticlesLoadMoreAction(this));
            listView.setOnScrollListener(new HotArticlesScrollListener(this));
            listView.setOnTouchEventListener(new HotArticlesTouchListener(this));
        }
    }

    private void initTitleAndViews() {
        // Only 0, 3 and 7 days have their own titles; any other value, the -1 default included,
        // gets the general hot-article title.
        switch (days) {
            case 0:
                setHeaderTitle(R.string.hot_article_0);
                break;
            case 3:
                setHeaderTitle(R.string.hot_article_3);
                break;
            case 7:
                setHeaderTitle(R.string.hot_article_7);
                break;
            default:
                setHeaderTitle(R.string.article_hot);
                break;
        }

        listView = (LoadMoreListView) findViewById(R.id.lv_al_list);
        emptyStub = (ViewStub) findViewById(R.id.vs_al_empty);
        loadFailStub = (ViewStub) findViewById(R.id.vs_al_loadFail);
        loadFailHelper = new ArticleHost(loadFailStub, new HotArticlesRetryAction(this));
    }

    @Override
    protected void setHeaderTitle(int resId) {
        super.setHeaderTitle(resId);
        // Every title set through here also hides the first right-hand header button.
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
    }

    final void setEmptyVisibility(int visibility) {
        // The stub is inflated once; later calls reuse emptyView and only change its visibility.
        if (emptyStub != null && emptyView == null) {
            emptyView = (LinearLayout) emptyStub.inflate();
            ((TextView) emptyView.findViewById(R.id.tv_le_empty)).setText("这里什么也没有");
        }
        emptyView.setVisibility(visibility);
    }

    @Override
    protected void onPause() {
        JZVideoPlayer.kR();
        super.onPause();
    }

    /**
     * 释放不到一半可见的视频窗格
     */
    void pauseVisibleVideos(AbsListView view) {
        if (!autoPlay) {
            JZVideoPlayer.kR();
        } else {
            // Only the first visibleItemCount children are checked, and only rows that hold a
            // video player.
            for (int i = 0; i < visibleItemCount; i++) {
                if (view != null && view.getChildAt(i) != null
                        && view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                    CustomVideoView customVideoView = (CustomVideoView) view.getChildAt(i).findViewById(
                            R.id.item_video_player);
                    Rect globalVisibleRect = new Rect();
                    // getLocalVisibleRect fills the rect with the shown part in the view's own
                    // coordinates, and it returns false when no part shows.
                    boolean partVisible2 = customVideoView.getLocalVisibleRect(globalVisibleRect);

                    // A pane is released when some of it shows but less than half its height. A
                    // 400 px player with 150 px showing is released; with 250 px showing it is
                    // kept.
                    if (customVideoView.getHeight() * 1d / 2 * 1d > globalVisibleRect.bottom - globalVisibleRect.top
                            && partVisible2) {
                        customVideoView.release();
                    }
                }
            }
        }
    }

    /**
     * 自动播放可见的视频窗格
     */
    void autoPlayVideo(AbsListView view) {

        // Playing needs all of these: autoPlay, at least one visible row, the user's auto-play
        // setting, a list view and a Wi-Fi connection.
        if (autoPlay && visibleItemCount != 0 && ZhiyueApplication.getApp().getUserSettings().isAutoPlayEnabled()
                && view != null && zhiyueModel.getSystemManagers().isWifiConnected()) {
            // ASC scans from the top row down, otherwise from the bottom row up. The first pane
            // that passes plays, and the return ends the scan, so at most one video starts per
            // call.
            if (scrollOrder == ORDER_ASC) {
                for (int i = 0; i < visibleItemCount; i++) {
                    if (view != null && view.getChildAt(i) != null
                            && view.getChildAt(i).findViewById(R.id.item_video_player) != null) {

                        CustomVideoView customVideoView = (CustomVideoView) view.getChildAt(i).findViewById(
                                R.id.item_video_player);

                        Rect globalVisibleRect = new Rect();
                        boolean partVisible2 = customVideoView.getLocalVisibleRect(globalVisibleRect);
                        // The reverse of the release rule: more than half visible plays, as 250 px
                        // of a 400 px player does, while exactly 200 px does not.
                        if (customVideoView.getHeight() * 1d / 2 * 1d < globalVisibleRect.bottom
                                - globalVisibleRect.top && partVisible2) {
                            customVideoView.play();
                            return;
                        }

                    }
                }
            } else {
                for (int i = visibleItemCount - 1; i >= 0; i--) {
                    if (view != null && view.getChildAt(i) != null
                            && view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                        CustomVideoView customVideoView = (CustomVideoView) view.getChildAt(i).findViewById(
                                R.id.item_video_player);

                        Rect globalVisibleRect = new Rect();
                        boolean partVisible2 = customVideoView.getLocalVisibleRect(globalVisibleRect);
                        if (customVideoView.getHeight() * 1d / 2 * 1d < globalVisibleRect.bottom
                                - globalVisibleRect.top && partVisible2) {
                            customVideoView.play();
                            return;
                        }

                    }
                }
            }
        }
    }
}
