/*
 * RecyclerView adapter for the red packet list. Every row is inflated from a single layout into a
 * RedPackageItemViewHolder and filled from a VoRedPackageItem by the three-argument a method. The
 * client header flag and client status set by the list callbacks decide whether a row shows an
 * active or history section title or one of two spacers, and which date and summary text it gets.
 * Each row opens the receive detail screen on click.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class RedPackageListAdapter extends cn.bingoogolapple.a.a.m<VoRedPackageItem> {

    /**
     * Used to read format strings while binding and as the context for
     * RedPacketReceiveDetailActivity.start.
     */
    Activity activity;

    RedPackageListAdapter(Activity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, and e inflates viewType directly, so adding a
        // second row layout means changing both together.
        return R.layout.my_promotion_red_package_list_item_active;
    }


    @Override
    protected void a(cn.bingoogolapple.a.a.p viewHolder, int position) {
        super.a(viewHolder, position);

    }

    @Override
    protected cn.bingoogolapple.a.a.n e(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, viewGroup, false);
        return new RedPackageItemViewHolder(this, view);
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p viewHolder, int position, VoRedPackageItem item) {
        if (item != null) {
            RedPackageItemViewHolder vh = (RedPackageItemViewHolder) viewHolder.jD();

            // All three optional views are reset to GONE first because holders are reused; without
            // this, a recycled row could keep an old header or spacer.
            vh.headerView.setVisibility(View.GONE);
            vh.activeSpaceView.setVisibility(View.GONE);
            vh.historySpaceView.setVisibility(View.GONE);

            if(item.isClientHeader()) {
                vh.headerView.setVisibility(View.VISIBLE);
                // Status 1 marks active packets; any other status is treated as history.
                if(item.getClientStatus() == 1) {
                    vh.headerView.setText(R.string.red_package_active);
                } else {
                    vh.headerView.setText(R.string.red_package_history);
                }

            } else {
                if(item.getClientStatus() == 1) {
                    vh.activeSpaceView.setVisibility(View.VISIBLE);
                } else {
                    vh.historySpaceView.setVisibility(View.VISIBLE);
                }
            }
            vh.titleView.setText(item.getTitle());
            String summaryText = null;
            if(item.getClientStatus() == 1) {
                vh.dateView.setText(DateUtils.formatTime(item.getCreateTime()));
                vh.takenDetailView.setVisibility(View.VISIBLE);
                // The balance is turned into text, parsed as a float and divided by 100, e.g. a
                // balance of 1250 gives 12.5 before StringUtils.formatFloat formats it.
                float amount =  Float.parseFloat("" + item.getBalance())/100;
                String amountText = StringUtils.formatFloat(amount);
                // red_package_summary takes the receiver count and the amount text, while the
                // history string takes only the count.
                summaryText = String.format(activity.getString(R.string.red_package_summary), "" + item.getReceiverNumber(), amountText);
            } else {
                // History rows show a creation-to-end date range; active rows show only the
                // creation time through formatTime.
                String dateText  = DateUtils.formatDate(item.getCreateTime()) +"-"+DateUtils.formatDate(item.getEndTime());
                vh.dateView.setText(dateText);
                vh.takenDetailView.setVisibility(View.GONE);
                summaryText = String.format(activity.getString(R.string.red_package_summary_history), "" + item.getReceiverNumber());
            }
            vh.summaryView.setText(summaryText);

            // A new listener is attached on each bind, so a reused holder always clicks through to
            // its current item.
            vh.itemView.setOnClickListener(new RedPackageItemClickListener(this, item));
        }
    }

    /**
     * Holds one row's views, looked up once at creation; itemView is also kept as a field so
     * binding can attach the click listener.
     */
    public class RedPackageItemViewHolder extends cn.bingoogolapple.a.a.n {
        TextView headerView;
        TextView titleView;
        TextView summaryView;
        TextView dateView;
        View activeSpaceView;
        View historySpaceView;
        View takenDetailView;
        View itemView;

        RedPackageItemViewHolder(cn.bingoogolapple.a.a.m mAdapter, View itemView) {
            super(mAdapter, itemView);
            this.itemView = itemView;
            headerView = (TextView) itemView.findViewById(R.id.tv_mprplia_header);
            titleView = (TextView) itemView.findViewById(R.id.tv_mprplic_message);
            summaryView = (TextView) itemView.findViewById(R.id.tv_mprplic_summary);
            dateView = (TextView) itemView.findViewById(R.id.tv_mprplic_date);
            activeSpaceView = itemView.findViewById(R.id.v_mprplia_active_space);
            historySpaceView = itemView.findViewById(R.id.v_mprplia_history_space);
            takenDetailView = itemView.findViewById(R.id.ll_mprplia_taked_detail);
        }
    }
}
