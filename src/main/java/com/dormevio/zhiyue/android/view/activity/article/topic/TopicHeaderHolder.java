/*
 * Runs a topic feed screen with a top bar, a scrolling list whose header is rebuilt from server
 * data, and sort tabs. inflateStub must run first: it reads clipId, title and sort, looks up the
 * shared model, registers with EventBus and calls initViews, which swaps in the clip's own tabs
 * before building tag items, creates the list adapter and starts a 30 second repeating task. Tab
 * taps go through selectTag, which updates sort and the tabSelection map and then refreshes either
 * the header and list or only the list. Scroll helpers play and release inline videos. EventBus
 * events patch rows already loaded, and onDestroy undoes the registrations and stops the
 * scheduler.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.event.ArticleUpdateEvent;
import com.dormevio.zhiyue.android.event.FollowChangeEvent;
import com.dormevio.zhiyue.android.expert.TopicFeedHolder;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.preview.ActivityViewBase;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.badge.ClipActionHelper;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;
import com.dormevio.zhiyue.android.view.widget.ImageBanner;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.dormevio.zhiyue.android.view.widget.ShadowLayoutBuilder;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 专题
 */
public class TopicHeaderHolder extends ActivityViewBase implements FeedItemHelper.CommentHandler, FeedItemHelper.AgreeHandler {
    /**
     * Each holder starts from the default tabs, and applyTabs rewrites only its own clip's. For
     * each index i, TAB_NAMES gives the label, TAB_SORTS gives the sort key, and TAB_INDEXES maps
     * that sort key back to i.
     */
    Map<Integer, String> TAB_NAMES;
    Map<String, Integer> TAB_INDEXES;
    Map<Integer, String> TAB_SORTS;
    /**
     * Set only when the host activity is a FrameActivityBase; otherwise it stays null.
     */
    FrameActivityBase frameActivity;
    /**
     * When false, playVisibleVideo does nothing and pauseVideos first calls JZVideoPlayer.kR().
     */
    boolean autoPlay = true;
    /**
     * Key for the counts manager callback, badge dots, tab lookup in getTabs, the floating view
     * and the post launch, so it must be set before inflateStub builds the views.
     */
    String clipId = "";
    private String title;
    /**
     * Current tab's sort key. loadList takes a snapshot of it, and the event handler switches to
     * paired video rows when it equals "video".
     */
    String sort = "";
    String subjectId = "";
    FeedItemHelper.FeedItemViewOptions feedItemViewOptions;
    int headerCount;
    LoadMoreListView listView;
    int pageIndex;
    int pageSize = 20;
    PagedListAdapter<MixFeedItemBvo> feedAdapter;
    /**
     * Paging position for the list; loadTop and selectTag reset it to "0" together with inform
     * before a fresh load.
     */
    String cursor = "0";
    /**
     * Headline height as a fraction of container width. For example, a 984 px container gives
     * (int)(984 * 0.312) = 307 px.
     */
    float imageRatio = 0.312F;
    long cacheDuration = 604800000;
    String inform = "";
    /**
     * Volatile, so a write from onPause, updateState or onDestroy is seen by a reader on another
     * thread, such as the scheduler's thread.
     */
    volatile boolean autoPlayEnabled = true;
    /**
     * Read from a dimension resource in initViews.
     */
    int categoryHeight;

    /**
     * Becomes true only at the end of initViews, and onBackPressed returns it.
     */
    boolean viewReady;
    /**
     * Tag bar in the fixed top area. initTabs leaves it hidden; headTagView is the copy inside the
     * list header.
     */
    NormalListTagView tagView;
    // 专题大图
    View headView;
    NormalListTagView headTagView;
    private Resources resources;
    private DisplayMetrics displayMetrics;
    /**
     * Screen density, used to turn dp values such as 42, 40 and 48 into pixels.
     */
    float density;
    /**
     * True when the current sort equals the sort at tab index 1. It is recomputed in initTabs and
     * after every selectTag.
     */
    boolean recommendTab;
    /**
     * Holds two kinds of entries. Key tabCount stores the selected tab index, and keys 0 to
     * tabCount - 1 map to 1 once that tab has been loaded. With the three default tabs and sort
     * "ding" it starts as {3: 1, 1: 1}. The tabCount key cannot clash with a tab index.
     */
    private Map<Integer, Integer> tabSelection;
    private int tabCount;
    /**
     * Last user id seen. updateState compares it with the model's current id to decide whether to
     * reload the header.
     */
    private String userId;
    ZhiyueModel zhiyueModel;
    AppCountsManager appCountsManager;
    ImageBanner<MixFeedItemBvo> headlineCarousel = null;
    UserPreferences userSettings = null;
    List<Bitmap> bitmapCache = new ArrayList<Bitmap>();
    /**
     * Chooses the title style, whether the divider line shows, and the floating view's 25dp bottom
     * distance.
     */
    boolean showDivider = false;
    /**
     * Besides handling the follow click, this view's message queue carries the delayed refresh
     * runnable, which onDestroy removes from it.
     */
    LinearLayout headerRightLayout;

    {
        // Default tabs used when the clip has none configured. Keys 0 to 2 of TAB_NAMES and
        // TAB_SORTS line up with the values of TAB_INDEXES.
        TAB_NAMES = new HashMap<Integer, String>();
        TAB_NAMES.put(0, "最新");
        TAB_NAMES.put(1, "推荐");
        TAB_NAMES.put(2, "最火");
        TAB_INDEXES = new HashMap<String, Integer>();
        TAB_INDEXES.put("new", 0);
        TAB_INDEXES.put("ding", 1);
        TAB_INDEXES.put("hot", 2);
        TAB_SORTS = new HashMap<Integer, String>();
        TAB_SORTS.put(0, "new");
        TAB_SORTS.put(1, "ding");
        TAB_SORTS.put(2, "hot");
    }

