/*
 * Shows a paged talent ranking for one type, opened through start with type, lastWeek and userId.
 * When lastWeek is "0", the list gets a header with the top talent, the viewer's own rank, score
 * and likes, plus a scroll listener that recolors the title area. Any other value gives no header
 * and a white title area from the start. loadRank requests page "0" with a page size of "20", and
 * loading more at the bottom keeps requesting nextPage until it equals "-1". Row taps open
 * profiles, and the a callback sends a like for a row.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankData;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankDataShare;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankUserBean;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.activity.vip.master.adapter.RankUserAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 排行榜页面
 */
public class MasterRankActivity extends ZhiyueSlideActivity
        implements cn.bingoogolapple.a.a.g, BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    String lastWeek;
    RecyclerView rankList;
    String agreeWeek;
    ZhiyueModel model;
    RankUserAdapter adapter;
    String nextPage;
    List<MasterRankUserBean> list;
    MasterRankDataShare shareData;
    /**
     * type is overwritten from the intent. The codes "1", "2" and "3" choose the label words in
     * bindRankData, and the adapter also receives type.
     */
    String type = "1";
    private String userId;

    /**
     * headHeightPx and titleHeightPx are 80dp and 50dp converted to pixels.
     * MasterRankScrollListener compares the running scrollY against them and uses headerCount to
     * pick the threshold.
     */
    int headHeightPx;
    int titleHeightPx;
    View headBackground;
    int headerCount;
    int scrollY = 0;

    private RoundImageView topPortraitView;
    private RoundImageView selfPortraitView;
    private TextView descView;
    private TextView lastWeekView;
    private TextView rankCountView;
    private TextView name;
    private TextView rankView;
    private TextView effectView;
    TextView loveCountView;

    View headerView;
    TextView tvTitle;
    BGARefreshLayout refreshLayout;
    /**
     * Page size sent as a string with every rank request, both the first page and later ones.
     */
    private String pageSize = "20";
    /**
     * MasterRankSelfListener opens the profile held in self, and selfBean caches the list entry
     * that findSelfInList matches to self.
     */
    MasterRankUserBean self;
    MasterRankUserBean selfBean;

    public static final void start(Context context, String type, String lastWeek, String userId) {
        Intent intent = new Intent(context, MasterRankActivity.class);
        intent.putExtra("lastWeek", lastWeek);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_master_rank);

        initStatusBar();
        model = ZhiyueApplication.getInstance().getZhiyueModel();

        Intent intent = getIntent();
        lastWeek = intent.getStringExtra("lastWeek");
        type = intent.getStringExtra("type");
        userId = intent.getStringExtra("userId");

        headBackground = findViewById(R.id.ll_amr_head_bg);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // For example, at density 2.0, 80dp gives 160px and 50dp gives 100px; the int cast drops
        // fractional pixels.
        headHeightPx = (int) (80 * metrics.density);
        titleHeightPx = (int) (50 * metrics.density);

        tvTitle = (TextView) findViewById(R.id.tv_amr_title);
        findViewById(R.id.iv_amr_back).setOnClickListener(new MasterRankBackListener(this));
        findViewById(R.id.iv_amr_share).setOnClickListener(new MasterRankShareListener(this));

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_amr);
        // Only loading more at the bottom is used, which is why onBGARefreshLayoutBeginRefreshing
        // has an empty body.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));

        rankList = (RecyclerView) findViewById(R.id.rv_amr);
        rankList.addItemDecoration(new DrawableDivider(this, R.drawable.shape_line_main));
        rankList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        adapter = new RankUserAdapter(rankList, R.layout.layout_master_rank);
        adapter.setType(type);
        adapter.setOnRVItemClickListener(this);
        // Registers this activity as the adapter's g listener, which the a method below handles.
        adapter.a((cn.bingoogolapple.a.a.g) this);

        // MasterListActivity passes "0", which selects the header layout with its scrolling color
        // change.
        if ("0".equals(lastWeek)) {
            //header

            adapter.addHeaderView(createHeaderView());
            rankList.setAdapter(adapter.jA());
            rankList.addOnScrollListener(new MasterRankScrollListener(this));
        } else {

            // Without a header the title area is white from the start, uses the light status bar
            // and gets no scroll listener.
            setLightStatusBar();
            headBackground.setBackgroundColor(0xFFFFFFFF);

            rankList.setAdapter(adapter);
        }
        loadRank();

    }

    /**
     * Inflates the header once and caches its child views in fields. Later calls return the same
     * view, and bindRankData relies on those fields being set. Tapping the self row opens the
     * viewer's own profile.
     */
    private View createHeaderView() {
        if (headerView == null) {
            headerView = View.inflate(this, R.layout.layout_master_rank_header, null);
            topPortraitView = (RoundImageView) headerView.findViewById(R.id.riv_lmrh_portrait);
            selfPortraitView = (RoundImageView) headerView.findViewById(R.id.riv_lmrh_self_portrait);
            descView = (TextView) headerView.findViewById(R.id.tv_lmrh_desc);
            lastWeekView = (TextView) headerView.findViewById(R.id.tv_lmrh_last);
            rankCountView = (TextView) headerView.findViewById(R.id.tv_lmrh_rank_count);
            name = (TextView) headerView.findViewById(R.id.tv_lmrh_name);
            rankView = (TextView) headerView.findViewById(R.id.tv_lmrh_rank);
            effectView = (TextView) headerView.findViewById(R.id.tv_lmrh_effect_header);
            loveCountView = (TextView) headerView.findViewById(R.id.tv_lmrh_love_count);
            headerView.findViewById(R.id.ll_lmrh_self).setOnClickListener(
                    new MasterRankSelfListener(this));
        }
        return headerView;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    }


    /**
     * 第一页加载
     */
    private void loadRank() {
        // Resets paging to the first page. nextPage is a string, and "-1" in it stops
        // onBGARefreshLayoutBeginLoadingMore from requesting more.
        nextPage = "0";
        model.talentRank(this, type, lastWeek, String.valueOf(nextPage), pageSize,
                userId, new RankLoadCallback(this));
    }

    /**
     * Fills the header views from rank data. The view fields are only found in createHeaderView,
     * so that method must have run first.
     */
    final void bindRankData(MasterRankData data) {
        ImageLoader.getInstance().displayUrlSized25Plain(data.getTalentIcon(), topPortraitView);
        ImageLoader.getInstance().displayUrlSized25Plain(data.getSelf().getAvatar(), selfPortraitView);
        descView.setText(data.getDesc());

        // Example: type "2" yields "上周生产达人排行榜" (last week's production talent ranking). A type
        // outside "1" to "3" adds no middle word.
        StringBuilder builder = new StringBuilder();
        builder.append("上周");
        if ("1".equals(type)) {
            builder.append("互动");
        } else if ("2".equals(type)) {
            builder.append("生产");
        } else if ("3".equals(type)) {
            builder.append("分享");
        }

        builder.append("达人排行榜");
        lastWeekView.setText(builder.toString());

        // Replacing the first character turns "上周…" (last week) into "本周…" (this week), so type
        // "2" titles the page "本周生产达人排行榜".
        builder.replace(0, 1, "本");
        tvTitle.setText(builder);

        rankCountView.setText(data.getLastWeekTalentCount() + "个达人上榜");
        name.setText(data.getSelf().getName());
        rankView.setText("排名 " + data.getSelf().getwPosition());

        String title = "";
        // Score label: "1" gives the activity label, "3" the charm label, and anything else, "2"
        // included, the influence label.
        if ("1".equals(type)) {
            title = "活跃度 ";
        } else if ("3".equals(type)) {
            title = "魅力值 ";
        } else {
            title = "影响力 ";
        }
        effectView.setText(title + data.getSelf().getScore());
        // The like count is parsed as an int. For example, 999 shows "999" and 1000 shows "1k+".
        int love = Integer.parseInt(data.getSelf().getAgreedCnt());
        if (love > 999) {
            loveCountView.setText("1k+");
        } else {
            loveCountView.setText(String.valueOf(love));

        }

        // agreed "1" shows the clicked heart above the count, and any other value shows the
        // unclicked one.
        if ("1".equals(data.getSelf().getAgreed())) {
            loveCountView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.icon_master_rank_love_click, 0, 0);
        } else {
            loveCountView.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.icon_master_rank_love_unclick, 0, 0);

        }
        loveCountView.setOnClickListener(new AgreeClickListener(this, data));
    }


    /**
     * 全局查找自己
     */
    final MasterRankUserBean findSelfInList(String userId) {
        // Scans list for the first non-null entry whose user id equals self's user id, caches it
        // in selfBean and returns it. Later calls return the cached entry without scanning. It
        // needs list and self to be set, and it returns null when nothing matches.
        if (selfBean == null) {
            for (int i = 0; i < list.size(); i++) {
                MasterRankUserBean bean = list.get(i);
                if (bean != null && bean.getUserId().equals(
                        self.getUserId())) {
                    selfBean = bean;
                    break;
                }
            }
            return selfBean;
        } else {
            return selfBean;
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // nextPage "-1" marks the end of the ranking: kq() is called on the layout and false is
        // returned. Otherwise the next page is requested, and RankPageCallback receives the
        // layout.
        boolean shouldLoad = !nextPage.equals("-1");
        if (!shouldLoad) {
            refreshLayout.kq();
            return false;
        }
        model.talentRank(this, type, lastWeek, String.valueOf(nextPage), pageSize,
                userId, new RankPageCallback(this, refreshLayout));
        return true;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        // Opens the tapped user's profile, skipping the tap when list is null or the entry at that
        // position is null.
        if (list != null) {
            MasterRankUserBean bean = list.get(position);
            if (bean != null) {
                OtherUserInfoIntents.startOtherUserInfoByName(this,
                        bean.getUserId(), bean.getAvatar(), bean.getName(), false);
            }
        }
    }

    @Override
    public void a(ViewGroup parent, View childView, int position) {
        if (list != null) {
            MasterRankUserBean bean = list.get(position);
            if (bean != null) {
                String agreed = bean.getAgreed();
                // The tapped view is made unclickable before the request so repeated taps do not
                // send duplicate likes. AgreeViewResponse receives the view, the bean and the
                // agreed value the bean had before the request.
                childView.setClickable(false);
                model.talentAgree(this, bean.getUserId(), agreeWeek, type, new AgreeViewResponse(this, childView, bean, agreed));
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On resume, the status bar style follows the head background. If that background matches
        // iOS7_h__district, the light style is used; otherwise the ranking style is used. The cast
        // requires the head background to be a plain ColorDrawable.
        int bgColor = ((ColorDrawable) headBackground.getBackground()).getColor();
        if (bgColor == getResources().getColor(R.color.iOS7_h__district)) {
            setLightStatusBar();
        } else {
            setupStatusBar();
        }
    }

    /**
     * 设置状态栏样式
     */
    @Override
    public void setupStatusBar() {
        // The ImmersionBar is created once, and reset() clears earlier settings so that switching
        // styles does not carry over old options.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.reset().statusBarColor(R.color.mutual_ranking_bg).statusBarDarkFont(true).init();
    }

    /**
     * 设置状态栏样式 - 浅色
     */
    public void setLightStatusBar() {
        // On devices without dark status bar font support, the status bar is left unchanged.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this);
            }
            immersionBar.reset()
                    .statusBarColor(R.color.iOS7_h__district)
                    .statusBarDarkFont(true)
                    .init();
        }
    }
}
