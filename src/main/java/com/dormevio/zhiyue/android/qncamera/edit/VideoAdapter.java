/*
 * Feeds a RecyclerView with images that Glide loads from the local file paths held in VideoItem
 * entries. Items are only ever appended through addItem, which notifies the adapter of the one new
 * position. Each row's ImageView is set to the fixed width given to the constructor when its
 * holder is created, not on every bind.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Pixel width applied to every image's layout params; it is set once and never changed.
     */
    private int itemWidth;
    private List<VideoItem> items = new ArrayList<VideoItem>();

    public VideoAdapter(Context context, int width) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemWidth = width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ImageViewHolder(this.inflater.inflate(R.layout.video_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        Glide.with(this.context).load("file://" + this.items.get(position).path).into(viewHolder.img);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void addItem(VideoItem item) {
        this.items.add(item);
        // Notifying just the new last index lets RecyclerView insert one row rather than rebind
        // the whole list.
        notifyItemInserted(this.items.size() - 1);
    }

    private final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        ImageViewHolder(View itemView) {
            super(itemView);
            this.img = (ImageView) itemView.findViewById(R.id.id_image);
            // This cast requires the image's parent in video_item to be a LinearLayout; any other
            // parent type throws ClassCastException.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.img.getLayoutParams();
            lp.width = itemWidth;
            this.img.setLayoutParams(lp);
        }
    }
}
