/*
 * Fills an attention topic row from a TopicListBean and gives it a click listener. Views come from
 * the holder in the row's tag. The portrait is loaded with the topic image options and the counts
 * get Chinese suffixes.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class AttentionTopicBinder implements BaseCommentAdapter.AdapterDelegate<TopicListBean> {

    final AttentionTopicFragment fragment;

    AttentionTopicBinder(AttentionTopicFragment attentionTopicFragment){
        this.fragment = attentionTopicFragment;
    }

    @Override
    public void bindView(View itemView, TopicListBean item, BaseCommentAdapter.ItemEvent positionInfo) {
        AttentionTopicFragment.AttentionTopicHolder holder = (AttentionTopicFragment.AttentionTopicHolder)itemView.getTag();
        // An untagged row or a null item is left exactly as it was.
        if (holder == null || item == null) {
            return;
        }

        ImageLoader.getInstance().displayImage(item.getImageId(), holder.portrait, ImageLoader.getTopicOptions());
        String title = item.getTitle();
        holder.title.setText("#" + title + "#");
        holder.desc.setText(item.getContent());
        // actionCount 12 renders as "12人参与".
        holder.joinCount.setText(item.getActionCount() + "人参与");
        holder.dynamicCount.setText(item.getDynamicCount() + "条动态");

        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows.
        itemView.setOnClickListener(
                new AttentionTopicClickListener(this,item,positionInfo));
    }

}
