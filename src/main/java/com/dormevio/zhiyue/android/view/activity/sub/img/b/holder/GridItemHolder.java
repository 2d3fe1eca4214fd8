/*
 * Holder for an album-grid photo item: it adds a number label, a duration layout and a selection
 * view to the base item view, image view and draft. selectView stays null when the layout lacks
 * grid_pic_selete.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.b.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridItemHolder extends PhotoItemHolder {
    private TextView number;
    private LinearLayout durationView;
    private View selectView; //相册图片选择

    public View getSelectView() {
        return selectView;
    }

    public void setSelectView(View selectView) {
        this.selectView = selectView;
    }

    public TextView getNumber() {
        return number;
    }

    public void setNumber(TextView number) {
        this.number = number;
    }

    public LinearLayout getDurationView() {
        return durationView;
    }

    public void setDurationView(LinearLayout durationView) {
        this.durationView = durationView;
    }
}
