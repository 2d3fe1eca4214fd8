/*
 * Shows a promotion balance screen. It reads a price string from the launching intent, then
 * fetches the user's advert summary through the app model. From that summary it writes the coin
 * amount into a text view and lists the summary's report entries as tappable rows. Each row shows
 * the first key of its map, and a row whose key is "查看明细" opens a detail screen with that key's
 * value. Header buttons open an expense screen (which gets the same price), a self-service release
 * screen and a daily report list.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BalanceOfPromotionActivity extends ZhiyueSlideActivity {
    private String price;
    PromotionAdapter adapter;
    private RecyclerView recyclerView;
    TextView coinView;
    /**
     * Intent extra key, used both by startWithPrice and when the price is passed on to
     * ExpenseActivity.
     */
    private static String priceKey = "price";

    /**
     * Stores the price under priceKey so that setupContent can read it back after launch.
     */
    public static void startWithPrice(Context context, String price)
    {
        Intent intent = new Intent(context, BalanceOfPromotionActivity.class);
        intent.putExtra(priceKey, price);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent(Bundle savedInstanceState) {
        super.setupContent(savedInstanceState);
        setContentView(R.layout.activity_balance_promotion);
        // Null when the screen is started without the extra; the null is then passed on unchanged
        // by the option button.
        price = getIntent().getStringExtra(priceKey);
        recyclerView = findViewById(R.id.rv_abp);
        adapter = new PromotionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_header_left).setOnClickListener(v->{
            finish();
        });
        findViewById(R.id.tv_abp_option).setOnClickListener(v->{
            Intent intent = new Intent(BalanceOfPromotionActivity.this,ExpenseActivity.class);
            intent.putExtra(priceKey,price);
            startActivity(intent);
        });
        findViewById(R.id.tv_abp_self).setOnClickListener(v->{
            BalanceOfPromotionRelaseActivity.start(this);
        });
        findViewById(R.id.tv_abp_daily_list).setOnClickListener(v->{
            BalanceOfPromotionDailyListActivity.start(this);
        });
        coinView = findViewById(R.id.tv_abp_coin);

        // Asynchronous load whose callback fills both the coin text and the list, so neither
        // changes unless the call succeeds with data.
        ZhiyueApplication.getInstance().getZhiyueModel().myAdvert(this, result -> {
            if(result.success() && result.getData() != null)
            {
                // The data is read as a raw map: "money" gives the coin amount and "reports" gives
                // the rows.
                Map map = (Map) result.getData();
                String s = "ZC币：";

                // Without "money" the text shows only the label. Example: money 12 gives
                // "ZC币：12个".
                if(map.containsKey("money"))
                {
                    s += String.valueOf(map.get("money")) + "个";
                }
                coinView.setText(s);
                // A missing "reports" entry leaves items null, and getItemCount then reports 0
                // rows.
                adapter.setItems((List<Map<String, String>>) map.get("reports"));
                adapter.notifyDataSetChanged();
            }
        });
    }

    class PromotionAdapter extends RecyclerView.Adapter<PromotionHolder> {

        private List<Map<String,String>> items;

        public void setItems(List<Map<String, String>> items) {
            this.items = items;
        }

        @Override
        public PromotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        @Override
        public void onBindViewHolder(PromotionHolder holder, int position) {
            bindHolder(holder,position);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // Guards against items still being null before the first successful load.
            return items == null ? 0 : items.size();
        }

        public PromotionHolder createHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(BalanceOfPromotionActivity.this, R.layout.item_balance_, null);
            return new PromotionHolder(view);
        }

        /**
         * Only the first key from the map's key iterator is shown, so with several keys the map's
         * iteration order decides which one appears. An empty map sets nothing on the row.
         */
        public void bindHolder(PromotionHolder holder, int position) {
            Map<String,String> map  = items.get(position);
            if(map != null)
            {
                Iterator<String> iterator = map.keySet().iterator();
                if(iterator != null)
                {
                    if (iterator.hasNext())
                    {
                        String key = iterator.next();
                        holder.textView.setText(key);
                        // Every bound row gets a listener, but only the "查看明细" key starts the
                        // detail screen, passing the map's value for that key.
                        holder.textView.setOnClickListener(v->{
                            if(key.equals("查看明细"))
                            {
                                BalanceOfPromotionDetailActivity.start(BalanceOfPromotionActivity.this,   map.get(key));
                            }

                        });
                    }
                }
            }
        }
    }
    /**
     * Holds the single text view that bindHolder fills and makes clickable.
     */
    class PromotionHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public PromotionHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_abp_daily_opp);
        }
    }
}
