/*
 * Binds city items by setting each item's name as the text for R.id.tv_tc_city, and calls
 * setSelected(true) on helper.jE() for the position equal to selectedPosition and
 * setSelected(false) for every other.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;

public class CityAdapter extends m<CityMetaBeanDataItem> {

    /**
     * Defaults to 0, so the first position shows as selected until a caller sets another.
     */
    private int selectedPosition;

    public CityAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(p helper, int position, CityMetaBeanDataItem item) {
        helper.cl(R.id.tv_tc_city).setText(item.getName());
        if (selectedPosition == position){
            helper.jE().setSelected(true);
        }else{
            helper.jE().setSelected(false);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; selected states change the next time rows are bound.
        this.selectedPosition = selectedPosition;
    }
}
