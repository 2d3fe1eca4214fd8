/*
 * Binds each person in the like list to a RecyclerView row: name, description with a join-date
 * fallback, avatar, sex icon, age, area, tags and like time. The display rules follow the profile
 * screen, but fields are explicitly reset when empty because rows are reused.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoYouTagsBean;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;

import java.util.List;

public class LikeListAdapter extends m<JiaoyouItemsBean> {

    /**
     * Taken from the RecyclerView at construction and used to load the sex icon.
     */
    private Context context;

    public LikeListAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
        context = recyclerView.getContext();
    }

    @Override
    protected n e(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Every field is set or cleared on each bind, so a reused row never shows data from its
     * previous item.
     */
    @Override
    protected void a(p helper, int position, JiaoyouItemsBean item) {

        // A null or empty name becomes an empty string.
        helper.cl(R.id.ijlli_tv_name).setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());

        TextView descText = helper.cl(R.id.ijlli_tv_desc);

        String desc = item.getDescription();

        if (!TextUtils.isEmpty(desc)) {
            descText.setText(desc);
            descText.setVisibility(View.VISIBLE);
        } else {
            String joinAppTime = "";

            // Formatting errors are swallowed; the empty result then hides the description.
            try {
                joinAppTime = DateUtils.formatDate(item.getJoinAppTime());
            } catch (Exception e) {
            }

            if (!TextUtils.isEmpty(joinAppTime)) {
                descText.setText(String.format("已加入生活圈: %1$s", joinAppTime));
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setText("");
                descText.setVisibility(View.GONE);
            }
        }



        ImageView avatarImage = helper.ck(R.id.ijlli_iv_avatar);

        String imageId = item.getImageId();

        // An empty imageId sets the white placeholder. "a,b" loads "a", and ",b" passes an empty
        // id that loadImage turns into the placeholder. "," splits to an empty array, so the
        // avatar is left unchanged.
        if (!TextUtils.isEmpty(imageId)) {
            if (imageId.contains(",")) {
                String[] imgArr = imageId.split(",");
                if (imgArr.length > 0) {
                    loadImage(imgArr[0], avatarImage);
                }
            } else {
                loadImage(imageId, avatarImage);
            }
        } else {
            avatarImage.setImageResource(R.color.bg_white);
        }


        int sex = item.getSex();

        ImageView sexImage = helper.ck(R.id.ijlli_iv_sex);

        // Sex 0 hides the icon, 1 shows the man icon, and any other value shows the woman icon.
        if (sex == 0) {
            sexImage.setVisibility(View.GONE);
        } else {
            Glide.with(context).load((sex == 1) ? R.drawable.icon_user_info_man : R.drawable.icon_user_info_woman)
                    .into(sexImage);
            sexImage.setVisibility(View.VISIBLE);
        }

        int age = item.getAge();

        TextView ageText = helper.cl(R.id.ijlli_tv_age);


        if (age > 0) {
            ageText.setText(age + "岁");
            ageText.setVisibility(View.VISIBLE);
        } else {
            ageText.setText("");
            ageText.setVisibility(View.GONE);
        }


        String area = item.getArea();


        TextView locationText = helper.cl(R.id.ijlli_tv_location);


        if (!TextUtils.isEmpty(area)) {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(area);
        } else {
            locationText.setVisibility(View.GONE);
            locationText.setText("");
        }

        List<JiaoYouTagsBean> tags = item.getTags();

        SingleLineLayout tagLayout = (SingleLineLayout) helper.cj(R.id.ijlli_single_line_layout);
        // Clears the old tags first; a null or empty list leaves the layout empty.
        tagLayout.removeAllViews();
        if (tags != null && tags.size() > 0) {
            bindTags(tags, tagLayout);
        }

        long likeTime = item.getLikeTime();

        TextView timeText = helper.cl(R.id.ijlli_tv_time);

        // Zero counts as a valid time and is formatted; only a negative time clears the text.
        if (likeTime >= 0) {
            timeText.setText(DateUtils.formatTime(likeTime));
        } else {
            timeText.setText("");
        }

    }

    /**
     * An empty id sets the white placeholder. An id starting with "http", which includes https,
     * loads through Glide, and any other id goes to ImageLoader.
     */
    public void loadImage(String imgUrl, ImageView imageView) {
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(R.color.bg_white);
        } else {
            if (imgUrl.startsWith("http")) {
                Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
            } else {
                ImageLoader.getInstance().displayImage(imgUrl, imageView, null);
            }
        }
    }

    /**
     * Passes the list straight to the layout; the caller has already cleared it and skips null or
     * empty lists.
     */
    private void bindTags(List<JiaoYouTagsBean> data, SingleLineLayout tagLayout) {

        tagLayout.setData(data);

    }
}
