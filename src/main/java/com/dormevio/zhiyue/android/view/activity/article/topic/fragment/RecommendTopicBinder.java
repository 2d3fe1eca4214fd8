/*
 * Fills a recommended topic row from a TopicListBean and attaches a click listener. Views come
 * from the holder in the row's tag. It skips rows with no holder or a null item.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class RecommendTopicBinder implements BaseCommentAdapter.AdapterDelegate<TopicListBean> {

    final RecommendTopicFragment fragment;

    RecommendTopicBinder(RecommendTopicFragment recommendTopicFragment){
        this.fragment = recommendTopicFragment;
    }

    @Override
    public void bindView(View itemView, TopicListBean item, BaseCommentAdapter.ItemEvent positionInfo) {
        RecommendTopicFragment.RecommendTopicHolder holder = (RecommendTopicFragment.RecommendTopicHolder)itemView.getTag();
        if (holder == null || item == null) {
            return;
        }
        // Called without ImageLoader.getTopicOptions(), unlike the attention and ranking binders,
        // so the loader's default options apply.
        ImageLoader.getInstance().displayImage(item.getImageId(), holder.portrait);
        String title = item.getTitle();
        // Title "旅行" renders as "#旅行#".
        holder.title.setText("#" + title + "#");
        holder.desc.setText(item.getContent());
        holder.joinCount.setText(item.getActionCount() + "人参与");
        holder.dynamicCount.setText(item.getDynamicCount() + "条动态");

        // The listener is replaced on each bind so a recycled row opens the item it now shows.
        itemView.setOnClickListener(
                new RecommendTopicClickListener(this,item,positionInfo));
    }

}
