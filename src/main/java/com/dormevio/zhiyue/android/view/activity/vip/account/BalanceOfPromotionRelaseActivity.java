/*
 * Shows a list of advert entry points that is fetched once through the app model. Each entry is a
 * map whose first key becomes the row's label. A label containing "投放申请" opens the placement
 * screen, and one containing "搜索关键词自助投放" opens the self-service start screen; each screen gets the
 * map's value for that label. Other labels do nothing, and the list-level item click handler is
 * empty.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BalanceOfPromotionRelaseActivity extends ZhiyueSlideActivity implements BGAOnRVItemClickListener {
    private RecyclerView recyclerView;
    ReleaseAdapter adapter;
    private String titleText1 = "搜索关键词自助投放";
    private String titleText2 = "投放申请";
    private String titleText3 = "上传素材";
    List<Map<String, String>> mList;

    public static void start(Context context) {
        Intent intent = new Intent(context, BalanceOfPromotionRelaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        setContentView(R.layout.activity_balance_promotion_release);
        findViewById(R.id.btn_header_left).setOnClickListener(v -> {
            finish();
        });

        recyclerView = findViewById(R.id.rv_abpr);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Rows use the daily-list item layout, and binding looks up its tv_ibpdl text view.
        adapter = new ReleaseAdapter(recyclerView, R.layout.item_balance_promotion_daily_list);
        adapter.setOnRVItemClickListener(this);

        recyclerView.setAdapter(adapter);
        // The adapter is filled only when the call succeeds with a non-empty list; otherwise the
        // list stays empty.
        ZhiyueApplication.getInstance().getZhiyueModel().advertEntry(this, result -> {
            if (result.success() && result.getData() != null) {
                // The loaded entries are also kept on the activity in mList.
                mList = (List<Map<String, String>>) result.getData();
                if (mList == null || mList.isEmpty()) {
                    return;
                } else {
                    adapter.setDatas(mList);
                }
            }
        });

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    class ReleaseAdapter extends cn.bingoogolapple.a.a.m<Map<String, String>> {
        public ReleaseAdapter(RecyclerView recyclerView, int itemLayoutId) {
            super(recyclerView, itemLayoutId);
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        /**
         * Binds one entry map to its row. An empty key set leaves the row unbound; otherwise only
         * the first key from the iterator is used, as both label and lookup key.
         */
        @Override
        protected void a(cn.bingoogolapple.a.a.p helper, int position, Map<String, String> item) {
            Set<String> set = item.keySet();
            if (set == null || set.isEmpty()) {
                return;
            } else {
                Iterator<String> iterator = set.iterator();
                if (iterator.hasNext()) {

                    String s = iterator.next();
                    helper.cl(R.id.tv_ibpdl).setText(s);
                    helper.cl(R.id.tv_ibpdl).setOnClickListener(v -> {
                        // The checks use contains, so labels with extra text around the phrase
                        // still match. The placement check runs first and returns, so a label
                        // containing both phrases opens only the placement screen.
                        if (s.contains("投放申请")) {
                            BalanceOfPromotionPlaceActivity.start(BalanceOfPromotionRelaseActivity.this, item.get(s));
                            return;
                        }
                        if (s.contains("搜索关键词自助投放")) {
                            BalanceOfPromotionStartActivity.start(BalanceOfPromotionRelaseActivity.this, item.get(s));
                            return;
                        }
                    });
                }
            }
        }
    }
}
