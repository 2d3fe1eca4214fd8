/*
 * Adapter for the issue history list, whose rows all use one layout and a HistoryItemViewHolder.
 * Binding loads each row's image, shows a year header only where a row's year differs from the row
 * above, and sets the title and a styled month-day date. It then attaches a click listener that
 * opens that issue. The four-character year rule matches HistoryListCallback and
 * HistoryScrollListener, which set the floating label.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBean;

public class TabloidHistoryAdapter extends m<TabloidHistoryBean> {

    /**
     * Used as the context for dip conversion and by HistoryItemClickListener to start the article
     * screen.
     */
    Activity activity;

    TabloidHistoryAdapter(Activity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;

    }



    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, and the layout id itself is returned as the view type so e()
        // can inflate it directly.
        return R.layout.item_rv_early_papers_list;
    }

    @Override
    protected void a(p holder, int position) {
        super.a(holder, position);
    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new HistoryItemViewHolder(this, view);
    }

    @Override
    protected void a(p helper, int position, TabloidHistoryBean tabloidHistoryBean) {
        // A null bean leaves a recycled row's views as they were.
        if (tabloidHistoryBean != null) {
            HistoryItemViewHolder viewHolder = (HistoryItemViewHolder) helper.jD();
            ImageLoader.getInstance().displayImage(tabloidHistoryBean.getIcon(), viewHolder.iconView);
            // Row 0 is never compared, and its year header is hidden.
            if (position > 0) {
                String year = "";
                String lyear = "";
                // Each bind recomputes the header from the previous data item rather than from
                // saved state, so the result does not depend on bind order.
                TabloidHistoryBean lastBean = getItem(position - 1);
                if (StringUtils.isNotBlank(tabloidHistoryBean.getIssue())) {
                    if (tabloidHistoryBean.getIssue().length() > 4) {
                        year = tabloidHistoryBean.getIssue().substring(0, 4);
                    }
                }
                if (StringUtils.isNotBlank(lastBean.getIssue())) {
                    if (lastBean.getIssue().length() > 4) {
                        lyear = lastBean.getIssue().substring(0, 4);
                    }
                }
                // e.g. issues 12345678 then 12340000 share 1234 and hide the header; two blank
                // issues both give empty years and also hide it.
                if (!StringUtils.equals(year, lyear)) {
                    viewHolder.yearLayout.setVisibility(View.VISIBLE);
                    viewHolder.yearView.setText(year + "年");
                } else {
                    // Set GONE explicitly because a recycled row may still show a header from its
                    // last bind.
                    viewHolder.yearLayout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.yearLayout.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText(tabloidHistoryBean.getTitle());
            String issue = tabloidHistoryBean.getIssue();
            // Needs at least seven characters, since formatMonthDay reads from index 4 and from
            // index 6; e.g. 12345678 becomes 56月78日.
            if (issue != null && issue.length() >= 7) {
            String date = formatMonthDay(issue);
            // valueOf(...).getDefaultColor() on a single color returns that same ARGB int.
            int markColor = ColorStateList.valueOf(0xff3ca1fe).getDefaultColor();
            SpannableStringBuilder dateBuilder = new SpannableStringBuilder(date);
            // The span covers characters 3 to 5 of the date, which with a two-character month are
            // the day digits: in 56月78日 it styles 78 in bold at 41dp in the mark color.
            dateBuilder.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, DisplayUtils.dipToPx(activity, 41.0F), ColorStateList.valueOf(markColor), null), 3, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.dateView.setText(dateBuilder);
            } else {
                // Cleared for short or null issues so a recycled row does not keep an older date.
                viewHolder.dateView.setText("");
            }
            // A new listener on each bind ties the row to its current bean.
            viewHolder.itemView.setOnClickListener(new HistoryItemClickListener(this, tabloidHistoryBean));
        }
    }

    private String formatMonthDay(String s) {
        // Month is characters 4 and 5, and the day is everything from index 6 on; the caller
        // ensures a length of at least seven.
        return s.substring(4, 6) + "月" + s.substring(6, s.length()) + "日";
    }
}
