/*
 * Shows who has received one red packet, whose id comes in as a long extra. loadFirstPage reads
 * the id, gets the model and asks toCheckRedPacketReceive for the first page with the paging value
 * next. Later pages are requested from the footer's load-more while next is above -1, with a
 * separate callback class. Pull-down refresh is turned off, and any refresh is ended at once
 * without reloading. An empty result can show a centred placeholder inflated from a stub.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;

public class RedPacketReceiveDetailActivity extends FrameActivity
        implements cn.bingoogolapple.a.a.g, cn.bingoogolapple.a.a.h, BGAOnRVItemClickListener, cn.bingoogolapple.a.a.l,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Starts without a result, so this screen returns nothing to its caller.
     */
    public static void start(Activity activity, long redPacketId) {
        Intent intent = new Intent(activity, RedPacketReceiveDetailActivity.class);
        intent.putExtra("key_redPacketId", redPacketId);
        activity.startActivity(intent);
    }

    long redPacketId;
    /**
     * Starts at 0, so the first request sends 0. Load-more runs only while it is above -1, so -1
     * ends paging.
     */
    long next;
    ZhiyueModel zhiyueModel;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_receive_detail);

        // The header is set up before initView, which then writes the title text into it.
        super.initHeader(false);
        initView();
        loadFirstPage();
    }

    @Override
    public void a(ViewGroup parent, View childView, int position) {

    }

    @Override
    public boolean b(ViewGroup parent, View childView, int position) {
        return false;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public boolean d(ViewGroup parent, View childView, int position) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Ends the indicator right away, so a refresh gesture never reloads the list.
        refreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With next at 0 or above, another page is requested. At -1 the footer is stopped and the
        // load is refused.
        if (next > -1) {
            loadNextPage();
            return true;
        }

        refreshLayout.endLoadingMore();
        return false;
    }

    @Override
    public void btnActionHeaderLeft(View view) {
        super.btnActionHeaderLeft(view);
    }

    private void loadFirstPage() {
        // Both the id and the model are set here, so loadNextPage relies on this method having run
        // first. A missing extra gives 0.
        redPacketId = getIntent().getLongExtra("key_redPacketId", 0);
        zhiyueModel = ZhiyueApplication.instance.getZhiyueModel();
        // The first page uses RedPacketReceiveDetailCallback and later pages use
        // RedPacketReceiveMoreCallback, so first-page and next-page replies are handled apart.
        zhiyueModel.toCheckRedPacketReceive(getActivity(), redPacketId, next, new RedPacketReceiveDetailCallback(this));
    }

    private void loadNextPage() {
        zhiyueModel.toCheckRedPacketReceive(getActivity(), redPacketId, next, new RedPacketReceiveMoreCallback(this));
    }

    RecyclerView recyclerView;
    RedPacketReceiverAdapter adapter;
    BGARefreshLayout refreshLayout;

    private void initView() {
        TextView title = (TextView) findViewById(R.id.tv_header_title);
        title.setText(getString(R.string.title_activity_red_packet_receive_detail));

        recyclerView = (RecyclerView) findViewById(R.id.list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout_list);
        refreshLayout.setDelegate(this);
        // Pull-down is turned off, so the GIF footer serves load-more paging only.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));

        adapter = new RedPacketReceiverAdapter(getActivity(), recyclerView);
        adapter.setOnRVItemClickListener(this);
        adapter.a((cn.bingoogolapple.a.a.l) this);
        adapter.a((cn.bingoogolapple.a.a.g) this);
        adapter.a((cn.bingoogolapple.a.a.h) this);
        recyclerView.setAdapter(adapter.jA());

        View finishView = findViewById(R.id.btn_header_finish);
        finishView.setOnClickListener(new FinishClickListener(this));

        // The stub is kept so showEmptyView can inflate it on first use.
        emptyViewStub = (ViewStub) findViewById(R.id.vs_opp_empty);
        findViewById(R.id.btn_header_left).setOnClickListener(new CloseClickListener(this));
    }

    ViewStub emptyViewStub;
    private LinearLayout emptyView;

    /**
     * Inflates the stub once, setting the text, icon and centred gravity. Each call makes the view
     * visible, and this screen never hides it again.
     */
    final void showEmptyView() {
        if (emptyViewStub != null && emptyView == null) {
            emptyView = (LinearLayout) emptyViewStub.inflate();
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_le_empty);
            textView.setText(R.string.text_red_packet_receiver_none);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iv_attention_pop, 0, 0);
            textView.setGravity(Gravity.CENTER);
        }
        emptyView.setVisibility(View.VISIBLE);
    }

}
