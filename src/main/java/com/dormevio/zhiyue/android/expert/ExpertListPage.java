/*
 * Drives a screen that lists experts for one skill, whose id and name come from the launching
 * intent. The list pages only from the bottom of a BGARefreshLayout. init wires the back and
 * search images, sets up a vertical RecyclerView with ExpertListAdapter, then requests the first
 * page through ZhiyueModel.experts with ExpertListRefreshCallback. Later pages go through g, which
 * uses ExpertListLoadMoreCallback. Both callbacks write the shared offset and adapter fields, so
 * offset holds the next value from the latest response that carried data. Tapping an item opens
 * that expert's user profile and records an ITEM_CLICK stat.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.adapter.ExpertListAdapter;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.base.ActivityViewBase;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;

public class ExpertListPage extends ActivityViewBase implements BGAOnRVItemClickListener,
        BGARefreshLayout.a_2 {

    /**
     * Set only near the end of init, once every view and the adapter exist; isInitialized reports
     * it.
     */
    boolean initialized = false;

    private String expertSkill;
    private String expertSkillName;
    private ZhiyueModel zhiyueModel;
    private User user;
    BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    ExpertListAdapter adapter;
    private ImageView titleRightImage;

    public ExpertListPage(Activity activity, View container) {
        super(activity, container);
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public boolean init(Bundle params, Object id) {
        super.init(params, id);
        // Missing extras come back as null. The skill is then passed as null to every experts
        // request, and the title is set from a null name.
        expertSkill = activity.getIntent().getStringExtra("EXPERT_SKILL");
        expertSkillName = activity.getIntent().getStringExtra("EXPERT_SKILL_NAME");
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        user = zhiyueModel.getUser();
        findViewById(R.id.iv_lem_back).setOnClickListener(new ExpertBackClickListener(this));
        ((TextView) findViewById(R.id.lem_title)).setText(expertSkillName);
        titleRightImage = (ImageView) findViewById(R.id.iv_lem_title_right);
        titleRightImage.setOnClickListener(new ExpertSearchClickListener(this));

        // The ENTER stat is sent only when the app clips include an expert clip meta; otherwise
        // nothing is tracked on entry.
        ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
        if (clipMeta != null) {
            ArticleStatsTracker articleStatsTracker = new ArticleStatsTracker();
            articleStatsTracker.track(ArticleStatsTracker.ContentTypeKind.EXPERT_CLIP, "",
                    clipMeta.getId(), ArticleStatsTracker.ActionType.ENTER,
                    "", "", "");
        }


        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_lem);
        GifRefreshFooter gifRefreshFooter = new GifRefreshFooter(activity, true);
        refreshLayout.setRefreshViewHolder(gifRefreshFooter);
        refreshLayout.setDelegate(this);
        // With pull-down refresh off, data arrives only through the first load in init and the
        // load-more path in g.
        refreshLayout.setPullDownRefreshEnable(false);
        recyclerView = (RecyclerView) findViewById(R.id.rv_lem);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ExpertListAdapter(recyclerView, R.layout.item_layout_expert);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter.getWrappedAdapter());
        initialized = true;
        // The first load starts only after refreshLayout and adapter are assigned, because its
        // callback writes into both.
        loadFirstPage();
        return initialized;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResult(Object result, boolean onNewIntent) {

    }

    @Override
    public void finish() {
        // The back listener reaches this, so tapping back closes the hosting activity.
        activity.finish();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Paging cursor passed to each experts request. It is 0 for the first request and then the
     * next value from the last response with data; -1 marks the end. It is package-visible so both
     * callbacks can update it.
     */
    long offset = 0;

    @Override
    public void f(BGARefreshLayout refreshLayout) {
    }

    /**
     * Returns true when a next-page request was started. Otherwise it calls kq on the layout and
     * returns false. For example, an offset of 20 fires loadNextPage with 20, while an offset of
     * -1 only calls kq.
     */
    @Override
    public boolean g(BGARefreshLayout refreshLayout) {
        // an offset of -1 means there are no more pages
        if (offset != -1) {
            loadNextPage();
            return true;
        }
        refreshLayout.kq();
        return false;
    }

    private void loadFirstPage() {
        // init is the only caller, so the offset sent here is still 0.
        zhiyueModel.experts(activity, offset, expertSkill, new ExpertListRefreshCallback(this));
    }

    private void loadNextPage() {
        zhiyueModel.experts(activity, offset, expertSkill, new ExpertListLoadMoreCallback(this));
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        // A null item leaves the tap without effect: nothing is opened or tracked.
        ExpertsMetaMainImp expertsMetaMainImp = adapter.getItem(position);
        if (expertsMetaMainImp != null) {
            OtherUserInfoIntents.startOtherUserInfoQuick(activity, expertsMetaMainImp.getUserId(), false);
            trackExpertClick(ArticleStatsTracker.ActionType.ITEM_CLICK, expertsMetaMainImp.getUserId());
        }
    }

    /**
     * Records a stat only when an expert clip meta exists, tagged with the clip id, the given
     * action and the tapped user's id.
     */
    private void trackExpertClick(String action, String userId) {
        ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getExpertClipMeta();
        if (clipMeta != null) {
            ArticleStatsTracker articleStatsTracker = new ArticleStatsTracker();
            articleStatsTracker.track(ArticleStatsTracker.ContentTypeKind.EXPERT_CLIP, "",
                    clipMeta.getId(), action,
                    "", userId, "");
        }

    }
}
