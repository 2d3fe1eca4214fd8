/*
 * Binds one topic search row: the item's data is cast to TopicListBean, its fields are written
 * into the ResultViewHolder stored in the row's tag, and a TopicSelectClickListener is attached so
 * that tapping the row returns that topic.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class TopicItemBinder implements BaseCommentAdapter.AdapterDelegate {

    final SubjectSearchActivity activity;

    TopicItemBinder(SubjectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(View view, Object data, BaseCommentAdapter.ItemEvent itemEvent) {
        if (data != null) {
            TopicListBean topicBean = (TopicListBean) data;
            if (topicBean != null) {
                // The row's tag must already hold a ResultViewHolder; any other tag makes this
                // cast throw ClassCastException.
                SubjectSearchActivity.ResultViewHolder viewHolder = (SubjectSearchActivity.ResultViewHolder) view.getTag();
                // Each blank field is skipped, which leaves whatever that view already shows.
                if (StringUtils.isNotBlank(topicBean.getImageId())) {
                    ImageLoader.getInstance().displayImage(topicBean.getImageId(), viewHolder.avatarView, ImageLoader.getDefaultOptions());
                }
                if (StringUtils.isNotBlank(topicBean.getTitle())) {
                    // Titles are wrapped in hash marks, so a title Travel shows as #Travel#, and
                    // this displayed text is what TopicSelectClickListener returns.
                    viewHolder.titleView.setText("#" + topicBean.getTitle() + "#");
                }
                if (StringUtils.isNotBlank(topicBean.getContent())) {
                    viewHolder.subtitleView.setText(topicBean.getContent());
                }
                viewHolder.descriptionView.setText(topicBean.getActionCount() + "人参与");
                viewHolder.countView.setText(topicBean.getDynamicCount() + "条动态");
                // A new listener is attached on every bind, so a click always refers to the bean
                // bound most recently.
                view.setOnClickListener(new TopicSelectClickListener(this, viewHolder, topicBean));
                view.setTag(viewHolder);
            }
        }
    }
}
