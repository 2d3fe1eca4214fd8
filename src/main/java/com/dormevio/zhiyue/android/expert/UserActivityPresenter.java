/*
 * Drives a user's profile page. The page has a pull-to-refresh list whose header shows the profile
 * and a row of three tags, plus a sticky copy of that tag row above the list. Helper classes in
 * this package hold this presenter and use its package fields: the scroll listener writes the
 * position fields and calls the video helpers, the tag listeners call selectTag, and the refresh
 * and load-more listeners call loadActivities. A tag selection passes through the header's tab
 * switch listener, this presenter by default, to changeType, which starts an ActivityListTask
 * whose ActivityListCallback fills the adapter. Users flagged by getCodeBlackList and viewed by
 * someone else get no refresh and an empty list.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.UserLoadTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.activity.vip.UserProfileHeader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import io.rong.imkit.utilities.RongUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserActivityPresenter implements UserProfileHeader.TabSwitchListener {

    ///////////////////////////////////////////////////////////////////////////
    // 静态常量和映射
    ///////////////////////////////////////////////////////////////////////////
    public static int SCROLL_FORWARD = 0;
    public static int SCROLL_BACKWARD = 1;

    /**
     * tagLabels gives each tag index its label. sortToIndex and indexToSort map the sort keys
     * released, involved and recommend to indexes 0, 1 and 2 and back. initTags and selectTag rely
     * on all three maps using the same indexes.
     */
    static Map<Integer, String> tagLabels = new HashMap<>();
    static Map<String, Integer> sortToIndex = new HashMap<>();
    static Map<Integer, String> indexToSort = new HashMap<>();
    static {
        tagLabels.put(0, "发布的");
        tagLabels.put(1, "参与的");
        tagLabels.put(2, "推荐的");
        
        sortToIndex.put("released", 0);
        sortToIndex.put("involved", 1);
        sortToIndex.put("recommend", 2);
        
        indexToSort.put(0, "released");
        indexToSort.put(1, "involved");
        indexToSort.put(2, "recommend");
    }

    ///////////////////////////////////////////////////////////////////////////
    // 字段和引用
    ///////////////////////////////////////////////////////////////////////////
    final ZhiyueModel zhiyueModel;
    Activity activity;
    View rootView;
    LoadMoreListView listView;
    
    final String userId;
    /**
     * The current activity type. changeType replaces it, and LoadMoreHandler reads it so that
     * later pages keep the same type.
     */
    String type;
    
    final UserProfileHeader profileHeader;
    NormalListTagView headerTagView;
    NormalListTagView stickyTagView;
    
    final View headerView;
    /**
     * Height of the tag bar inside the header; together with headerHeight it sets the sticky
     * threshold.
     */
    final int headerTagHeight;
    
    final UserActivityAdapter adapter;
    boolean isSelf;
    
    /**
     * Filled lazily by ActivityScrollListener from the header view; 0 means it has not been read
     * yet.
     */
    int headerHeight = 0;
    /**
     * Written by ActivityScrollListener on each scroll event and read by the video loops.
     */
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;
    public int totalCount = 0;
    private int scrollDirection = SCROLL_FORWARD;
    private float scrollOffset = 0.f;
    private boolean autoPlayEnabled = true;
    private User user;
    
    private TextView userNameView;
    /**
     * Sort key of the selected tag. It starts at released, and selectTag updates it.
     */
    private String sort = "released";
    
    // 标签相关
    private int tagCount;
    /**
     * Keys 0 to tagCount-1 hold 1 once that tag has been selected, and key tagCount holds the
     * current index. With three tags it starts as {3: 0, 0: 1}.
     */
    private Map<Integer, Integer> tagSelections;
    /**
     * Both tag bars receive this same list of items.
     */
    ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<>();

    ///////////////////////////////////////////////////////////////////////////
    // 构造函数
    ///////////////////////////////////////////////////////////////////////////
    public UserActivityPresenter(Activity activity, View rootView, String userId, String type, User user) {
        this.user = user;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        isSelf = zhiyueModel.isMe(userId);
        this.activity = activity;
        this.rootView = rootView;
        this.listView = (LoadMoreListView) rootView.findViewById(R.id.other_userinfo_list);
        this.userId = userId;
        this.type = type;

        this.profileHeader = new UserProfileHeader(activity, null, user);
        this.headerTagView = profileHeader.getTagView();
        this.stickyTagView = (NormalListTagView) rootView.findViewById(R.id.oui_nltv);
        this.headerView = profileHeader.getHeaderView();
        this.headerTagHeight = headerView.getResources().getDimensionPixelSize(R.dimen.mommy_favorite_category_height);
        
        profileHeader.setUser(user);
        profileHeader.setTabSwitchListener(this);

        // initTags must run before setupTag, because it fills tagItems and tagSelections and binds
        // stickyTagView, and setupTag reads all of these.
        this.initTags(rootView);
        this.setupTag(profileHeader.getTagView());
        
        // The adapter starts empty; rows arrive later through setData.
        this.adapter = new UserActivityAdapter(activity, new ArrayList<>(), profileHeader, user);
        listView.setAdapter(adapter);

        // Pull-to-refresh is enabled for one's own profile or for an unflagged user. For a flagged
        // user viewed by someone else, it is disabled and the no-data state is shown at once.
        if (isSelf || !user.getCodeBlackList()) {
            listView.setOnRefreshListener(new UserRefreshListener(this, userId));
        } else {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            showNoData("");
        }

        // The name is set only when the user has one. A flagged user viewed by others gets a fixed
        // notice in place of the name.
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            userNameView = (TextView) profileHeader.getHeaderView().findViewById(R.id.loph_tv_user_name);
            if ((!isSelf) && user.getCodeBlackList()) {
                userNameView.setText("该用户已被封禁");
            } else {
                userNameView.setText(user.getName());
            }
        }

        bindScrollListener();
    }

    public UserProfileHeader getProfileHeader() {
        return profileHeader;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 公共方法
    ///////////////////////////////////////////////////////////////////////////
    public void bindScrollListener() {
        this.listView.setOnScrollListener(new ActivityScrollListener(this));
    }

    public void refreshActivities(boolean clearFirst) {
        loadActivities(userId, type, true, clearFirst);
    }

    /**
     * The type is stored first so that later load-more calls keep it; then the first page is
     * reloaded.
     */
    public void changeType(String type, boolean clearFirst) {
        this.type = type;
        loadActivities(userId, type, true, clearFirst);
    }

    public void setData(List<MixFeedItemBvo> items) {
        adapter.setData(items);
    }

    public void showNoData(String s) {
        listView.setNoDataText(s);
        listView.setNoData();
    }

    /**
     * When there are no more pages, the end marker is shown only if rows exist, so an empty list
     * keeps its no-data state. When there are more, a new LoadMoreHandler is installed.
     */
    public void updateHasMore(boolean hasMore) {
        if (!hasMore) {
            if (adapter != null && adapter.getCount() > 0) {
                listView.setNoMoreData();
            }
        } else {
            listView.setMore(new LoadMoreHandler(this));
        }
    }

    public void clearActivities() {
        // Clears the activities manager's cache, so the next first-page load starts from nothing.
        zhiyueModel.getUserActivitysManager().clear();
    }

    public void reloadHeader() {
        if (profileHeader != null) {
            profileHeader.reload();
        }
    }

    public void refreshHeaderView() {
        if (profileHeader != null) {
            profileHeader.refreshView();
        }
    }

    /**
     * onRefreshComplete is called only while a refresh is showing, so a load-more result leaves
     * the refresh state alone.
     */
    final void completeRefresh() {
        if (isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final boolean isRefreshing() {
        return listView.isRefreshing(); 
    }

    final boolean isLoadingMore() {
        return listView.isLoadingMore(); 
    }

    /**
     * Each call starts a new task with its own callback; callers check isRefreshing and
     * isLoadingMore first so that queries do not overlap.
     */
    final void loadActivities(String userId, String type, boolean refresh, boolean clearFirst) {
        new ActivityListTask(this, refresh, clearFirst, userId, type)
            .setCallback(new ActivityListCallback(this)).execute();
    }

    final void loadUserInfo(String userId) {
        new UserLoadTask(zhiyueModel, userId).withCallback(new UserInfoCallback(this)).execute();
    }

    final void finishRefresh() {
        completeRefresh();
    }

    private void initTags(View rootView) {
        tagSelections = new HashMap<Integer, Integer>();
        // Builds one TagItem per label, using its index as the id; that makes three here.
        int tc = tagLabels.size();
        for (int ti = 0; ti < tc; ti++) {
            NormalListTagView.TagItem tagItem = new NormalListTagView.TagItem(ti,
                    tagLabels.get(ti));
            tagItems.add(tagItem);
        }

        tagCount = tc;
        // Records the starting tag, index 0 for released, as both current and visited.
        tagSelections.put(tagCount, sortToIndex.get(sort));
        tagSelections.put(sortToIndex.get(sort), 1);
        stickyTagView = (NormalListTagView) rootView.findViewById(R.id.oui_nltv);
        stickyTagView.setTextColor(stickyTagView.getResources().getColorStateList(
                R.color.sub_column_b_f));
        stickyTagView.setTextSize(17);
        // The bar height is 42 scaled by the screen density.
        stickyTagView.setHeight((int) (42 * RongUtils.density));
        stickyTagView.setTags(tagItems, tagSelections.get(tagCount));
        stickyTagView.setCallback(new LeftTagListener(this));
        // The sticky bar starts hidden; ActivityScrollListener shows it once the header's tag row
        // scrolls out.
        stickyTagView.setVisibility(View.GONE);
    }

    public void onPause() {
        JZVideoPlayer.kR();
    }

    final void selectTag(NormalListTagView callView, int selectIndex) {
        // Tag taps do nothing for a flagged user viewed by someone else.
        if(isSelf || !user.getCodeBlackList()){
            Integer lastTag = tagSelections.get(selectIndex);
            callView.setSelect(selectIndex);
            sort = indexToSort.get(selectIndex);
            // The first visit to a tag scrolls to the top, and so does tapping the current tag
            // again. Switching to a visited tag from the header bar jumps to position 2, while
            // switching from the sticky bar keeps the position. Example: starting at 0, tapping 1
            // on the header bar finds no entry for 1, so the list scrolls to 0, tag 1 is marked
            // visited and 1 becomes current.
            if (lastTag == null) {
                listView.setSelection(0);
                tagSelections.put(selectIndex, 1);
            } else {
                if (selectIndex == (int) tagSelections.get(tagCount)) {
                    listView.setSelection(0);
                } else if (callView == headerTagView) {
                    listView.setSelection(2);
                }
            }
            tagSelections.put(tagCount, selectIndex);
            // The reload goes through the header's registered tab switch listener, which the
            // constructor sets to this presenter, so it ends in changeType with the cache cleared.
            if (selectIndex == 0){
                UserProfileHeader.TabSwitchListener listener = profileHeader.getTabSwitchListener();
                if (listener != null) {
                    listener.onReleasedSelected();
                }
            }else if (selectIndex == 1){
                UserProfileHeader.TabSwitchListener listener = profileHeader.getTabSwitchListener();
                if (listener != null) {
                    listener.onInvolvedSelected();
                }
            }else if (selectIndex == 2){
                UserProfileHeader.TabSwitchListener listener = profileHeader.getTabSwitchListener();
                if (listener != null) {
                    listener.onRecommendSelected();
                }
            }
        }
    }

    /**
     * Styles the header tag bar like the sticky one but with text size 16, selects the current tag
     * and shows the header's divider line.
     */
    private void setupTag(NormalListTagView tagView) {
        tagView.setTextColor(stickyTagView.getResources().getColorStateList(R.color.sub_column_b_f));
        tagView.setTextSize(16);
        tagView.setCallback(new StickyTagListener(this));
        tagView.setTags(tagItems, tagSelections.get(tagCount));
        profileHeader.getHeaderView().findViewById(R.id.loph_nltv_line).setVisibility(View.VISIBLE);
    }

    void pauseVisibleVideos(AbsListView view) {
        if (!autoPlayEnabled) {
            JZVideoPlayer.kR();
        }

        // Releases each visible video that shows less than half its height. For example, a 400 px
        // player with 150 px in view is released because 200 > 150. getLocalVisibleRect returns
        // false for a view that is fully off-screen, so such a view fails this check.
        for (int x = 0; x < visibleItemCount; x++) {

            if (view != null && view.getChildAt(x) != null
                    && view.getChildAt(x).findViewById(R.id.item_video_player) != null) {

                final CustomVideoView cvv = (CustomVideoView) view.getChildAt(x).findViewById(
                        R.id.item_video_player);

                Rect r = new Rect();
                boolean visibleRect = cvv.getLocalVisibleRect(r);
                if ((cvv.getHeight() * 1.0 / 2.0 * 1.0 > (r.bottom - r.top)) && visibleRect) {
                    cvv.release();
                }
            }
        }
    }

    /**
     * Starts at most one video. Autoplay must be on here, in the app settings and in the system
     * managers, and at least one item must be visible.
     */
    void playVisibleVideo(AbsListView view) {
        if (!autoPlayEnabled) {
            return;
        }

        if (visibleItemCount == 0) {
            return;
        }

        if (!ZhiyueApplication.getInstance().getSettings().isAutoPlayEnabled()) {
            return;
        }

        if (view == null) {
            return;
        }
        if (!zhiyueModel.getSystemManagers().canAutoPlay()) {
            return;
        }
        // A forward scroll scans top to bottom and a backward scroll scans bottom to top. The
        // first player with more than half its height in view plays; for example, a 400 px player
        // with 250 px showing plays because 200 < 250.
        if (scrollDirection == SCROLL_FORWARD) {
            for (int x = 0; x < visibleItemCount; x++) {

                if (view != null && view.getChildAt(x) != null
                        && view.getChildAt(x).findViewById(R.id.item_video_player) != null) {

                    final CustomVideoView cvv = (CustomVideoView) view.getChildAt(x)
                            .findViewById(R.id.item_video_player);

                    Rect r = new Rect();
                    boolean visibleRect = cvv.getLocalVisibleRect(r);
                    if ((cvv.getHeight() * 1.0 / 2.0 * 1.0 < (r.bottom - r.top)) && visibleRect) {
                        cvv.play();
                        return;
                    }
                }
            }
        } else {
            for (int x = visibleItemCount - 1; x >= 0; x--) {

                if (view != null && view.getChildAt(x) != null
                        && view.getChildAt(x).findViewById(R.id.item_video_player) != null) {

                    final CustomVideoView cvv = (CustomVideoView) view.getChildAt(x)
                            .findViewById(R.id.item_video_player);

                    Rect r = new Rect();
                    boolean visibleRect = cvv.getLocalVisibleRect(r);
                    if ((cvv.getHeight() * 1.0 / 2.0 * 1.0 < (r.bottom - r.top)) && visibleRect) {
                        cvv.play();
                        return;
                    }
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Tab切换回调
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onReleasedSelected() {
        // Each tab maps to its sort key and reloads with the cache cleared.
        changeType("released", true);
    }

    @Override
    public void onInvolvedSelected() {
        changeType("involved", true);
    }

    @Override
    public void onRecommendSelected() {
        changeType("recommend", true);
    }
}