    /**
     * Stores only the divider flag. Views and model references are set later in inflateStub.
     */
    public TopicHeaderHolder(Activity activity, View rootView, boolean showDivider) {
        super(activity, rootView);
        this.showDivider = showDivider;
    }

    /**
     * Values set by this and the next two setters are overwritten when inflateStub gets a non-null
     * arg.
     */
    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean onBackPressed() {
        return viewReady;
    }

    @Override
    public boolean inflateStub(Bundle savedInstanceState, Object arg) {
        super.inflateStub(savedInstanceState, arg);

        if (activity instanceof FrameActivityBase) {
            frameActivity = (FrameActivityBase) activity;
        }

        if (arg != null) {
            List<String> data = (List<String>) arg;
            clipId = data.get(0);
            title = data.get(1);
            sort = data.get(2);
        }
        if (TextUtils.isEmpty(sort)) {
            sort = TAB_SORTS.get(1);
        }
        // Model and resource fields are filled here because initViews and later methods read them
        // without further setup.
        zhiyueModel = ZhiyueApplication.getApplication().getZhiyueModel();
        appCountsManager = zhiyueModel.getAppCountsManager();
        if (zhiyueModel != null)
            userId = zhiyueModel.getUserId();
        userSettings = ZhiyueApplication.getApplication().getUserSettings();
        tabSelection = new HashMap<>();
        resources = getResources();
        displayMetrics = resources.getDisplayMetrics();
        density = displayMetrics.density;

        // Subscribes onEventMainThread. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        return initViews(rootView);
    }

    /**
     * The order matters. applyTabs must run before initTabs so that the tag items and the starting
     * selection come from the clip's tabs, and listView must exist before the adapter and scroll
     * listeners are attached.
     */
    private boolean initViews(View rootView) {
        replayView = (TextView) rootView.findViewById(R.id.tv_atm_replay);
        replayView.setOnClickListener(new TopicMessageClickListener(this));
        // Registers a callback keyed by clipId before initPop for the same clip; onDestroy calls
        // destory with that clipId.
        zhiyueModel.getAppCountsManager().addCallback(clipId, new MsgTypeCallback(this));
        zhiyueModel.getAppCountsManager().initPop(clipId);


        TextView titleView = (TextView) rootView.findViewById(R.id.header_title);
        // Without the divider, the title uses the larger 23 size font, centred vertically with the
        // standard horizontal margin.
        if (!showDivider) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            titleView.setLayoutParams(params);
        }

        View view = rootView.findViewById(R.id.divider_line);
        view.setVisibility(showDivider ? View.VISIBLE : View.GONE);

        // An empty title shows the fallback "邻里". A real title is capped at 100dp on a single
        // line.
        if (TextUtils.isEmpty(title))
            titleView.setText("邻里");
        else {
            titleView.setText(title);
            titleView.setMaxWidth((int) (activity.getResources().getDisplayMetrics().density * 100));
            titleView.setSingleLine(true);
        }

        // Replaces the default tab maps and sort when the clip defines tabs.
        applyTabs(getTabs());

        categoryHeight = resources.getDimensionPixelSize(R.dimen.mommy_favorite_category_height);
        
        initTabs(rootView);
        TextView tv = (TextView) rootView.findViewById(R.id.tv_text_left);
        tv.setOnClickListener(new TopicRankingClickListener(this));

        headerRightLayout = (LinearLayout) rootView.findViewById(R.id.ll_header_right_0);
        headerRightLayout.setOnClickListener(new SubjectFollowClickListener(this));

        TextView textView = (TextView) rootView.findViewById(R.id.tv_text_left);
        textView.setOnClickListener(new RankingButtonClickListener(this));
        // 专题动态列表
        listView = (LoadMoreListView) findViewById(R.id.lmlv_atm);
        loadingView = rootView.findViewById(R.id.header_progress);
        emptyState = new TopicEmptyState(getActivity());

        // Placeholder header for the adapter. bindTop later inflates a new one and installs it.
        headView = View.inflate(getActivity(), R.layout.topic_main_head, null);

        // The adapter takes the list, the header, a row binder and a load listener, all sharing
        // this holder's state.
        feedAdapter = new TopicFeedListAdapter(this, getActivity(), listView, headView, new HotFeedItemBinder(this), new FeedListListener(this));
        listView.setOnScrollListener(new TopicListScrollListener2(this, rootView, titleView));
        listView.setOnTouchEventListener(new TopicListTouchListener2(this));

        // Marks the screen ready before the timer starts, so onBackPressed reports true from here
        // on.
        viewReady = true;

        // 每 30 秒执行一次
        refreshRunnable = new TopicListPlayRunnable(this);
        // Runs on the scheduler's single background thread, not the main thread: first after 30 s,
        // then 30 s after each run finishes (fixed delay, not fixed rate).
        scheduler.scheduleWithFixedDelay(refreshRunnable, 30 * 1000, 30 * 1000, TimeUnit.MILLISECONDS);

