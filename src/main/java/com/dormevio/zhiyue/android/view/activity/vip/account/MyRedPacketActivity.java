/*
 * Shows red-packet records in two tabs, received and sent, each with its own cache list and paging
 * cursor. Selecting a tab points the adapter at that tab's list; if the list is empty, it shows
 * the empty message and requests a page. The refresh layout's load-more callback requests the next
 * page for the current tab. Each response appends to its tab's cache but refreshes the list only
 * if that tab is still selected, so a late reply for the other tab fills its cache without
 * changing the screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class MyRedPacketActivity extends ZhiyueSlideActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView recyclerView;
    BGARefreshLayout refreshLayout;
    /**
     * Cursors per tab: "0" for the first page, then the server's next value. A negative value
     * stops further requests for that tab.
     */
    String nextReceived = "0";
    String nextSent = "0";
    private String pageSize = "20";
    private NormalListTagView tagView;
    /**
     * The caches live as long as the activity, so switching tabs reuses them instead of reloading.
     */
    List<DealDetailItemMeta> receivedList = new ArrayList<>();
    List<DealDetailItemMeta> sentList = new ArrayList<>();
    RedPacketAdapter adapter;
    private ZhiyueModel zhiyueModel;
    /**
     * 0 for received and 1 for sent; load-more and both callbacks use it to decide which list is
     * shown.
     */
    int tabIndex = 0;
    TextView emptyView;
    SpannableStringBuilder receivedSummary, sentSummary;
    TextView headerView;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyRedPacketActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);

        recyclerView = findViewById(R.id.rv_amrp_in);
        refreshLayout = findViewById(R.id.bgarl_amrp);
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(false);
        // Pull-down refresh is off, and only load-more at the bottom starts requests after the
        // first.
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RedPacketAdapter(recyclerView, R.layout.item_deal_detail);
        headerView = createHeaderView();
        adapter.addHeaderView(headerView);

        recyclerView.setAdapter(adapter.jA());

        emptyView = findViewById(R.id.tv_amrp_empty_in);

        tagView = findViewById(R.id.nltv_amrp);
        tagView.setTextSize(17);
        // Tag ids 0 and 1 match the switch cases and the tabIndex values.
        ArrayList<NormalListTagView.TagItem> tagItems = new ArrayList<>(2);
        tagItems.add(new NormalListTagView.TagItem(0, "我收到的"));
        tagItems.add(new NormalListTagView.TagItem(1, "我发出的"));
        tagView.setCallback(new NormalListTagView.TagSelectListener() {
            @Override
            public void onTagSelected(int index, String tagName) {
                switch (index) {
                    case 0:// 我收到的
                        tabIndex = 0;
                        adapter.setItems(receivedList);
                        adapter.notifyDataSetChanged();
                        // An empty cache starts a first-page request, and the empty text stays up
                        // until a response fills the list.
                        if (receivedList == null || receivedList.isEmpty()) {
                            emptyView.setText("暂无收到红包");
                            emptyView.setVisibility(View.VISIBLE);
                            loadReceived();
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        break;
                    case 1: // 我发出的
                        tabIndex = 1;
                        adapter.setItems(sentList);
                        adapter.notifyDataSetChanged();
                        if (sentList == null || sentList.isEmpty()) {
                            emptyView.setText("暂无发出红包");
                            emptyView.setVisibility(View.VISIBLE);
                            loadSent();
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Tab 0 (received) is selected at start.
        tagView.setTags(tagItems, 0);

        setImmersive(true);
    }

    /**
     * The header spans the list's width and wraps its height; its text is not set here.
     */
    private TextView createHeaderView() {
        TextView tv = (TextView) View.inflate(this, R.layout.item_rv_headview, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(params);
        return tv;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false for a negative cursor tells the layout that nothing was started.
        if (tabIndex == 0) {
            return loadReceived();
        } else {
            return loadSent();
        }
    }


    /**
     * Requests the next received page with type "1", or returns false without a request once the
     * cursor is negative.
     */
    final boolean loadReceived() {
        if (Integer.parseInt(nextReceived) < 0) {
            return false;
        }
        this.zhiyueModel.redPacketDetail(MyRedPacketActivity.this, nextReceived, pageSize, "1", result -> {
            // Loading is ended first, on every response, successful or not.
            refreshLayout.endLoadingMore();
            if (result.success() && result.getData() != null) {
                DealDetailMeta meta = (DealDetailMeta) result.getData();
                if (meta == null) {
                    return;
                }
                // The cache grows by each page it receives. Example: 20 rows, then 40 after a
                // second full page.
                nextReceived = meta.getNext();
                // This page's data is appended to the cache.
                if (meta.getData() != null) {
                    receivedList.addAll(meta.getData());
                }
                if (receivedList != null && receivedList.size() > 0) {
                    if (tabIndex == 0) {
                        adapter.setItems(receivedList);
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (tabIndex == 0) {
                        emptyView.setText("暂无收到红包");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                emptyView.setText("网络有误，请稍后再试");
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        return true;
    }

    /**
     * Same flow as loadReceived, using type "0", the sent cursor and the sent cache, and shown
     * only while tab 1 is selected.
     */
    final boolean loadSent() {
        if (Integer.parseInt(nextSent) < 0) {
            return false;
        }
        this.zhiyueModel.redPacketDetail(MyRedPacketActivity.this, nextSent, pageSize, "0", result -> {
            refreshLayout.endLoadingMore();
            if (result.success() && result.getData() != null) {
                DealDetailMeta meta = (DealDetailMeta) result.getData();
                if (meta == null) {
                    return;
                }
                nextSent = meta.getNext();
                if (meta.getData() != null) {
                    sentList.addAll(meta.getData());
                }
                if (sentList != null && sentList.size() > 0) {
                    if (tabIndex == 1) {
                        adapter.setItems(sentList);
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (tabIndex == 1) {
                        emptyView.setText("暂无发出红包");
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                emptyView.setText("网络有误，请稍后再试");
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        return true;
    }

    // 动态设置状态栏颜色
    @Override
    public void applyStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_h__district).statusBarDarkFont(true).init();
        }
    }

    /**
     * Reuses the trade-detail row layout to show the trade name, the formatted trade date and the
     * amount.
     */
    class RedPacketAdapter extends cn.bingoogolapple.a.a.m<DealDetailItemMeta> {

        public RedPacketAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        /**
         * Binds one record to its row, all amounts in the same color. Example: amount "5" shows as
         * "5元".
         */
        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int position, DealDetailItemMeta item) {
            helper.cl(R.id.tv_idd_type).setText(item.getTradeName());
            helper.cl(R.id.tv_idd_time).setText(DateUtils.formatDate(item.getTradeDate()));
            helper.cl(R.id.tv_idd_count).setText(item.getAmount() + "元");
            helper.cl(R.id.tv_idd_count).setTextColor(getResources().getColor(R.color.iOS7_a));
        }
    }

}
