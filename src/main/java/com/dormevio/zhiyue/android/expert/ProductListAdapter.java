/*
 * Builds holders for product rows in a paged list of ProductMeta, caching each row's buttons,
 * texts, image and action containers. The holder type is an inner class of
 * ServiceProductPresenter. The adapter therefore keeps the presenter and creates every holder
 * through it. All other constructor arguments go unchanged to PagedListAdapter.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class ProductListAdapter extends PagedListAdapter<ProductMeta> {
    /**
     * Serves as the enclosing instance that each new ProductItemHolder needs.
     */
    final ServiceProductPresenter controller;

    ProductListAdapter(ServiceProductPresenter controller, Activity activity, int i, LoadMoreListView loadMoreListView, View view, BaseCommentAdapter.AdapterDelegate adapterDelegate, PagedListAdapter.AdapterCallback adapterCallback) {
        super(activity, i, loadMoreListView, view, adapterDelegate, adapterCallback);
        this.controller = controller;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createViewHolder(View root) {
        // Qualified inner-class creation binds the holder to this presenter instance.
        ServiceProductPresenter.ProductItemHolder holder = this.controller.new ProductItemHolder();
        holder.deleteButton = (TextView) root.findViewById(R.id.btn_delete);
        holder.suspendButton = (TextView) root.findViewById(R.id.btn_stop);
        holder.editButton = (TextView) root.findViewById(R.id.btn_edit);
        // Field names and view ids do not pair by name here: resumeButton reads btn_share and
        // nonOwnerActions reads space_line. Keep these pairs as they are when the layout changes.
        holder.resumeButton = (TextView) root.findViewById(R.id.btn_share);
        holder.categoryTag = (TextView) root.findViewById(R.id.tv_service_tag);
        holder.title = (TextView) root.findViewById(R.id.tv_service_name);
        holder.statusText = (TextView) root.findViewById(R.id.tv_service_status);
        holder.image = (ImageView) root.findViewById(R.id.iv_service_detail);
        holder.descText = (TextView) root.findViewById(R.id.tv_service_desc);
        holder.priceText = (TextView) root.findViewById(R.id.tv_serice_price);
        // ownerActions and itemLayout are cast to ViewGroup, so both ids must point at container
        // views.
        holder.ownerActions = (ViewGroup) root.findViewById(R.id.ll_service_manager);
        holder.itemLayout = (ViewGroup) root.findViewById(R.id.rl_service_detail);
        holder.nonOwnerActions = root.findViewById(R.id.space_line);
        return holder;
    }
}
