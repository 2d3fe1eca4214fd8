/*
 * Recycler adapter for the people who received a red packet. Each row shows the receiver's avatar,
 * name and amount. The row at position 0 also carries a summary line built from totals that stay 0
 * until setReceivedInfo stores them. Tapping a row opens that receiver's profile through
 * ReceiverClickListener, which reads this adapter's activity field.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class RedPacketReceiverAdapter extends cn.bingoogolapple.a.a.m<RedPacketReceiver> {

    int receiverNumber;
    int receivedAmount;
    int remainingBalance;

    Activity activity;

    RedPacketReceiverAdapter(Activity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    public void setReceivedInfo(int receiverNumber, int receivedAmount, int remainingBalance) {
        this.receiverNumber = receiverNumber;
        this.receivedAmount = receivedAmount;
        this.remainingBalance = remainingBalance;
    }


    @Override
    protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new RedPacketReceiverViewHolder(this, view);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.item_layout_red_packet_receiver_list;
    }

    @Override
    protected void a(cn.bingoogolapple.a.a.p viewHolder, int position, RedPacketReceiver bean) {
        if (bean != null) {
            RedPacketReceiverViewHolder holder = (RedPacketReceiverViewHolder) viewHolder.jD();
            if (StringUtils.isNotBlank(bean.getAvator())) {
                ImageLoader.getInstance().displayUrlSized36Plain(bean.getAvator(), holder.avatarView);
            } else {
                holder.avatarView.setImageResource(R.drawable.default_avatar_ios7);
            }
            // Amounts are divided by 100 as doubles and printed with a fixed suffix, so 1234 shows
            // as 12.34 and 500 as 5.0.
            holder.amountView.setText(Double.valueOf(bean.getAmount() + "") / 100d + "元");
            holder.nameView.setText(bean.getUserName());

            // Visibility is set in both branches because holders are reused; without that, a
            // recycled first-row holder would keep its summary at another position.
            if (position == 0) {
                holder.countView.setVisibility(View.VISIBLE);
                String receivedAmountStr = Double.valueOf(receivedAmount + "") / 100d + "元";
                String remainingBalanceStr = Double.valueOf(remainingBalance + "") / 100d + "元";
                holder.countView.setText(receiverNumber + "人领取了" + receivedAmountStr + "，还剩" + remainingBalanceStr);
            } else {
                holder.countView.setVisibility(View.GONE);
            }

            // A new listener on each bind ties the row to the receiver bound now, not to the one
            // the reused holder last showed.
            holder.yN.setOnClickListener(new ReceiverClickListener(this, bean));
        }
    }
}
