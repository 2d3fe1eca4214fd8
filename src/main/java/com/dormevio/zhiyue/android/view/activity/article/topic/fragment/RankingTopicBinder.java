/*
 * Fills a ranking topic row from a TopicListBean and attaches a click listener. Views come from
 * the holder in the row's tag. The portrait uses the topic image options.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class RankingTopicBinder implements BaseCommentAdapter.AdapterDelegate<TopicListBean> {

    final RankingTopicFragment fragment;

    RankingTopicBinder(RankingTopicFragment rankingTopicFragment){
        this.fragment = rankingTopicFragment;
    }

    @Override
    public void bindView(View itemView, TopicListBean item, BaseCommentAdapter.ItemEvent positionInfo) {
        RankingTopicFragment.RankingTopicHolder holder = (RankingTopicFragment.RankingTopicHolder)itemView.getTag();
        // Rows without a holder tag, or a null item, are skipped unchanged.
        if (holder == null || item == null) {
            return;
        }

        ImageLoader.getInstance().displayImage(item.getImageId(), holder.portrait, ImageLoader.getTopicOptions());
        String title = item.getTitle();
        // Title "旅行" renders as "#旅行#".
        holder.title.setText("#" + title + "#");
        holder.desc.setText(item.getContent());
        holder.joinCount.setText(item.getActionCount() + "人参与");
        holder.dynamicCount.setText(item.getDynamicCount() + "条动态");

        // A fresh listener per bind keeps a recycled row tied to its current item.
        itemView.setOnClickListener(
                new RankingTopicClickListener(this,item,positionInfo));
    }

}
