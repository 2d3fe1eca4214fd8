/*
 * Shows a ranking of helpful users, with a weekly tab and an all-time tab that share one header
 * and one list. onCreateActivity reads the clip id and ranking type from the intent, loads the
 * current user, and wires up the refresh layout, the adapter and the header. Paging goes through
 * g, which checks the cursor for currentType before requesting more. reloadRanking and
 * loadMoreRanking both call model.helpUserRank with that type's cursor and differ only in their
 * callback. bindHeader fills in the header totals and the user's own entry. Sign-up results return
 * through onActivityResult, which updates isWarmUser and the apply button.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.HelpRankAdapter;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualRankBeanData;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.help.MutualSignActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;
import com.gyf.barlibrary.ImmersionBar;
import com.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself serves as the adapter's touch listener, the item-click listener and the
 * refresh-layout delegate.
 */
public class MutualRankingActivity extends ZhiyueSlideActivity
        implements cn.bingoogolapple.a.a.j,
        BGAOnRVItemClickListener,
        BGARefreshLayout.a_2 {
    /**
     * Both constants are also the tag ids that setupTagView uses, so a ranking type directly
     * selects the matching tab.
     */
    public static int RANKING_WEEK = 0;  //  0 显示周榜
    public static int RANKING_ALL = 1;  //  1显示总榜

    BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    HelpRankAdapter rankAdapter;
    View headerView; // 热心人排行榜需要添加的头部
    /**
     * Set by bindHeader only when the response contains a self entry for this tab.
     */
    boolean thisWeekLoaded;
    /**
     * The paging cursor is kept as a numeric string. It starts at "0", and g treats any negative
     * value as the end of the list.
     */
    String weekCursor = "0";
    boolean totalLoaded;
    String totalCursor = "0";
    private ZhiyueModel model;

    String clipId;           // clip id
    private String userId;           // 用户id
    private String isWarmUser;       // 用户是否是热心用户

    String WEEK_TYPE = "week";
    String ALL_TYPE = "all";
    /**
     * Selects whose cursor g checks and which request loadMoreRanking sends. Only "week" and "all"
     * are compared against.
     */
    String currentType = WEEK_TYPE;// 类型
    List<VoUserMe> weekList = new ArrayList<>();
    List<VoUserMe> totalList = new ArrayList<>();
    private NormalListTagView tagView;
    private int rankingType = RANKING_WEEK;


    /**
     * No ranking type is passed here, so the screen opens on the weekly tab.
     */
    public static void start(Context context, String clipId) {
        Intent intent = new Intent(context, MutualRankingActivity.class);
        intent.putExtra("CLIP_ID", clipId);
        context.startActivity(intent);
    }

    /**
     * @param rankingType 0 表示周榜，1表示总榜
     */
    public static void startWithType(Context context, String clipId, int rankingType) {
        // The type is read with RANKING_WEEK as its default, so 0 or a missing value gives the
        // weekly tab and 1 gives the all-time tab.
        Intent intent = new Intent(context, MutualRankingActivity.class);
        intent.putExtra("CLIP_ID", clipId);
        intent.putExtra("RANKING_TYPE", rankingType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        model = ZhiyueApplication.getInstance().getZhiyueModel();
        setContentView(R.layout.activity_mutual_ranking_main);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_MARGIN);

        clipId = getIntent().getStringExtra("CLIP_ID");

        rankingType = getIntent().getIntExtra("RANKING_TYPE", RANKING_WEEK);
        // Any value above 1, for example 5, falls back to the weekly ranking.
        if (rankingType > 1) {
            rankingType = RANKING_WEEK;
        }

        // The user id and warm-user flag are cached here. userId is sent with every rank request
        // and compared with the self entry in bindHeader.
        User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
        userId = user.getId();
        isWarmUser = user.getIsWarmUser();

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_amrm);
        // 禁用顶部刷新功能
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        // With pull-down disabled, this footer shows only the load-more animation.
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));

        recyclerView = (RecyclerView) findViewById(R.id.rv_amrm);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DrawableDivider(this, R.drawable.shape_line_main));

        rankAdapter = new HelpRankAdapter(recyclerView, R.layout.item_mutual_rank);
        rankAdapter.a((cn.bingoogolapple.a.a.j) this);
        rankAdapter.setOnRVItemClickListener(this);
        // The header is added before the adapter is attached to the RecyclerView. Both tabs share
        // this one header.
        rankAdapter.addHeaderView(createHeaderView());

        recyclerView.setAdapter(rankAdapter.jA());

        // The close, search and tag listeners each receive this activity so they can act on its
        // state.
        findViewById(R.id.iv_amw_back).setOnClickListener(new RankingCloseClickListener(this));

        TextView tvAmwTitle = ((TextView) findViewById(R.id.tv_amw_title));
        tvAmwTitle.setText("热心人榜单");

        findViewById(R.id.iv_hnw_title_right).setOnClickListener(new RankingSearchClickListener(this));

    }

    // 创建总榜和周榜共用的header
    private View createHeaderView() {
        // The header is created once and reused. The helpers below look up their views inside
        // headerView, so it must exist before they run.
        if (headerView == null) {
            headerView = View.inflate(this, R.layout.header_mutual_rank, null);
        }

        updateApplyButton();
        setupTagView();

        // The width is fixed to the screen width in pixels, so the header spans the full list.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    /**
     * Fills the shared header from one response. isThisWeek chooses which loaded flag is set and
     * whether the help count reads "本周" or "累计".
     */
    void bindHeader(MutualRankBeanData rankData, boolean isThisWeek) {
        // A null response leaves the header exactly as it was.
        if (rankData != null) {
            TextView tvHmrNumber = (TextView) headerView.findViewById(R.id.tv_hmr_number);
            tvHmrNumber.setText(rankData.getHelpCnt() + "名圈友已加入热心人");

            TextView tvHmrZan = (TextView) headerView.findViewById(R.id.tv_hmr_zan);
            tvHmrZan.setText("共回答" + rankData.getReplyedCnt() + "个问题,得到" + rankData.getAgreedCnt() + "个赞");

            List<VoUserMe> selfList = rankData.getSelf();
            if (selfList != null && selfList.size() > 0) {
                if (isThisWeek) {
                    thisWeekLoaded = true;
                } else {
                    totalLoaded = true;
                }

                VoUserMe me = selfList.get(0);
                // Only the first self entry is used, and it is shown only when its user id equals
                // the logged-in user's id. Otherwise the self block is hidden.
                if (TextUtils.equals(userId, me.getUserId())) {

                    // 显示整个区域
                    headerView.findViewById(R.id.ll_gmr).setVisibility(View.VISIBLE);

                    HelpUser helpUser = me.getHelpUser();
                    if (helpUser != null) {

                        ImageView rivImrIcon = ((ImageView) headerView.findViewById(R.id.riv_imr));
                        String avatar = me.getAvatar();
                        // An empty or null avatar URL falls back to the bundled default avatar.
                        if (TextUtils.isEmpty(avatar)) {
                            rivImrIcon.setImageResource(R.drawable.default_avatar_ios7);
                        } else {
                            ImageLoader.getInstance().displayImage(avatar, rivImrIcon, null);
                        }

                        TextView tvImrId = (TextView) headerView.findViewById(R.id.tv_imr_id);
                        tvImrId.setText(String.valueOf(helpUser.getPosition()));

                        TextView tvImrContributionHelp = (TextView) headerView.findViewById(R.id.tv_imr_contribution_help);
                        // For example, isThisWeek true with helpCnt 3 gives "本周帮助了3人"; false gives
                        // "累计帮助了3人".
                        tvImrContributionHelp.setText((isThisWeek ? "本周" : "累计") + "帮助了" + helpUser.getHelpCnt() + "人");

                        TextView tvImrContributionZan = (TextView) headerView.findViewById(R.id.tv_imr_contribution_zab);
                        tvImrContributionZan.setText("得到" + helpUser.getAgreedCnt() + "赞");

                    }

                    // Name, V badge and crown are set even when helpUser is null. In that case
                    // only the avatar, position and counts keep their earlier values.
                    TextView tvImrName = (TextView) headerView.findViewById(R.id.tv_imr_name);
                    tvImrName.setText(me.getName());

                    VImageView vImageView = (VImageView) headerView.findViewById(R.id.iv_hmr_vip_v);
                    vImageView.setData(me.getvIcon(), me.getvLink());

                    View whiteV = headerView.findViewById(R.id.white_for_hg);
                    HgImageView hgImageView = (HgImageView) headerView.findViewById(R.id.iv_hmr_hg);
                    String hgIcon = me.getHgIcon();

                    // The white spacer is shown only when a crown icon exists. The image view is
                    // still given the icon, even when it is empty.
                    whiteV.setVisibility(TextUtils.isEmpty(hgIcon) ? View.GONE : View.VISIBLE);
                    hgImageView.setImage(hgIcon);

                } else {
                    headerView.findViewById(R.id.ll_gmr).setVisibility(View.GONE);
                }

            } else {
                // 隐藏整个区域
                headerView.findViewById(R.id.ll_gmr).setVisibility(View.GONE);
            }
        }
    }

    private void setupTagView() {
        tagView = (NormalListTagView) headerView.findViewById(R.id.nltv_hmr);
        tagView.setTextSize(16);
        // The tag ids 0 and 1 must stay equal to RANKING_WEEK and RANKING_ALL. rankingType is
        // passed as the initially selected id.
        ArrayList<NormalListTagView.TagItem> items = new ArrayList<>(2);
        items.add(new NormalListTagView.TagItem(0, "周榜"));
        items.add(new NormalListTagView.TagItem(1, "总榜"));
        tagView.setCallback(new RankingTagChangeListener(this));
        tagView.setTags(items, rankingType);
    }

    // 更新热心人button的状态
    private void updateApplyButton() {
        // 热心人
        if (StringUtils.equals(isWarmUser, "1")) {
            // isWarmUser equal to "1" marks a warm user, who has no apply button. Any other value,
            // including null, shows the button.
            headerView.findViewById(R.id.tv_gmr_apply).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.tv_gmr_apply).setVisibility(View.VISIBLE);
            // The listener is attached again on every call, replacing the earlier one.
            headerView.findViewById(R.id.tv_gmr_apply).setOnClickListener(new RankingSignClickListener(this));
        }
    }


    /**
     * REQUEST_SIGN returns from the sign-up form; REQUEST_SIGN_RESULT returns from the sign-up
     * status screen.
     */
    static int REQUEST_SIGN = 1;            // 申请热心人 --->> onActivityResult 的 Activity请求码
    static int REQUEST_SIGN_RESULT = 2;     // 申请热心人结果 --->> onActivityResult 的 Activity请求码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 申请成为热心人
        if (requestCode == REQUEST_SIGN && resultCode == Activity.RESULT_OK) {
            // A successful sign-up only updates the local flag and the button; the cached user
            // object is not re-read here.
            isWarmUser = "1";
            updateApplyButton();
            return;
        }

        // 申请热心人信息
        if (requestCode == REQUEST_SIGN_RESULT && resultCode == 1) {
            // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK. The app user is
            // re-read here because the status screen may have changed it.
            User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
            if (!TextUtils.equals(user.getIsWarmUser(), "1")) {

                // A user who is still not warm is sent to the sign-up form with REQUEST_SIGN, so a
                // successful sign-up lands in the first branch above.
                MutualSignActivity.start(this.getActivity(), REQUEST_SIGN);
                return;
            } else {
                isWarmUser = "1";
                updateApplyButton();
            }
        }

    }

    /**
     * 刷新的监听
     */
    @Override
    public void f(BGARefreshLayout refreshLayout) {
    }

    /**
     * 加载更多
     */
    @Override
    public boolean g(BGARefreshLayout refreshLayout) {
        // 游标小于0时没有更多数据
        if (currentType.equals(WEEK_TYPE)) {
            // For example, weekCursor "-1" parses to -1, so kq is called and false is returned
            // without a request. "0" or a positive cursor sends a request instead.
            if (Integer.parseInt(weekCursor) < 0) {
                refreshLayout.kq();
                return false;
            }
        } else {
            if (Integer.parseInt(totalCursor) < 0) {
                refreshLayout.kq();
                return false;
            }
        }
        // Returning true tells the layout that a load is in progress, to be ended by the callback.
        loadMoreRanking(currentType);
        return true;
    }

    /**
     * recyclerView item 触摸事件
     */
    @Override
    public boolean a(cn.bingoogolapple.a.a.n holder, View view, MotionEvent event) {
        // Returning false leaves every touch unconsumed, so normal clicks and scrolling still
        // work.
        return false;
    }

    /**
     * Re-requests 20 entries from the stored cursor of the given type. Any type other than "week"
     * uses the all-time cursor.
     */
    final void reloadRanking(String type) {
        if (type.equals(WEEK_TYPE)) {
            model.helpUserRank(this, weekCursor, "20", type, userId, new RankingRefreshCallback(this, type));
            return;
        }

        model.helpUserRank(this, totalCursor, "20", type, userId, new RankingRefreshCallback(this, type));

    }

    /**
     * Same request as reloadRanking, but the result goes to the load-more callback, which can
     * append rows instead of replacing them.
     */
    private void loadMoreRanking(String type) {
        if (type.equals(WEEK_TYPE)) {
            model.helpUserRank(this, weekCursor, "20", type, userId, new RankingLoadMoreCallback(this, type));
            return;
        }

        model.helpUserRank(this, totalCursor, "20", type, userId, new RankingLoadMoreCallback(this, type));

    }

    /**
     * RecyclerView 的item点击
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // A null data list or a null row is ignored. Otherwise the tapped row's user opens in the
        // other-user profile screen.
        List<VoUserMe> dataList = rankAdapter.getData();
        if (dataList == null) {
            return;
        }

        VoUserMe me = dataList.get(position);
        if (me == null) {
            return;
        }

        OtherUserInfoIntents.startOtherUserInfoQuick(this, me.getUserId(), false);
    }

    @Override
    public void setStatusBarStyle() {
        // Unlike MutualActivity, the ranking colour and dark font are applied without first
        // checking device support.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.mutual_ranking_bg)
                .statusBarDarkFont(true)
                .init();
    }
}
