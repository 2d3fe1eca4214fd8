/*
 * Lists the red packets of one kind, given as an int extra, by fetching two sub-lists (list types
 * 1 and 2) through two TypeLoader instances. Each TypeLoader pages with a string cursor, where
 * "-1" means no further page. RedPacketListLoader numbers each request round in requestId, and
 * publishIfDone renders only when both reply counters match the current round. While list type 1
 * still has pages only its items are shown; once it is exhausted the two lists are shown joined.
 * The header right button opens the create screen with request code 1, and a RESULT_OK reply shows
 * a success dialog and reloads.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRedPackageListActivity extends FrameActivity
        implements cn.bingoogolapple.a.a.g, cn.bingoogolapple.a.a.h, BGAOnRVItemClickListener, cn.bingoogolapple.a.a.l,
        BGARefreshLayout.BGARefreshLayoutDelegate {

    public static void start(Context context, int redPacketType) {
        Intent intent = new Intent(context, MyRedPackageListActivity.class);
        intent.putExtra("PROMOTION_RED_PACKAGE_TYPE", redPacketType);
        context.startActivity(intent);
    }

    int redPacketType;

    ZhiyueModel zhiyueModel;
    RedPackageListAdapter adapter;
    RecyclerView recyclerView;

    RedPacketListLoader loader;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_package_list);
        initHeader(true);
        // A missing extra gives 1, the follow kind.
        redPacketType = getIntent().getIntExtra("PROMOTION_RED_PACKAGE_TYPE", 1);
        if (redPacketType == 2) {
            setHeaderTitle(R.string.agree_red_package);
        } else {
            setHeaderTitle(R.string.follow_red_package);
        }

        TextView finishButton = (TextView) findViewById(R.id.btn_header_right_0);
        finishButton.setText(R.string.create_red_package);
        finishButton.setTextColor(getResources().getColor(R.color.iOS7_d__district));
        init();

        // Must come after init, because init creates the loader.
        loader.reload();
    }

    private void init() {
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

        loader = new RedPacketListLoader();

        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout_my_red_package_list);
        refreshLayout.setDelegate(this);
        // Pull-down is turned off, so the GIF footer serves load-more paging.
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));

        recyclerView = (RecyclerView) findViewById(R.id.rv_my_red_package_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RedPackageListAdapter(getActivity(), recyclerView);
        adapter.setOnRVItemClickListener(this);
        adapter.a((cn.bingoogolapple.a.a.l) this);
        adapter.a((cn.bingoogolapple.a.a.g) this);
        adapter.a((cn.bingoogolapple.a.a.h) this);
        recyclerView.setAdapter(adapter);

        emptyViewStub = (ViewStub) findViewById(R.id.vs_amrpl_empty);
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout layout) {
        loader.reload();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        // Asks for another page only while either loader has a cursor; otherwise it stops the
        // footer at once and returns false to refuse the load.
        if (loader.hasMore()) {
            loader.loadMore();
            return true;
        }

        refreshLayout.endLoadingMore();
        return false;
    }

    BGARefreshLayout refreshLayout;

    public void btnActionHeaderRight0(final View view) {
        // Request code 1 is the one onActivityResult checks to show the success dialog and reload.
        MyRedPackageCreateActivity.start(this, redPacketType, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            DingSuccessDialogFragment.createWithTitle(getString(R.string.red_package_create_success)).show(this.getSupportFragmentManager(), "SuccessDialogFragment");
            loader.reload();
        }
    }

    /**
     * Coordinates the two TypeLoaders and holds the items and reply counters that publishIfDone
     * reads.
     */
    class RedPacketListLoader {

        final MyRedPackageListActivity activity = MyRedPackageListActivity.this;

        List<VoRedPackageItem> typeOneItems;
        List<VoRedPackageItem> typeTwoItems;

        /**
         * publishIfDone counts a list as answered for the current round only when its counter
         * equals requestId.
         */
        int typeOneReplied;
        int typeTwoReplied;

        TypeLoader typeOneLoader = new TypeLoader(1);
        TypeLoader typeTwoLoader = new TypeLoader(2);

        int requestId;

        /**
         * Raising requestId first means replies from earlier rounds no longer match in
         * publishIfDone. Both first pages are requested every time.
         */
        public void reload() {
            requestId++;
            PageCallback typeOneCallback = new ActiveListPageCallback(this, requestId);
            PageCallback typeTwoCallback = new HistoryListPageCallback(this, requestId);
            typeOneLoader.loadFirstPage(typeOneCallback);
            typeTwoLoader.loadFirstPage(typeTwoCallback);
        }

        /**
         * Pages list type 1 until its cursor is "-1" and only then list type 2, so at most one
         * request is sent per call. Both callbacks are built, but only one is used.
         */
        public void loadMore() {
            requestId++;
            PageCallback typeOneCallback = new MergedListPageCallback(this, requestId);
            PageCallback typeTwoCallback = new ListPageCallback(this, requestId);
            if (typeOneLoader.hasNext()) {
                typeOneLoader.loadNextPage(typeOneCallback);
            } else if (typeTwoLoader.hasNext()) {
                typeTwoLoader.loadNextPage(typeTwoCallback);
            }
        }

        public boolean hasMore() {
            return typeTwoLoader.hasNext() || typeOneLoader.hasNext();
        }

        // shows the data only once both type requests of the latest round have answered
        void publishIfDone() {
            // Returns until both counters equal requestId, so one reply alone never changes the
            // list.
            if (this.requestId != typeTwoReplied || this.requestId != typeOneReplied) {
                return;
            }

            // Stops both the footer and any refresh indicator before the data changes.
            refreshLayout.endLoadingMore();
            refreshLayout.endRefreshing();

            // While list type 1 has more pages, type-2 items are held back and the empty view is
            // not touched. For example, with 20 type-1 items and a cursor still open, only those
            // 20 are shown.
            if (typeOneLoader.hasNext()) {
                adapter.setData(typeOneItems);
                return;
            }

            // Type-1 items come first, then type-2 items, and a null list adds nothing.
            List<VoRedPackageItem> merge = new ArrayList<>();
            if (typeOneItems != null) {
                merge.addAll(typeOneItems);
            }
            if (typeTwoItems != null) {
                merge.addAll(typeTwoItems);
            }
            adapter.setData(merge);

            if (merge.size() > 0) {
                showEmptyView(View.GONE);
            } else {
                showEmptyView(View.VISIBLE);
            }
        }
    }

    /**
     * Carries a page-type int, and subclasses receive one page's items through onLoaded.
     */
    abstract class PageCallback {

        int pageType;

        public PageCallback(int pageType) {
            this.pageType = pageType;
        }

        public abstract void onLoaded(List<VoRedPackageItem> items);
    }

    class TypeLoader {

        int type;
        /**
         * "-1" marks no further page, so a fresh loader reports hasNext false until a reply sets a
         * cursor.
         */
        String next = "-1";

        final MyRedPackageListActivity activity = MyRedPackageListActivity.this;

        public TypeLoader(int type) {
            this.type = type;
        }

        public void loadFirstPage(final PageCallback pageCallback) {
            // Resets the cursor and asks with an empty cursor rather than the stored one, so a
            // reload always starts from the top.
            next = "-1";
            zhiyueModel.redPacketList(MyRedPackageListActivity.this.getActivity(), redPacketType, type, "", new HeaderedRedPackageListCallback(this, pageCallback));
        }

        public void loadNextPage(final PageCallback pageCallback) {
            // Sends the stored cursor and uses a different callback class than the first page.
            zhiyueModel.redPacketList(MyRedPackageListActivity.this.getActivity(), redPacketType, type, this.next, new RedPackageListCallback(this, pageCallback));
        }

        public boolean hasNext() {
            return !StringUtils.equals(this.next, "-1");
        }

        public boolean hasMore() {
            return hasNext();
        }
    }

    private ViewStub emptyViewStub;
    private LinearLayout emptyView;

    /**
     * Inflates the stub only once, setting its text and icon then. Later calls only change
     * visibility.
     */
    private void showEmptyView(int visibility) {
        if (emptyViewStub != null && emptyView == null) {
            emptyView = (LinearLayout) emptyViewStub.inflate();
            TextView textView = (TextView) emptyView.findViewById(R.id.tv_le_empty);
            textView.setText(R.string.none_red_package_created);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iv_service_empty_buy, 0, 0);
        }
        emptyView.setVisibility(visibility);
    }

}
