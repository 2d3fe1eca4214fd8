/*
 * Shows a list of CategoryItemBean names in a RecyclerView and hides that RecyclerView whenever
 * the list is empty. setData, addItem and removeItem change the list, set the visibility, then
 * call notifyDataSetChanged so every row is bound again. bindItem gives each row a click listener
 * that holds the row's position and calls removeItem with it.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter{

    private Context             context;
    private List<CategoryItemBean> data = new ArrayList<>();
    private RecyclerView        recyclerView;

    public CategoryAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public List<CategoryItemBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list object, so later addItem and removeItem calls change that same list;
     * a null argument leaves the current list in place, while a null or empty argument hides the
     * RecyclerView.
     */
    public void setData(List<CategoryItemBean> data) {
        if(null != data){
            this.data = data;
        }
        if(null != recyclerView){
            if(null == data || data.size() <= 0){
                recyclerView.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        notifyDataSetChanged();
    }

    public void addItem(CategoryItemBean category){
        data.add(category);
        if(null != recyclerView){
            if(null == data || data.size() <= 0){
                recyclerView.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // Removes by index; a position outside the list throws IndexOutOfBoundsException.
        data.remove(position);
        if(null != recyclerView){
            if(null == data || data.size() <= 0){
                recyclerView.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Rebinding every row refreshes the positions the listeners hold: removing B from A, B, C
        // at position 1 leaves C bound to position 1.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder.
        bindItem(((CategoryViewHolder)holder), position);
    }

    @Override
    public int getItemCount() {
        if(null == data){
            return 0;
        }else{
            return data.size();
        }
    }

    public CategoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root gets no layout params from the
        // RecyclerView.
        return new CategoryViewHolder(View.inflate(context,R.layout.item_exact_push_selected,null));
    }

    public void bindItem(CategoryViewHolder holder, int position) {
        // Null entries are allowed and show an empty title; both listeners go on the whole row,
        // not on deleteButton, and remove this position when tapped.
        CategoryItemBean item = data.get(position);
        if(null == item){
            holder.titleText.setText("");
            holder.rootView.setOnClickListener(new CategoryDeleteListener(this, position));
        }else{
            String name =  item.getName();
            holder.titleText.setText(TextUtils.isEmpty(name) ? "" : name);
            holder.rootView.setOnClickListener(new CategoryRemoveListener(this, position));
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView  titleText;
        ImageView deleteButton;
        View      rootView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.titleText = (TextView) itemView.findViewById(R.id.tv_job);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
        }
    }
}
