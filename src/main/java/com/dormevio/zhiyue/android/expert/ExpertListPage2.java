/*
 * Shows an expert page: a header with a search entry and a grid of expert fields, above a paged
 * vertical list of experts, plus a title-bar button for adding one's own skills. inflateStub wires
 * the views and requests the first page. FirstPageCallback fills both the grid and the list, and
 * each load-more pull has NextPageCallback append the next page. The offset field carries the
 * paging state between these callbacks and the load-more handler. The add button's visibility
 * follows the signed-in user's skill description and is rechecked in updateState and after the
 * login and skill screens started by SkillClickListener return.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.dormevio.zhiyue.android.view.activity.preview.ActivityViewBase;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;

import java.util.ArrayList;
import java.util.List;

public class ExpertListPage2 extends ActivityViewBase implements BGAOnRVItemClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private String keyword;
    private boolean showBackButton;
    private ZhiyueModel zhiyueModel;
    private RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    User user;
    /**
     * Set to true in inflateStub just before the first request and returned from onBackPressed.
     */
    boolean loaded = false;
    /**
     * Offset for the next experts request: 0 for the first page, then the last response's getNext
     * value, which the load-more handler checks before requesting again.
     */
    long offset = 0;
    /**
     * List adapter that carries the header view; FirstPageCallback replaces its data and
     * NextPageCallback appends to it.
     */
    com.dormevio.zhiyue.android.view.adapter.ExpertAdapter listAdapter;
    /**
     * Adapter for the header's field grid. It is created in createHeaderView, filled by
     * FirstPageCallback and read by ExpertClickListener.
     */
    FieldAdapter gridAdapter;
    private TextView addExpertButton;
    private ClipMeta expertClipMeta;

    public ExpertListPage2(Activity activity, View viewContainer, boolean showBackButton) {
        super(activity, viewContainer);
        this.showBackButton = showBackButton;
    }

    @Override
    public boolean onBackPressed() {
        return loaded;
    }

    @Override
    public boolean inflateStub(Bundle savedInstanceState, Object initParams) {
        super.inflateStub(savedInstanceState, initParams);
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        user = zhiyueModel.getUser();
        expertClipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
        TextView titleView = (TextView) findViewById(R.id.lem_title);
        // Without a back button, the back icon is hidden but keeps its space, and the title moves
        // to a 16dp left margin, vertically centred, with the larger title font size.
        if (!showBackButton) {
            findViewById(R.id.iv_lem_back).setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.leftMargin = DisplayUtils.dp2px(activity, 16);
            lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            titleView.setLayoutParams(lp);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_size_title_23));
        } else {
            findViewById(R.id.iv_lem_back).setOnClickListener(new BackClickListener(this));
        }
        // The title shows the expert clip's name when the app clips provide one; otherwise the
        // layout's own text stays.
        if (null != expertClipMeta) {
            titleView.setText(expertClipMeta.getName());
        }
        addExpertButton = (TextView) findViewById(R.id.tv_lem_title_right);
        addExpertButton.setOnClickListener(new SkillClickListener(this));

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_lem);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(activity, true));
        refreshLayout.setDelegate(this);
        // Only pull-up loading is used, and the begin-refreshing delegate method is empty.
        refreshLayout.setPullDownRefreshEnable(false);
        recyclerView = (RecyclerView) findViewById(R.id.rv_lem);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        listAdapter = new com.dormevio.zhiyue.android.view.adapter.ExpertAdapter(recyclerView, R.layout.item_layout_expert);
        listAdapter.addHeaderView(createHeaderView());
        listAdapter.setOnRVItemClickListener(this);
        // The RecyclerView is given the wrapping adapter that includes the header, not listAdapter
        // itself.
        recyclerView.setAdapter(listAdapter.getHeaderAndFooterAdapter());

        // loaded is set before the request is sent, so it does not mean that data has arrived.
        loaded = true;
        loadFirstPage();
        return loaded;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 801 is the login request sent by SkillClickListener. On result code 1 the user is
        // reloaded, and the button is hidden if the user has a skill description; otherwise the
        // skill screen opens with request code 802.
        if (requestCode == 801 && resultCode == 1) {
            user = zhiyueModel.getUser();
            if (StringUtils.isNotBlank(user.getSkillDesc())) {
                addExpertButton.setVisibility(View.GONE);
            } else {
                WhatICanDoActivity.start(activity, 802, "");
            }
        } else if (requestCode == 802 && resultCode == Activity.RESULT_OK && data != null) {
            String job = data.getStringExtra("job");
            if (StringUtils.isNotBlank(job)) {
                addExpertButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateState(Object states, boolean smoothly) {
        // A signed-in user with a skill description hides the button and a null or anonymous user
        // shows it; a signed-in user without a description leaves the visibility as it was.
        user = zhiyueModel.getUser();
        if (null != user && !user.isAnonymous()) {
            if (StringUtils.isNotBlank(user.getSkillDesc())) {
                addExpertButton.setVisibility(View.GONE);
            }
        } else {
            addExpertButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        activity.finish();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {

    }

    /**
     * Returns true when a next-page request was started, or false after closing the loading
     * indicator when offset marks the end.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // an offset of -1 means there are no more pages
        if (offset != -1) {
            loadNextPage();
        } else {
            layout.endLoadingMore();
            return false;
        }
        return true;
    }

    /**
     * Both loaders send the current offset and keyword and differ only in the callback, which
     * decides whether the response replaces the data or extends it.
     */
    private void loadFirstPage() {
        zhiyueModel.experts(activity, offset, keyword, new FirstPageCallback(this));
    }

    private void loadNextPage() {
        zhiyueModel.experts(activity, offset, keyword, new NextPageCallback(this));
    }

    /**
     * gridAdapter is created here, so it stays null until inflateStub has built the header.
     */
    private View createHeaderView() {
        View view = View.inflate(activity, R.layout.header_expert_layout, null);
        view.findViewById(R.id.ll_lem_search).setOnClickListener(new SearchClickListener(this));
        GridViewForEmbed grid = (GridViewForEmbed) view.findViewById(R.id.gfe_hel);
        gridAdapter = new FieldAdapter();
        grid.setAdapter(gridAdapter);
        grid.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // When getItem returns null the click does nothing; otherwise the expert's profile opens
        // and an EXPERT_CLICK event is tracked.
        ExpertsMetaMainImp expertsMetaMainImp = listAdapter.getItem(position);
        if (expertsMetaMainImp != null) {
            OtherUserInfoIntents.startOtherUserInfoQuick(activity, expertsMetaMainImp.getUserId(), false);
            trackExpertClick(ArticleStatsTracker.ActionType.EXPERT_CLICK, expertsMetaMainImp.getUserId());
        }
    }

    /**
     * Nothing is sent when the app has no expert clip meta; otherwise the action is recorded
     * against that clip's id and the expert's user id, with the other fields blank.
     */
    private void trackExpertClick(String actionType, String userId) {
        ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
        if (clipMeta != null) {
            ArticleStatsTracker tracker = new ArticleStatsTracker();
            tracker.track(ArticleStatsTracker.ContentTypeKind.EXPERT, "", clipMeta.getId(), actionType, "", userId, "");
        }
    }

    /**
     * Backs the header grid of expert fields; each cell is a text view whose click opens
     * suggestions for that field.
     */
    class FieldAdapter extends BaseAdapter {
        List<ExpertsMetaMainImp> mList;
        /**
         * Gives ExpertClickListener access to the outer page's activity.
         */
        final ExpertListPage2 page = ExpertListPage2.this;


        public FieldAdapter() {
            this.mList = new ArrayList<>();
        }

        /**
         * Keeps the given list reference instead of copying it; a null list makes getCount return
         * 0.
         */
        public void setData(List<ExpertsMetaMainImp> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new TextView is inflated on each call, ignoring convertView, and is bound to a
            // listener that holds this adapter and the position.
            TextView tv = (TextView) View.inflate(ExpertListPage2.this.activity, R.layout.textview_item_expert, null);
            tv.setText(mList.get(position).getName());
            tv.setOnClickListener(new ExpertClickListener(this, position));

            return tv;
        }


    }
}
