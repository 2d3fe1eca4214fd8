/*
 * Binds transaction records to list rows showing the trade name, formatted trade time and amount
 * text. The amount's color depends only on whether its text contains a minus sign. setMap stores a
 * string map on the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailItemMeta;

import java.util.Map;

public class DealDetailAdapter extends m<DealDetailItemMeta> {
    private Map<String, String> map;

    public DealDetailAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(p helper, int position, DealDetailItemMeta item) {
        helper.cl(R.id.tv_idd_type).setText(item.getTradeName());
        helper.cl(R.id.tv_idd_time).setText(DateUtils.formatTime(item.getTradeDate()));
        String amount = item.getAmount();
        // "-5.00" takes the iOS7_a resource color, while "5.00", an empty amount or a null amount
        // takes the fixed #ff7c4b.
        if (!TextUtils.isEmpty(amount) && amount.contains("-")) {
            helper.cl(R.id.tv_idd_count).setTextColor(sR.getResources().getColor(R.color.iOS7_a));
        } else {
            helper.cl(R.id.tv_idd_count).setTextColor(Color.parseColor("#ff7c4b"));
        }
        // The amount is shown exactly as received; only its color changes with the sign.
        helper.cl(R.id.tv_idd_count).setText(item.getAmount());
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
