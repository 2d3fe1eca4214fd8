/*
 * View holder for one receiver row, holding count, avatar, name and amount views found once in the
 * inflated row. The avatar lookup is cast to RoundImageView, so the layout must use that widget at
 * that id.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class RedPacketReceiverViewHolder extends cn.bingoogolapple.a.a.n {
    TextView countView;
    RoundImageView avatarView;
    TextView nameView;
    TextView amountView;
    View itemView;

    RedPacketReceiverViewHolder(cn.bingoogolapple.a.a.m madapter, View itemView) {
        super(madapter, itemView);
        this.itemView = itemView;
        countView = (TextView) itemView.findViewById(R.id.tv_count_receiver_red_packet);
        avatarView = (RoundImageView) itemView.findViewById(R.id.img_avatar_red_packet_receiver);
        amountView = (TextView) itemView.findViewById(R.id.tv_amount_red_packet_receiver);
        nameView = (TextView) itemView.findViewById(R.id.tv_name_red_packet_receiver);
    }
}