        return viewReady;
    }

    /**
     * Appends one TagItem per tab to the shared tagItems list, so it is meant to run once. It
     * records the count and the initially selected index, then sets up the hidden top tag bar.
     */
    private void initTabs(View rootView) {
        int toSize = TAB_NAMES.size();
        for (int position = 0; position < toSize; position++) {
            NormalListTagView.TagItem tab = new NormalListTagView.TagItem(position, TAB_NAMES.get(position));
            tagItems.add(tab);
        }
        tabCount = toSize;
        // Stores the index of the current sort under key tabCount. The next line marks that tab as
        // already loaded.
        tabSelection.put(tabCount, TAB_INDEXES.get(sort));
        tabSelection.put(TAB_INDEXES.get(sort), 1);
        if (StringUtils.equals(sort, TAB_SORTS.get(1))) {
            recommendTab = true;
        } else {
            recommendTab = false;
        }
        tagView = (NormalListTagView) rootView.findViewById(R.id.atm_nltv);
        tagView.setTextColor(resources.getColorStateList(R.color.sub_column_b_f));
        tagView.setTextSize(17);
        // Tag bar height of 42dp, for example 126 px at density 3.
        tagView.setHeight((int) (42 * density));
        tagView.setTags(tagItems, tabSelection.get(tabCount));
        ArticleStatsTracker articleStatsTracker = new ArticleStatsTracker();

        // Logs the initial sort with origin "auto"; selectTag logs taps with "click".
        articleStatsTracker.logTabSort(sort, "auto");
        tagView.setCallback(new TopicTagSelectListener(this));
        tagView.setVisibility(View.GONE);
        tagView.setBadgeDot(0, clipId, 8);
    }

    /**
     * 用栏目配置的标签替换默认标签，默认选中 isDefault 为 1 的标签
     */
    private void applyTabs(List<ClipMeta.Tab> tabs) {
        if (tabs != null && tabs.size() != 0) {
            TAB_NAMES.clear();
            TAB_INDEXES.clear();
            TAB_SORTS.clear();
            this.sort = tabs.get(0).getSort();
            for (int i = 0; i < tabs.size(); i++) {
                ClipMeta.Tab tab = tabs.get(i);
                String name = tab.getName();
                String sort = tab.getSort();
                int isDefault = tab.getIsDefault();
                TAB_NAMES.put(i, name);
                TAB_INDEXES.put(sort, i);
                TAB_SORTS.put(i, sort);
                if (isDefault == 1) {
                    this.sort = sort;
                }
            }
        }
    }

    public int visibleIndex = 0;
    /**
     * Number of list children that playVisibleVideo and pauseVideos scan; while it is 0, autoplay
     * does nothing.
     */
    public int itemCount = 0;
    public int totalCount = 0;

    /** Measured height of the in-list header, 0 until first measured. */
    int tabHeight;
    /** How many of the user's latest pictures the header card cycles through. */
    int imageCount;
    /** Video rows kept from the last page of the video sort; a refresh drops them. */
    final List<MixFeedItemBvo> videoCache = new ArrayList<MixFeedItemBvo>();
    /** The headline carousel shows again only after this long since it was closed. */
    long displayInterval = 24 * 60 * 60 * 1000L;
    /** The list's loading footer and its empty and error views. */
    View loadingView;
    TopicEmptyState emptyState;

    /**
     * Keeps, in order, only the items whose subject has an article with at least one video. Null
     * input returns null; otherwise a new list is returned and the input is not changed. For
     * example, [text, video, null-subject] gives [video].
     */
    public List<MixFeedItemBvo> filterVideos(List<MixFeedItemBvo> originalVideoList) {
        if (originalVideoList != null) {
            List<MixFeedItemBvo> videoList = new ArrayList<MixFeedItemBvo>();
            for (int i = 0; i < originalVideoList.size(); i++) {
                MixFeedItemBvo previousData = originalVideoList.get(i);
                TopicListBean subject = previousData.getSubject();
                if (subject != null) {
                    ArticleBvo articleBvo = subject.getArticleBvo();
                    if (articleBvo != null) {
                        List<VideoBvo> videos = articleBvo.getVideos();
                        if (videos != null && videos.size() > 0)
                            videoList.add(previousData);
                    }
                }
            }
            originalVideoList = videoList;
        }
        return originalVideoList;
    }

    /**
     * 把视频两两分组追加到列表末尾，先补齐上一组只有一个视频的情况
     */
    public List<MixFeedItemBvo> appendVideoPairs(List<MixFeedItemBvo> previousList, List<MixFeedItemBvo> videoList) {
        if (previousList == null)
            previousList = new ArrayList<MixFeedItemBvo>();
        if (videoList == null || videoList.size() == 0)
            return previousList;

        if (previousList.size() > 0) {
            MixFeedItemBvo previousData = previousList.get(previousList.size() - 1);
            if (previousData.videoFeedItemBvo.size() == 1) {
                MixFeedItemBvo first = videoList.get(0);
                first.setType("littleVideo");
                previousData.videoFeedItemBvo.add(first);
                videoList.remove(0);
            }
        }

        // Number of rows is the rounded-up half of the remaining videos: 3 videos give 2 rows, and
        // 4 give 2.
        int sum = 0;
        if (videoList.size() % 2 == 0)
            sum = videoList.size() / 2;
        else
            sum = videoList.size() / 2 + 1;
        if (sum > 0) {
            for (int k = 0; k < sum; k++) {
                MixFeedItemBvo data = new MixFeedItemBvo();
                data.setType("littleVideo");
                data.videoFeedItemBvo = new ArrayList<MixFeedItemBvo>();
                previousList.add(data);
                // These bounds checks leave the last row with one video when the count is odd.
                if (videoList.size() > k * 2) {
                    MixFeedItemBvo first = videoList.get(k * 2);
                    first.setType("littleVideo");
                    data.videoFeedItemBvo.add(first);
                }
                if (videoList.size() > k * 2 + 1) {
                    MixFeedItemBvo second = videoList.get(k * 2 + 1);
                    second.setType("littleVideo");
                    data.videoFeedItemBvo.add(second);
                }
            }
        }
        return previousList;
    }

    /**
     * Created on the first clip with a fix link, then reused.
     */
    private FloatFixView floatFixView;

    /**
     * Acts only when both the clip and its fix link are present. A missing id or type becomes "".
     * The first call creates the floating view, attaches it to rootView and shows it; later calls
     * only show new content on the same view.
     */
    void updateFloatFix(TopicListMainBean topicListMainBean) {
        if (topicListMainBean != null) {

            ClipInfo clip = topicListMainBean.getClip();
            if (clip != null) {
                String fixImage = clip.getFixImage();
                // 显示悬浮窗
                FixLink fixLink = clip.getFixLink();
                if (fixLink != null) {
                    String fixId = fixLink.getId();
                    if (TextUtils.isEmpty(fixId))
                        fixId = "";
                    String fixType = fixLink.getType();
                    if (TextUtils.isEmpty(fixType))
                        fixType = "";

                    if (null == floatFixView) {
                        floatFixView = new FloatFixView(activity);
                        floatFixView.setClipId(clipId);
                        floatFixView.attachToParent(rootView);
                        floatFixView.show(fixImage, fixType, fixId);
                        if (showDivider) {
                            floatFixView.setBottomDistance(DisplayUtils.dp2px(activity, 25));
                        }
                    } else {
                        floatFixView.show(fixImage, fixType, fixId);
                    }
                }
            }
        }
    }

    /**
     * Plays at most one video per call. Children are scanned top-down when scrollDirection is
     * SCROLL_DOWN and bottom-up otherwise, and the first player showing more than half its height
     * starts. For example, a 400 px player with 250 px visible plays (200 < 250), but with exactly
     * 200 px visible it is skipped. Every one of autoPlay, a non-zero itemCount, the device
     * setting and canAutoPlayVideo must allow it.
     */
    void playVisibleVideo(AbsListView view) {
        if ((autoPlay && itemCount != 0) && ZhiyueApplication.getApplication().getDeviceSettings().isAutoPlayEnabled()) {
            if (view == null)
                return;
            if (zhiyueModel.getSystemManagers().canAutoPlayVideo()) {
                if (scrollDirection == SCROLL_DOWN) {
                    for (int i = 0; i < itemCount; i++)
                        if (view != null && view.getChildAt(i) != null) {
                            if (view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                                CustomVideoView child = (CustomVideoView) view.getChildAt(i).findViewById(R.id.item_video_player);

                                Rect r = new Rect();
                                boolean local = child.getLocalVisibleRect(r);
                                // The visible rect comes from getLocalVisibleRect, and its false
                                // result (fully off screen) also skips the player.
                                if (child.getHeight() * 1.0 / 2 * 1.0 < r.bottom - r.top && local)
                                    child.play();
                                else
                                    continue;
                                return;
                            }
                        }
                } else
                    for (int i = itemCount - 1; i >= 0; i--)
                        if (view != null && view.getChildAt(i) != null) {
                            if (view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                                CustomVideoView child = (CustomVideoView) view.getChildAt(i).findViewById(R.id.item_video_player);

                                Rect r = new Rect();
                                boolean local = child.getLocalVisibleRect(r);
                                if (child.getHeight() * 1.0 / 2 * 1.0 < r.bottom - r.top && local)
                                    child.play();
                                else
                                    continue;
                                return;
                            }
                        }
            }
        }
    }

    /**
     * Scroll state. scrollDirection picks the scan order in playVisibleVideo and starts as
     * SCROLL_DOWN.
     */
    float scrollOffset = 0;
    int scrollDirection = SCROLL_DOWN;
    public static int SCROLL_DOWN = 0;
    public static int SCROLL_UP = 1;

    @Override
    public void onResumeView() {
        // Skips the refresh while a load or refresh is already running, so returning to the screen
        // does not start a second request.
        super.onResumeView();
        if (!feedAdapter.isLoading() && !feedAdapter.isRefreshing())
            feedAdapter.setRefreshing();
    }

    @Override
    public void finish() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FixNavActivity.REQUEST_CODE) {
            if (resultCode == 1) {
                openPost();
            }
        } else if (requestCode == 111) { // 发帖后返回
            if (resultCode == Activity.RESULT_OK) {
                feedAdapter.setRefreshing();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        autoPlayEnabled = false;
        if (headlineCarousel != null)
            headlineCarousel.onPause();
        JZVideoPlayer.kR();
    }

    @Override
    public void updateState(Object state, boolean inc) {
        if (zhiyueModel != null) {
            String userId = zhiyueModel.getUserId();
            if (!TextUtils.equals(userId, this.userId)) {
                loadTop();
                this.userId = userId;
            }
            autoPlayEnabled = true;
        }

        if (headlineCarousel != null) {
            headlineCarousel.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (appCountsManager != null)
            appCountsManager.destory(clipId);
        headerRightLayout.removeCallbacks(runnable);

        autoPlayEnabled = false;
        refreshRunnable = null;
        scheduler.shutdownNow();
        if (headlineCarousel != null) {
            headlineCarousel.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Latest delayed refresh posted by refreshList. Only the newest is kept for onDestroy to
     * cancel.
     */
    private Runnable runnable;

    /**
     * With showTop, the list first jumps to the top and the header reload starts. The list refresh
     * is then posted to run 30 ms later on headerRightLayout's queue.
     */
    final void refreshList(final boolean showTop) {
        if (showTop) {
            listView.setSelection(0);
            loadTop();
        }
        runnable = new TopicListRefreshRunnable(this, showTop);
        headerRightLayout.postDelayed(runnable, 30);
    }

    /**
     * 加载头部内容
     * */
    private void loadTop() {
        cursor = "0";
        inform = "";
        TopicTopQuery query = new TopicTopQuery(this);
        query.setCallback(new TopicTopCallback(this)).execute();
    }

    /**
     * A single worker thread, so runs of the repeating task never overlap.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private Runnable refreshRunnable;

    /**
     * Passes the sort as it is at call time to the callback, so a later tab switch does not change
     * the value the callback receives.
     */
    final void loadList(final boolean showTop) {
        // 得到标签key
        String sort = this.sort;
        TopicListQuery topicListQuery = new TopicListQuery(this);
        topicListQuery.setCallback(new TopicListCallback(this, sort, showTop)).execute();
    }

    Handler handler = new TopicHeaderImageHandler(this);

    String picKey = "key_pic";

    @Override
    public void onAgreeClick(final MixFeedItemBvo feedItem) {
    }

    public LoadMoreListView getListView() {
        return listView;
    }

    /**
     * Returns null when clipId is empty or the app's clip list is missing or empty. Otherwise it
     * expects getClip to find clipId and returns that clip's tabs.
     */
    public List<ClipMeta.Tab> getTabs() {
        if (!TextUtils.isEmpty(clipId)) {
            ClipMetaList appClips = ZhiyueApplication.getApplication().getZhiyueModel().getAppClips();
            if (null != appClips && appClips.size() != 0) {
                return appClips.getClip(clipId).getTabs();
            }
        }
        return null;
    }

    /**
     * Shared by the top tag bar and the header tag view, so both show the same tabs.
     */
    ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<NormalListTagView.TagItem>();

    /**
     * Inflates a new header each call, so earlier content is never reused. It fills the header,
     * hands it to the adapter, then shows either a plain label (when the clip has exactly one tab)
     * or the full tag view. A null tab list takes the multi-tab branch with the default tabs.
     */
    void bindTop(TopicTopBean topTopResponse) {
        // 加入headView
        headView = View.inflate(getActivity(), R.layout.topic_main_head, null);
        headTagView = (NormalListTagView) headView.findViewById(R.id.tmh_nltv);
        LinearLayout llTmhMultiTabs = (LinearLayout) headView.findViewById(R.id.ll_tmh_multi_tabs);
        LinearLayout llTmhSingleTab = (LinearLayout) headView.findViewById(R.id.ll_tmh_single_tab);
        TextView tvTmhSingleTab = (TextView) headView.findViewById(R.id.tv_tmh_single_tab);
        if (null == feedAdapter.getHeaderView()) {
            bindHeader(topTopResponse);
        } else {
            bindHeader(topTopResponse);
        }
        feedAdapter.setHeaderView(headView);
        List<ClipMeta.Tab> tabs = getTabs();
        if (tabs != null && tabs.size() == 1) {
            String tabName = tabs.get(0).getName();
            llTmhMultiTabs.setVisibility(View.GONE);
            llTmhSingleTab.setVisibility(View.VISIBLE);
            tvTmhSingleTab.setText(TextUtils.isEmpty(tabName) ? "" : tabName);
        } else {
            headTagView.setTextSize(16);
            bindTags(headTagView);
            headView.findViewById(R.id.tmh_nltv_line).setVisibility(View.VISIBLE);
            headTagView.setVisibility(View.VISIBLE);
            llTmhMultiTabs.setVisibility(View.VISIBLE);
            llTmhSingleTab.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the shared tag items with the current selection stored under tabCount. It adds a badge
     * dot on tab 0 and routes taps to TopicTopTagSelectListener.
     */
    private void bindTags(NormalListTagView ntv) {
        ntv.setTags(tagItems, tabSelection.get(tabCount));
        ntv.setBadgeDot(0, clipId, 9);
        if (zhiyueModel.getAppCountsManager().isCtimeClipModified(clipId))
            ClipActionHelper.markClipUpdated(activity, 0, 1, 38, clipId, false);
        ntv.setCallback(new TopicTopTagSelectListener(this));
    }

    /**
     * Chooses between three paths. A tab never loaded does a full refresh (scroll top, header and
     * list) and is marked loaded. Tapping the current tab again does a full refresh. Any other
     * loaded tab keeps the header, resets paging and reloads only the list. With defaults starting
     * on index 1, tapping 0 is a first visit, tapping 1 afterwards reloads only the list, and
     * tapping 1 again is a full refresh.
     */
    void selectTag(NormalListTagView ntv, int position) {
        Integer index = tabSelection.get(position);
        ntv.setSelect(position);
        sort = TAB_SORTS.get(position);
        // Choosing the tab whose sort matches tab 0 clears both the new-tab and the clip badges.
        if (TAB_SORTS.get(0).equals(sort)) {
            ClipActionHelper.clearNewTabBadge(activity, clipId);
            ClipActionHelper.clearClipBadge(activity, clipId);
        }
        if (null == index) {
            listView.setSelection(0);
            refreshList(true);
            tabSelection.put(position, 1);
        } else if (position == tabSelection.get(tabCount)) {
            listView.setSelection(0);
            refreshList(true);
        } else {
            // Only a tap in the header's tag view scrolls the list to position 2 before the list
            // reload.
            if (ntv == headTagView) {
                listView.setSelection(2);
            }
            cursor = "0";
            inform = "";
            loadList(true);
        }
        if (StringUtils.equals(sort, TAB_SORTS.get(1))) {
            recommendTab = true;
        } else {
            recommendTab = false;
        }
        // Stored only after the comparison above, which needs the previous selection.
        tabSelection.put(tabCount, position);
        ArticleStatsTracker articleStatsTracker = new ArticleStatsTracker();
        articleStatsTracker.logTabSort(sort, "click");
    }

    /**
     * 把视频和图片添加到header中
     */
    private void bindHeader(TopicTopBean topicTopBean) {

        // 绑定头条(显示视频与图片)
        bindHeadlines(topicTopBean);

        if (null != topicTopBean) {

            /*
             * 绑定折叠模块
			 */
            bindRecommend(topicTopBean);

			/*
             * 绑定关注模块
			 */
            bindAttention(topicTopBean);
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes old cards before adding new ones. A null or empty list hides both the section and
     * its container. Each non-null entry becomes a 139dp square shadowed card showing image,
     * "#title#", participant count and post count, tagged with its index. A null entry is skipped,
     * but the index still advances.
     */
    private void bindAttention(TopicTopBean topicTopBean) {

        List<TopicListBean> topicListBeen = topicTopBean.getRecommendSubs2();

        LinearLayout llTmhAttention = (LinearLayout) headView.findViewById(R.id.ll_tmh_attention);
        LinearLayout llAttentionContainer = (LinearLayout) headView.findViewById(R.id.ll_tmh_attention_container);
        llAttentionContainer.removeAllViews();

        int topicListBeenSize = 0;
        if (topicListBeen != null) {
            topicListBeenSize = topicListBeen.size();
        } else {
            llTmhAttention.setVisibility(View.GONE);
            llAttentionContainer.setVisibility(View.GONE);
        }
        if (topicListBeenSize > 0) {
            for (int i = 0; i < topicListBeenSize; i++) {

                TopicListBean topicListBean = topicListBeen.get(i);

                View cardView = View.inflate(getActivity(), R.layout.item_topic_attention_card, null);

                new ShadowLayoutBuilder()
                        .setBgColor(cardView.getResources().getColor(R.color.iOS7_h0__district))
                        .setOffsetY(DisplayUtils.dp2px(cardView.getContext(), 0))
                        .setShapeRadius(DisplayUtils.dp2px(cardView.getContext(), 4))
                        .setShadowRadius(DisplayUtils.dp2px(cardView.getContext(), 4))
                        .setShadowColor(0x1FFFFFFF)
                        .setContentSize(DisplayUtils.dp2px(cardView.getContext(), 139))
                        .attachTo(cardView)
                        .applyLayoutParams(new ViewGroup.LayoutParams(DisplayUtils.dp2px(cardView.getContext(), 139), DisplayUtils.dp2px(cardView.getContext(), 139)));

                if (topicListBean != null) {
                    ImageView ivItaPortrait = (ImageView) cardView.findViewById(R.id.iv_ita_portrait);
                    TextView tvItaTitle = (TextView) cardView.findViewById(R.id.tv_ita_title);
                    TextView tvItaJoin = (TextView) cardView.findViewById(R.id.tv_ita_join);
                    TextView tvItaDynamic = (TextView) cardView.findViewById(R.id.tv_ita_dynamic);
                    ImageLoader.getInstance().displayUrl(topicListBean.getImageId(), ivItaPortrait);
                    tvItaTitle.setText("#" + topicListBean.getTitle() + "#");
                    tvItaJoin.setText(topicListBean.getActionCount() + "人参与");
                    tvItaDynamic.setText(topicListBean.getDynamicCount() + "条动态");

                    cardView.setTag(Integer.valueOf(i));
                    cardView.setOnClickListener(new TopicFollowClickListener(this, topicListBean));

                    // Only the first card gets a left margin, so the row starts at the page
                    // margin. Top and bottom margins of 10 are raw pixels, not dp.
                    LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cardParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                    cardParams.topMargin = 10;
                    cardParams.bottomMargin = 10;
                    if (i == 0) {
                        cardParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
                    }
                    llAttentionContainer.addView(cardView, cardParams);
                }
            }

            // The header's "more" row is wired only when at least one card exists.
            View llTmhNewLine = headView.findViewById(R.id.ll_tmh_new_line);
            llTmhNewLine.setOnClickListener(new TopicRankingClickListener2(this));

        } else {
            llTmhAttention.setVisibility(View.GONE);
            llAttentionContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定折叠
     *
     * @param topicTopBean
     */
    private void bindRecommend(TopicTopBean topicTopBean) {

        List<TopicListBean> topicListBeen = topicTopBean.getRecommendSubs();

        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object, with an 8dp right margin, is reused for every row added to the
        // container.
        itemParams.rightMargin = (int) (8 * density);

        if (topicListBeen != null && topicListBeen.size() > 0) {
            LinearLayout llTmhHotContainer = (LinearLayout) headView.findViewById(R.id.ll_tmh_hot_container);
            View topicRanking = headView.findViewById(R.id.ll_tmh_hot_line);
            topicRanking.setOnClickListener(new TopicRankingEntryClickListener(this));

            int topicListBeenSize = topicListBeen.size();
            // 每行两个，数量为奇数时最后一行只显示左边
            LinearLayout likeGridView = null;

            boolean isJoinLastItem = (topicListBeenSize % 2 == 1);

            int gridSumCount = 0;
            if (isJoinLastItem) {
                gridSumCount = topicListBeenSize / 2 + 1;
            } else {
                gridSumCount = topicListBeenSize / 2;
            }

            for (int i = 0; i < gridSumCount; i++) {

                likeGridView = (LinearLayout) View.inflate(getActivity(), R.layout.item_gridview_topic_like, null);

                // The row's left item at index 2i is always present, because a row exists only
                // when at least one item is left.
                TopicListBean topicListBean = topicListBeen.get(i * 2);

                if (topicListBean != null) {
                    // 左边标签控件
                    String imageId = topicListBean.getImageId();
                    RoundImageView ivIgtlPortrait = (RoundImageView) likeGridView.findViewById(R.id.iv_igtl_portrait);
                    ImageLoader.getInstance().displayUrlSized37WithOptions(imageId, ivIgtlPortrait, ImageLoader.getTopicOptions());
                    TextView tvIgtlTitle = (TextView) likeGridView.findViewById(R.id.tv_igtl_title);
                    tvIgtlTitle.setText("#" + topicListBean.getTitle() + "#");
                    TextView tvIgtlDesc = (TextView) likeGridView.findViewById(R.id.tv_igtl_desc);
                    StringBuilder sb = new StringBuilder();
                    sb.append(topicListBean.getActionCount()).append("人参与").append(" | ").append(topicListBean.getDynamicCount()).append("条动态");
                    tvIgtlDesc.setText(sb.toString());

                    View rlIgtlLeft = likeGridView.findViewById(R.id.rl_igtl_left);
                    rlIgtlLeft.getLayoutParams().width = (int) ((displayMetrics.widthPixels - 40 * density) / 2);
                    rlIgtlLeft.getLayoutParams().height = (int) (48 * density);
                    rlIgtlLeft.requestLayout();
                    rlIgtlLeft.setOnClickListener(new TopicRecommendLeftClickListener(this,
                            topicListBean,
                            i));
                }

                if (i == gridSumCount - 1 && isJoinLastItem) {

                    // 右边标签控件
                    View rlIgtlRight = likeGridView.findViewById(R.id.rl_igtl_right);
                    rlIgtlRight.setVisibility(View.GONE);
                    // 右边线
                    View viewIgtlLine = likeGridView.findViewById(R.id.view_igtl_line);
                    viewIgtlLine.setVisibility(View.GONE);
                } else {

                    TopicListBean topicListBean1 = topicListBeen.get(i * 2 + 1);

                    if (topicListBean1 != null) {
                        // 右边标签控件
                        String imageId1 = topicListBean1.getImageId();
                        RoundImageView ivIgtlPortrait1 = (RoundImageView) likeGridView.findViewById(R.id.iv_igtl_portrait_right);
                        ImageLoader.getInstance().displayUrlSized37WithOptions(imageId1, ivIgtlPortrait1, ImageLoader.getTopicOptions());
                        TextView tvIgtlTitle1 = (TextView) likeGridView.findViewById(R.id.tv_igtl_title_right);
                        tvIgtlTitle1.setText("#" + topicListBean1.getTitle() + "#");
                        TextView tvIgtlDesc1 = (TextView) likeGridView.findViewById(R.id.tv_igtl_desc_right);
                        StringBuilder sb1 = new StringBuilder();
                        sb1.append(topicListBean1.getActionCount()).append("人参与").append(" | ").append(topicListBean1.getDynamicCount()).append("条动态");
                        tvIgtlDesc1.setText(sb1.toString());

                        View rlIgtlRight = likeGridView.findViewById(R.id.rl_igtl_right);
                        rlIgtlRight.setLayoutParams(new LinearLayout.LayoutParams((int) (displayMetrics.widthPixels - 40 * density) / 2,
                                (int) (48 * density)));
                        rlIgtlRight.requestLayout();
                        rlIgtlRight.setOnClickListener(new TopicRecommendRightClickListener(this,
                                topicListBean1,
                                i));
                    }
                }
                llTmhHotContainer.addView(likeGridView, itemParams);
            }
            headView.findViewById(R.id.ll_tmh_recommend).setVisibility(View.VISIBLE);
        } else {
            headView.findViewById(R.id.ll_tmh_recommend).setVisibility(View.GONE);
        }
    }

    /**
     * 绑定图片和视频
     */
    private void bindHeadlines(TopicTopBean topicTopBean) {
        List<MixFeedItemBvo> headlines = topicTopBean.getHeadlines();
        if (null != headlines && headlines.size() > 0) {
            Context context = listView.getContext();
            int margin = DisplayUtils.dp2px(context, 16);
            int expectedContainerWidth = (displayMetrics.widthPixels - margin * 2);

            int mainContainerHeight = (int) (expectedContainerWidth * imageRatio);
            if (headlineCarousel != null) {
                headlineCarousel.destory();
                headlineCarousel = null;

            }
            LinearLayout.LayoutParams mainContainerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            headlineCarousel = new TopicHeadlineCarousel(this, (LinearLayout) headView.findViewById(R.id.ll_tmh_container), getActivity(), headlines,
                    mainContainerLayoutParams, expectedContainerWidth, mainContainerHeight);

            LinearLayout.LayoutParams seekbarLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 12) * 2 + mainContainerHeight);
            headlineCarousel.setContainerLayoutParams(seekbarLayoutParams);
            // 设置事件传递下去
            headlineCarousel.getViewPager().setRequestEventView(listView);

            View title = headView.findViewById(R.id.ll_tmh_container);
            title.setVisibility(View.VISIBLE);
        } else {
            headView.findViewById(R.id.ll_tmh_container).setVisibility(View.GONE);
        }

    }

    /**
     * Releases visible players showing less than half their height. A player at exactly half shows
     * no change here or in playVisibleVideo: at 400 px with 200 visible, neither runs. A player
     * fully off screen (getLocalVisibleRect false) is also not released.
     */
    void pauseVideos(AbsListView view) {
        if (!autoPlay)
            JZVideoPlayer.kR();
        for (int i = 0; i < itemCount; i++) {
            if (view != null && view.getChildAt(i) != null && view.getChildAt(i).findViewById(R.id.item_video_player) != null) {
                CustomVideoView child = (CustomVideoView) view.getChildAt(i).findViewById(R.id.item_video_player);
                Rect r = new Rect();
                boolean local = child.getLocalVisibleRect(r);
                if (child.getHeight() * 1.0 / 2 * 1.0 > r.bottom - r.top && local)
                    child.release();
            }
        }
    }

    /**
     * Request code 111 is matched in onActivityResult to refresh after posting.
     */
    final void openPost() {
        SubjectPostActivity.launch(getActivity(), null, null, clipId, true, 111, false);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * The parameter type Object makes EventBus deliver every posted event here on the main thread.
     * Only ArticleUpdateEvent and FollowChangeEvent are handled.
     */
    public void onEventMainThread(Object event) {
        if (event == null)
            return;
        if (event instanceof ArticleUpdateEvent) {
            if (event == null)
                return;
            ArticleUpdateEvent msg = (ArticleUpdateEvent) event;
            MixFeedItemBvo feedItem = msg.getFeedItem();
            if (feedItem == null)
                return;
            TopicListBean subject = feedItem.getSubject();
            if (subject == null)
                return;
            ArticleBvo articleBvo = subject.getArticleBvo();
            if (articleBvo == null)
                return;
            String id = articleBvo.getId();
            if (TextUtils.isEmpty(id))
                return;
            List<MixFeedItemBvo> data = feedAdapter.getData();
            if (data == null || data.size() == 0)
                return;
            // Under the "video" sort the rows are pairs, so up to two slots per row are compared
            // by article id. Other sorts compare each row's own article. Each match swaps in the
            // updated article and redraws the list.
            if ("video".equals(sort)) {
                for (int i = 0; i < data.size(); i++) {
                    MixFeedItemBvo feedItem2 = data.get(i);
                    if (feedItem2 == null || feedItem2.videoFeedItemBvo == null || feedItem2.videoFeedItemBvo.size() == 0)
                        continue;
                    if (feedItem2.videoFeedItemBvo.size() > 0) {
                        MixFeedItemBvo first = feedItem2.videoFeedItemBvo.get(0);
                        if (first == null || first.getSubject() == null || first.getSubject().getArticleBvo() == null)
                            continue;
                        String id2 = first.getSubject().getArticleBvo().getId();
                        if (id.equals(id2)) {
                            first.getSubject().setArticleBvo(articleBvo);
                            feedAdapter.notifyDataSetChanged();
                        }
                    }
                    if (feedItem2.videoFeedItemBvo.size() > 1) {
                        MixFeedItemBvo first = feedItem2.videoFeedItemBvo.get(1);
                        if (first == null || first.getSubject() == null || first.getSubject().getArticleBvo() == null)
                            continue;
                        String id2 = first.getSubject().getArticleBvo().getId();
                        if (id.equals(id2)) {
                            first.getSubject().setArticleBvo(articleBvo);
                            feedAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                for (int i = 0; i < data.size(); i++) {
                    MixFeedItemBvo feedItem2 = data.get(i);
                    if (feedItem2 == null)
                        continue;
                    if (feedItem2 != null && feedItem2.getSubject() != null && feedItem2.getSubject().getArticleBvo() != null) {
                        String id2 = feedItem2.getSubject().getArticleBvo().getId();
                        if (id.equals(id2)) {
                            feedItem2.getSubject().setArticleBvo(articleBvo);
                            feedAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else if (event instanceof FollowChangeEvent) {
            // Records the new follow state as a string, for example follow 1 gives "1", keyed by
            // user id, then redraws. Blank ids are ignored.
            String id = ((FollowChangeEvent) event).getUserId();
            int follow = ((FollowChangeEvent) event).getFollow();
            if (!StringUtils.isBlank(id)) {
                followStates.put(id, follow + "");
                feedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * User id to follow state, written by follow events and clicks.
     */
    Map<String, String> followStates = new HashMap<>();

    @Override
    public void onFollowClick(MixFeedItemBvo feedItem, int position, View view, MixFeedClickMeta cacheKey) {
        String userId = cacheKey.userId;
        int follow = cacheKey.follow;
        followStates.put(userId, follow + "");
        int startIndex = ((ListView) listView.getRefreshableView()).getFirstVisiblePosition();
        int endIndex = ((ListView) listView.getRefreshableView()).getLastVisiblePosition();
        // Walks child indices from 0 up to the visible span and stops early once the index reaches
        // the adapter's data size.
        for (int i = 0; i <= endIndex - startIndex; i++) {
            if (i >= feedAdapter.getData().size()) {
                break;
            }
            View cell = ((ListView) listView.getRefreshableView()).getChildAt(i);
            if (cell == null)
                continue;
            Object tag = cell.getTag();
            if (tag != null && tag instanceof TopicFeedHolder) {
                TopicFeedHolder itemHolder = (TopicFeedHolder) tag;
                MixFeedItemBvo item = itemHolder.getFeedItem();
                View author_tv = cell.findViewById(position);

                if (author_tv != null && item != null && item.getSubject() != null && item.getSubject().getArticleBvo() != null && item.getSubject().getArticleBvo().getCreator() != null) {
                    String author_userId = item.getSubject().getArticleBvo().getCreator().getUserId();
                    if (!StringUtils.isNotBlank(author_userId) || !author_userId.equals(userId)) {
                        continue;
                    } else {
                        // 改变状态
                        if (author_tv instanceof TextView) {
                            TextView tv = ((TextView) author_tv);
                            if (follow == 1) {
                                tv.setText("已关注");
                                tv.setActivated(false);
                                // 改变缓存
                                item.getSubject().getArticleBvo().getCreator().setFollowing(1);
                            } else {
                                tv.setText("+关注");
                                tv.setActivated(true);
                                // 改变缓存
                                item.getSubject().getArticleBvo().getCreator().setFollowing(0);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Found in initViews; tapping it runs TopicMessageClickListener.
     */
    TextView replayView;

}
