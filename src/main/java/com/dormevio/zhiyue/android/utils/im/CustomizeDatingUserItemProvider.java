/*
 * Renders a chat message whose content is a JSON array of dating user profiles as up to two
 * tappable cards in an IM conversation. newView inflates the layout once and stores a ViewHolder
 * as the view's tag. bindView reads that tag, sizes both images as squares, hides both cards and
 * passes the message content to bindData. bindData parses the first two array entries into beans
 * through getDataItemBean and fills each card with setText, setDesc, setSex and getImages. A card
 * is shown only when its entry parses, and tapping it opens a profile dialog for that entry.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.view.widget.DatingProfileDialog;
import com.dormevio.zhiyue.android.view.widget.SingleLineLayout;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows up to two dating user cards inside a conversation.
 */
@ProviderTag(messageContent = CustomizeDatingUserMessage.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeDatingUserItemProvider extends IContainerItemProvider.MessageProvider<CustomizeDatingUserMessage> {

    /**
     * Called for each message row; relies on the holder that newView attached as the view's tag.
     */
    @Override
    public void bindView(View v, int position, CustomizeDatingUserMessage content, UIMessage message) {
        // A view without a tag was not built by newView, so there is no holder to fill and binding
        // is skipped.
        if (v == null || content == null || v.getTag() == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) v.getTag();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Context ctx = v.getContext();
        // Image side length is screen width minus two horizontal margins and two 10dp paddings;
        // e.g. 1080 px screen, 48 px margin and 30 px for 10dp gives 1080 - 96 - 60 = 924 px.
        int width = DisplayUtils.getScreenWidth(ctx) - ctx.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2
                - DisplayUtils.dp2px(ctx, 10.0F) * 2;
        layoutParams.width = width;
        // Height equals width, so both images are square.
        layoutParams.height = layoutParams.width;
        holder.ivImage1.setLayoutParams(layoutParams);
        holder.ivImage2.setLayoutParams(layoutParams);
        // Hiding both cards first keeps a recycled row from showing the previous message's
        // profiles; bindData re-shows only the cards it fills.
        holder.llRoot1.setVisibility(View.GONE);
        holder.llRoot2.setVisibility(View.GONE);

        bindData(content.getContent(), holder);
    }

    /**
     * Fills up to two cards from a JSON array string; an empty string, empty array or malformed
     * JSON leaves both cards hidden.
     */
    public void bindData(String info, final ViewHolder holder) {
        if (TextUtils.isEmpty(info)) {
            holder.llRoot1.setVisibility(View.GONE);
            holder.llRoot2.setVisibility(View.GONE);
            return;
        }
        try {
            // A string that is not a JSON array throws JSONException, handled at the catch below.
            JSONArray array = new JSONArray(info);
            if (array == null || array.length() == 0) {
                holder.llRoot1.setVisibility(View.GONE);
                holder.llRoot2.setVisibility(View.GONE);
                return;
            }
            if (array.length() > 0) {
                // optJSONObject yields null for a non-object entry, which makes getDataItemBean
                // return null and leaves card 1 hidden.
                final JiaoyouItemsBean bean1 = getDataItemBean(array.optJSONObject(0));
                if (bean1 != null) {
                    setText(bean1.getName(), holder.tvName1);
                    setText(bean1.getArea(), holder.tvLocation1);
                    setDesc(bean1, holder.tvDesc1);
                    // An age of 0 hides the label; otherwise the number gets a suffix, e.g. 25
                    // becomes "25岁".
                    setText(bean1.getAge() == 0 ? "" : bean1.getAge() + "岁", holder.tvAge1);
                    setSex(bean1, holder.ivSex1);
                    holder.sll1.setData(bean1.getTags());
                    ArrayList<String> images1 = getImages(bean1.getImageId());
                    if (images1 != null && images1.size() > 0) {
                        String imgUrl = images1.get(0);
                        // Only the first image is shown; strings starting with "http" go to Glide,
                        // anything else to ImageLoader.
                        if (imgUrl.startsWith("http")) {
                            Glide.with(holder.ivImage1.getContext())
                                    .load(imgUrl)
                                    .into(holder.ivImage1);

                        } else {
                            // Not a full URL: resolved by the app's own image loader
                            ImageLoader.getInstance().displayImage(images1.get(0), holder.ivImage1, null);
                        }
                    }
                    holder.llRoot1.setVisibility(View.VISIBLE);
                    // The listener is replaced on every bind, so it always refers to the current
                    // message's bean; the cast requires the row's context to be an Activity.
                    holder.llRoot1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean1 != null) {
                                new DatingProfileDialog((Activity) holder.llRoot1.getContext(), bean1, true);

                            }
                        }
                    });
                }
            }
            if (array.length() > 1) {
                // Entries past index 1 are never displayed.
                final JiaoyouItemsBean bean2 = getDataItemBean(array.optJSONObject(1));
                if (bean2 != null) {
                    setText(bean2.getName(), holder.tvName2);
                    setText(bean2.getArea(), holder.tvLocation2);
                    setDesc(bean2, holder.tvDesc2);
                    setText(bean2.getAge() == 0 ? "" : bean2.getAge() + "岁", holder.tvAge2);
                    setSex(bean2, holder.ivSex2);
                    holder.sll2.setData(bean2.getTags());
                    ArrayList<String> images2 = getImages(bean2.getImageId());
                    if (images2 != null && images2.size() > 0) {
                        String imgUrl = images2.get(0);
                        if (imgUrl.startsWith("http")) {
                            Glide.with(holder.ivImage2.getContext())
                                    .load(imgUrl)
                                    .into(holder.ivImage2);
                        } else {
                            // Not a full URL: resolved by the app's own image loader
                            ImageLoader.getInstance().displayImage(images2.get(0), holder.ivImage2, null);
                        }
                    }
                    holder.llRoot2.setVisibility(View.VISIBLE);
                    holder.llRoot2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean2 != null) {
                                new DatingProfileDialog((Activity) holder.llRoot2.getContext(), bean2, true);

                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // Any parse failure hides both cards, including one that was already filled from the
            // first entry.
            e.printStackTrace();
            holder.llRoot1.setVisibility(View.GONE);
            holder.llRoot2.setVisibility(View.GONE);
        }

    }

    /**
     * Fields ending in 1 belong to the first card and those ending in 2 to the second; all are
     * looked up once in newView.
     */
    class ViewHolder {
        ImageView ivImage1;
        ImageView ivSex1;
        TextView tvName1;
        TextView tvLocation1;
        TextView tvDesc1;
        TextView tvAge1;
        SingleLineLayout sll1;

        ImageView ivImage2;
        ImageView ivSex2;
        TextView tvName2;
        TextView tvLocation2;
        TextView tvDesc2;
        TextView tvAge2;
        SingleLineLayout sll2;
        LinearLayout llRoot1;
        LinearLayout llRoot2;
    }

    /**
     * Left empty because taps are handled by the per-card listeners set in bindData.
     */
    @Override
    public void onItemClick(View view, int position, CustomizeDatingUserMessage content, UIMessage message) {

    }


    @Override
    public Spannable getContentSummary(CustomizeDatingUserMessage content) {
        // The message's extra text serves as the summary, with an empty string when it is absent.
        return new SpannableString(TextUtils.isEmpty(content.getExtra()) ? "" : content.getExtra());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent, so the row's layout params come from the list that hosts it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_dating_user_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ivImage1 = (ImageView) view.findViewById(R.id.icdum_iv_image1);
        holder.ivImage2 = (ImageView) view.findViewById(R.id.icdum_iv_image2);
        holder.ivSex1 = (ImageView) view.findViewById(R.id.icdum_iv_sex1);
        holder.ivSex2 = (ImageView) view.findViewById(R.id.icdum_iv_sex2);

        holder.llRoot1 = (LinearLayout) view.findViewById(R.id.icdum_ll_root1);
        holder.llRoot2 = (LinearLayout) view.findViewById(R.id.icdum_ll_root2);

        holder.tvName1 = (TextView) view.findViewById(R.id.icdum_tv_name1);
        holder.tvName2 = (TextView) view.findViewById(R.id.icdum_tv_name2);

        holder.tvLocation1 = (TextView) view.findViewById(R.id.icdum_tv_location1);
        holder.tvLocation2 = (TextView) view.findViewById(R.id.icdum_tv_location2);
        holder.tvDesc1 = (TextView) view.findViewById(R.id.icdum_tv_desc1);
        holder.tvDesc2 = (TextView) view.findViewById(R.id.icdum_tv_desc2);
        holder.tvAge1 = (TextView) view.findViewById(R.id.icdum_tv_age1);
        holder.tvAge2 = (TextView) view.findViewById(R.id.icdum_tv_age2);

        holder.sll1 = (SingleLineLayout) view.findViewById(R.id.icdum_single_line_layout1);
        holder.sll2 = (SingleLineLayout) view.findViewById(R.id.icdum_single_line_layout2);

        // bindView reads this tag back; without it nothing is bound.
        view.setTag(holder);

        return view;
    }

    /**
     * Returns null for a null or empty object, or when JsonHelper throws ApiException.
     */
    public JiaoyouItemsBean getDataItemBean(JSONObject obj) {
        JiaoyouItemsBean bean = null;
        if (obj == null || obj.length() == 0) {
            return bean;
        }
        try {
            // The object is turned back into a string so JsonHelper can map it onto the bean
            // class.
            bean = JsonHelper.parseObject(NBSJSONObjectInstrumentation.toString(obj), JiaoyouItemsBean.class);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return bean;

    }

    /**
     * Picks the description first, then a join-time line, and hides the view when neither gives
     * text.
     */
    public void setDesc(JiaoyouItemsBean bean, TextView tvDesc) {
        if (bean == null) {
            tvDesc.setVisibility(View.GONE);
            return;
        }
        String des = bean.getDescription();
        if (!TextUtils.isEmpty(des)) {
            tvDesc.setText(des);
            tvDesc.setVisibility(View.VISIBLE);
            return;
        }
        String timeStr = "";
        try {
            // Any exception from formatting leaves timeStr empty, which falls through to hiding
            // the view.
            timeStr = DateUtils.formatDate(bean.getJoinAppTime());
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(timeStr)) {
            tvDesc.setText(String.format("已加入生活圈: %1$s", timeStr));
            tvDesc.setVisibility(View.VISIBLE);
            return;
        }
        tvDesc.setText("");
        tvDesc.setVisibility(View.GONE);

    }

    /**
     * Splits a comma-separated id string and drops empty pieces; e.g. "a,,b" yields [a, b], "a"
     * yields [a], and null or "" yields an empty list.
     */
    public ArrayList<String> getImages(String imageIds) {
        ArrayList<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(imageIds)) {
            if (!imageIds.contains(",")) {
                images.add(imageIds);
            } else {
                String[] ids = imageIds.split(",");
                for (int i = 0; i < ids.length; i++) {
                    if (!TextUtils.isEmpty(ids[i])) {
                        images.add(ids[i]);
                    }
                }
            }
        }
        return images;
    }

    /**
     * Empty or null text hides the view; any other text is shown.
     */
    public void setText(String text, TextView tv) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("");
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sex 0 hides the icon, 1 shows the male icon, and any other value shows the female icon.
     */
    public void setSex(JiaoyouItemsBean bean, ImageView imageView) {
        if (bean == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        int sex = bean.getSex();
        if (sex == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(sex == 1 ? R.drawable.icon_user_info_man : R.drawable.icon_user_info_woman);
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
