/*
 * Builds the view holder for each order-detail row in a paged, load-more list of OrderDetailMeta.
 * The constructor passes all its arguments straight to PagedListAdapter. createViewHolder takes an
 * inflated row root, looks up each child view by id once, and stores the results in an
 * OrderDetailHolder.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.RoundImageView;

public class OrderDetailListAdapter<OrderDetailDataMeta> extends PagedListAdapter<com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta> {

    /**
     * A plain field holder. A field stays null when the row layout has no view with the matching
     * id, because findViewById returns null for a missing id.
     */
    public class OrderDetailHolder extends BaseCommentAdapter.ItemViewHolder {
        public RoundImageView avatar;
        public RoundImageView bigAvatar;
        public Button cancelButton;
        public TextView desc;
        public View actionLayout;
        public TextView money;
        public Button payButton;
        public TextView refundStatus;
        public TextView status;
        public TextView tvName;
    }

    public OrderDetailListAdapter(Activity act, int resourceId, LoadMoreListView listView, View emptyListView, BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback callback) {
        super(act, resourceId, listView, emptyListView, delegate, callback);
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View root) {
        // Each lookup is cast to the field's declared type. If a layout puts a different widget
        // type under one of these ids, this throws ClassCastException when the holder is built.
        OrderDetailHolder holder = new OrderDetailHolder();
        holder.avatar = (RoundImageView) root.findViewById(R.id.riv_isol_portrait);
        holder.tvName = (TextView) root.findViewById(R.id.tv_isol_name);
        holder.status = (TextView) root.findViewById(R.id.tv_isol_status);
        holder.bigAvatar = (RoundImageView) root.findViewById(R.id.riv_isol_portrait_big);
        holder.desc = (TextView) root.findViewById(R.id.tv_isol_desc);
        holder.money = (TextView) root.findViewById(R.id.tv_isol_money);
        // actionLayout is stored as a plain View, so any container or widget type can sit under
        // that id.
        holder.actionLayout = root.findViewById(R.id.ll_isol_action);
        holder.cancelButton = (Button) root.findViewById(R.id.bt_isol_cancle);
        holder.payButton = (Button) root.findViewById(R.id.bt_isol_pay);
        holder.refundStatus = (TextView) root.findViewById(R.id.tv_isol_refund_status);
        return holder;
    }
}
