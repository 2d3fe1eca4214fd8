/*
 * Drives a paged list screen of dating profiles fetched through likeList. onEnter reads the list
 * type from the intent, builds the views and loads the first page. LikeListLoadCallback hands each
 * response to onLikeListLoaded, which replaces or appends adapter rows and stores the next offset.
 * Pull-down refresh resets the offset to 0 and reloads, and load-more requests the next page until
 * the offset is -1. Tapping a row opens a DatingProfileDialog whose boolean flag depends on the
 * type.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeListBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouLikeListDataBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.activity.base.ActivityViewBase;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.adapter.LikeListAdapter;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.widget.DatingProfileDialog;

import java.util.List;

public class JiaoyouLikeListView extends ActivityViewBase implements BGAOnRVItemClickListener,
        BGAOnItemChildClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * LikeListLoadCallback shows this when the adapter holds no rows; like refreshLayout and
     * adapter, it is package-visible so that callback can reach it.
     */
    View emptyView;
    BGARefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    LikeListAdapter adapter;
    private int type;
    private int size = 20;
    /**
     * Paging cursor: 0 requests the first page, otherwise it holds the last "next" value returned
     * by the server.
     */
    private int offset = 0;

    public JiaoyouLikeListView(Activity activity) {
        super(activity, null);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onEnter(Bundle params, Object viewData) {
        // A missing "type" extra defaults to 1; view data that is not an Intent leaves type at 0,
        // and then a tap opens no dialog.
        if (viewData instanceof Intent) {
            type = ((Intent) viewData).getIntExtra("type", 1);
        }
        // initView must run before the first load, because the load callback uses refreshLayout,
        // adapter and emptyView.
        initView();
        loadLikeList();
        return true;
    }

    private void loadLikeList() {
        // All three paging values are sent as decimal strings; for example, type 2, offset 20 and
        // size 20 become "2", "20" and "20".
        app.api().likeList(JiaoyouLikeListView.this, type + "", offset + "", size + "", new LikeListLoadCallback(JiaoyouLikeListView.this));
    }

    final void onLikeListLoaded(JiaoYouLikeListBean model) {
        if (model == null) return;
        JiaoYouLikeListDataBean data = model.getData();
        if (data == null) return;
        List<JiaoyouItemsBean> items = data.getItems();
        // A null model, null data, or a null or empty item list returns here, so neither the
        // adapter rows nor offset change.
        if (items == null || items.size() == 0) return;

        if (items != null && items.size() > 0) {
            // Offset 0 means a first load or a refresh, so the new items replace the rows;
            // otherwise they are appended.
            if (offset == 0) {
                adapter.setData(items);
            } else {
                adapter.addMoreData(items);
            }
        }
        // For example, a first page that returns next 20 makes the following load-more request use
        // offset 20.
        offset = data.getNext();
    }

    private void initView() {
        emptyView = activity.findViewById(R.id.ajyll_empty);
        refreshLayout = (BGARefreshLayout) activity.findViewById(R.id.bgarl_ajyll);
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(activity, true));
        recyclerView = (RecyclerView) activity.findViewById(R.id.rv_ajyll);
        recyclerView.addItemDecoration(new cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider(activity, R.drawable.shape_line_main));
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LikeListAdapter(recyclerView, R.layout.item_jiaoyou_like_list_item);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(adapter.getHeaderAndFooterAdapter());
    }

    @Override
    public void onUpdate(Object data, boolean flag) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View view, int position) {
        JiaoyouItemsBean bean = adapter.getData().get(position);
        if (bean == null) return;
        // Types 1, 3 and 4 open the dialog with true, types 2 and 5 with false, and any other type
        // does nothing.
        switch (type) {
            case 1:
                new DatingProfileDialog(activity, bean, true);
                break;
            case 2:
                new DatingProfileDialog(activity, bean, false);
                break;
            case 3:
                new DatingProfileDialog(activity, bean, true);
                break;
            case 4:
                new DatingProfileDialog(activity, bean, true);
                break;
            case 5:
                new DatingProfileDialog(activity, bean, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View view, int position) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Resetting to 0 makes onLikeListLoaded replace the rows rather than append to them.
        offset = 0;
        loadLikeList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // an offset of -1 means there are no more pages
        if (offset == -1) {
            refreshLayout.endLoadingMore();
        } else {
            loadLikeList();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
