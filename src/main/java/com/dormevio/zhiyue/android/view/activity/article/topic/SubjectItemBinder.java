/*
 * Fills one row of the subject search list from a TopicListBean. It loads the topic image, shows
 * the title wrapped in # marks with the current search text colored, and fills the content and the
 * two counters. It then attaches a click listener that hands the chosen topic back to the caller.
 * The row's ResultViewHolder is read from the view tag, so the adapter must have stored it there
 * before binding.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;

class SubjectItemBinder implements BaseCommentAdapter.AdapterDelegate {
    final SubjectSearchActivity searchActivity;

    SubjectItemBinder(SubjectSearchActivity searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public void bindItem(View view, Object item, BaseCommentAdapter.ItemEvent event) {
        if (item != null) {
            TopicListBean topic = (TopicListBean) item;
            if (topic != null) {
                SubjectSearchActivity.ResultViewHolder holder = (SubjectSearchActivity.ResultViewHolder) view.getTag();

                // The image is loaded only when an id is present; otherwise the avatar view is
                // left as it was.
                if (StringUtils.isNotBlank(topic.getImageId())) {
                    ImageLoader.getInstance().displayImage(topic.getImageId(), holder.avatarView,
                            ImageLoader.getUserAvatarOptions());
                }

                if (StringUtils.isNotBlank(topic.getTitle())) {
                    // The keyword is trimmed, and the match is case-sensitive, so "Food" in the
                    // box does not highlight "#food#".
                    String keyword = searchActivity.searchEditText.getText().toString().trim();
                    // Example: title "Food" becomes "#Food#"; keyword "oo" is found at index 2, so
                    // start is 2, end is 4, and the two o's are colored.
                    String title = "#" + topic.getTitle() + "#";
                    if (StringUtils.isNotBlank(keyword)) {
                        // highlight the search keyword inside the title
                        if (title.indexOf(keyword) != -1) {
                            // Only the first occurrence is colored, because indexOf returns the
                            // earliest match.
                            int start = title.indexOf(keyword);
                            int end = start + keyword.length();

                            SpannableStringBuilder style = new SpannableStringBuilder(title);
                            // The color comes from the activity's resources, so the row shows
                            // whatever that color resource holds in the current build.
                            style.setSpan(
                                    new ForegroundColorSpan(searchActivity.getActivity().getResources().getColor(
                                            R.color.iOS7_d__district)), start, end,
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            holder.titleView.setText(style);
                        } else {
                            holder.titleView.setText(title);
                        }
                    } else {
                        holder.titleView.setText(title);
                    }
                }

                // With blank content the subtitle keeps any earlier text, because nothing clears
                // it.
                if (StringUtils.isNotBlank(topic.getContent())) {
                    holder.subtitleView.setText(topic.getContent());
                }

                // The counts are joined with the Chinese suffixes for "participants" and "posts",
                // e.g. 12 gives "12人参与".
                holder.descriptionView.setText(topic.getActionCount() + "人参与");
                holder.countView.setText(topic.getDynamicCount() + "条动态");

                // A new listener is made on each bind and captures this topic, so a tap always
                // reports the topic bound most recently to this row.
                view.setOnClickListener(new SubjectSelectListener(this, holder, topic));
                view.setTag(holder);
            }

        }
    }
}
