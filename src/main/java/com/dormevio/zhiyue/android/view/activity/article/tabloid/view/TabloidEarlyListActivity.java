/*
 * Lists past tabloid issues in a paged list. The cursor next is set to "0" on create and again on
 * refresh, and every getTabloidHistoryList call reads it. The first page goes to
 * HistoryListCallback and further pages go to HistoryListMoreCallback, and both callbacks hold
 * this activity. A cursor of "-1" stops load-more. A scroll listener added in initView also
 * receives this activity, which owns the year label yearView.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;

public class TabloidEarlyListActivity extends FrameActivity implements cn.bingoogolapple.a.a.g, cn.bingoogolapple.a.a.h,
        BGAOnRVItemClickListener,
        cn.bingoogolapple.a.a.l, BGARefreshLayout.BGARefreshLayoutDelegate {
    RecyclerView articleList;
    TabloidHistoryAdapter historyAdapter;
    BGARefreshLayout refreshLayout;
    String next;
    TextView yearView;

    @Override
    protected void onFrameCreate(Bundle savedInstanceState) {
        super.onFrameCreate(savedInstanceState);
        setContentView(R.layout.activity_papers_early_list);
        super.initFrame(false);
        // next must be set before loadHistory runs, because the request reads it.
        next = "0";
        initView();
        loadHistory();
    }

    private void loadHistory() {
        ZhiyueApplication.instance.getDataModel().getTabloidHistoryList(next, new
                HistoryListCallback(this));
    }

    /**
     * Uses the same request as loadHistory with a separate callback, so appended pages are handled
     * apart from the first page.
     */
    private void loadMoreHistory() {
        ZhiyueApplication.instance.getDataModel().getTabloidHistoryList(next, new
                HistoryListMoreCallback(this));
    }

    private void initView() {
        TextView mTitle = findViewById(R.id.tv_header_title);
        ImageButton mLeftButton = findViewById(R.id
                .btn_header_left);
        LinearLayout mFinishButton = findViewById(R.id.btn_header_finish);

        mFinishButton.setOnClickListener(new
                HistoryFinishClickListener(this));
        mTitle.setText("往期小报");
        mLeftButton.setImageResource(R.drawable
                .ico_tabloid_article_back_black);
        mTitle.setTextColor(getResources().getColor(R.color.iOS7_a__district));
        articleList = findViewById(R.id.rv_paper_early_list);
        articleList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        yearView = findViewById(R.id.text_tabloid_history_year);
        refreshLayout = findViewById(R.id.refreshLayout_paper_early_list);
        refreshLayout.setDelegate(this);
        // Pull-down refresh is switched off, and load-more at the bottom is shown by
        // GifRefreshFooter.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(new
                GifRefreshFooter(this, true));
        historyAdapter = new TabloidHistoryAdapter(getActivity(),
                articleList);
        historyAdapter.setOnRVItemClickListener(this);
        // The casts choose which overload of a receives this activity, since the class implements
        // several listener interfaces at once.
        historyAdapter.a((cn.bingoogolapple.a.a.l) this);
        historyAdapter.a((cn.bingoogolapple.a.a.g) this);
        historyAdapter.a((cn.bingoogolapple.a.a.h) this);
        // Here the adapter itself is set on the list.
        articleList.setAdapter(historyAdapter);

        articleList.addOnScrollListener(new HistoryScrollListener(this));

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int
            position) {

    }

    @Override
    public boolean d(ViewGroup parent, View childView,
            int position) {
        // These item callbacks do nothing; the ones returning boolean always return false.
        return false;
    }

    @Override
    public void a(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public boolean b(ViewGroup parent, View itemView, int
            position) {
        return false;
    }

    @Override
    public void btnActionHeaderLeft(View button) {
        super.btnActionHeaderLeft(button);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets the cursor to "0" and repeats the first load through HistoryListCallback.
        next = "0";
        loadHistory();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Any cursor other than "-1", including null, starts a load-more request and returns true.
        // With "-1", kq() is called on the layout and false is returned.
        if (!StringUtils.equals(next, "-1") ) {
            loadMoreHistory();
            return true;
        }else {
            refreshLayout.kq();
            return false;
        }
    }
}
