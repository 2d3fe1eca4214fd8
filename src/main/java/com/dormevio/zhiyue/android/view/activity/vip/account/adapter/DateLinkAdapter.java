/*
 * Binds Long timestamp items to a list row that shows the formatted date and opens linkUrl for
 * that date when tapped. A null item gets empty text and no click listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.DateUtils;

public class DateLinkAdapter extends m<Long> {
    String linkUrl;
    public DateLinkAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);

    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void a(p helper, int position, final Long model) {
        // Clearing both text and listener keeps a reused row from showing or opening an earlier
        // item's date.
        if (model == null) {
            helper.cl(R.id.tv_ibpdl).setText("");
            helper.cl(R.id.tv_ibpdl).setOnClickListener(null);
            return;
        }
        final String date = DateUtils.formatDate(model);
        helper.cl(R.id.tv_ibpdl).setText(date);
        helper.cl(R.id.tv_ibpdl).setOnClickListener(new DateLinkClickListener(this, date));
    }

    /**
     * The URL is read at click time, so setting it after binding still affects rows already shown.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
