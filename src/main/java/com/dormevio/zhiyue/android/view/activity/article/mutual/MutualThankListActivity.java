/*
 * Lists thank records in a pull-to-refresh list and opens the related article when a row is
 * tapped. A pull-down or the first load requests the records from cursor "0". A pull-up goes
 * through g, which pages from the stored cursor unless it is "-1". Both requests ask the model for
 * pages of 20 through separate callbacks, and those callbacks are expected to fill the adapter and
 * update cursor.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.adapter.MutualThankAdapter;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;

public class MutualThankListActivity extends ZhiyueSlideActivity
        implements BGAOnRVItemClickListener, BGARefreshLayout.a_2 {
    /**
     * The string "-1" marks the end; g compares it exactly, so values such as "-2" still load
     * more.
     */
    String cursor = "0";         //拉取数据起始游标
    BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ZhiyueModel model;
    MutualThankAdapter thankAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MutualThankListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_mutual_thank_main);
        this.initSlidingMenu();

        model = ZhiyueApplication.getInstance().getZhiyueModel();

        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_amtm);
        recyclerView = (RecyclerView) findViewById(R.id.rv_amtm);

        // Unlike the ranking screen, pull-down is enabled here, and f reloads from the first page.
        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));

        thankAdapter = new MutualThankAdapter(recyclerView, R.layout.item_mutual_thank);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        thankAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(thankAdapter);

        findViewById(R.id.iv_amw_back).setOnClickListener(new ThankListCloseClickListener(this));

        // The first page is requested as soon as the views are wired.
        loadThankList();
    }


    @Override
    public void f(BGARefreshLayout refreshLayout) {
        loadThankList();
    }

    @Override
    public boolean g(BGARefreshLayout refreshLayout) {
        boolean flag = false;
        // Returning false at the end tells the layout that no load has started.
        if (TextUtils.equals("-1", cursor)) {
            flag = false;
        } else {
            flag = true;
            loadMoreThankList();
        }
        return flag;
    }

    /**
     * recyclerview item 的点击事件
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The cast assumes every item in the adapter is a MutualNewThankItem. A null item is
        // skipped.
        MutualNewThankItem thankItem = ((MutualNewThankItem) thankAdapter.getItem(position));
        if (thankItem != null) {
            ArticleActionHelper helper = new ArticleActionHelper(this.getActivity());
            helper.openLink(thankItem.getArticle().getItemId());
        }
    }

    private void loadThankList() { 
        // Always starts at cursor "0", not the stored cursor, so a refresh fetches the newest
        // page.
        model.acceptedRecord(this, "0", 20, new ThankListRefreshCallback(this));
    }

    private void loadMoreThankList() {
        // Continues from the cursor left by the last response, 20 items at a time.
        model.acceptedRecord(this, cursor, 20, new ThankListLoadMoreCallback(this));
    }


}
