/*
 * Base renderer for Customize3Message entries in a conversation list. newView inflates a card and
 * caches its child views in a ViewHolder tag, and bindView fills that card from the message's
 * parsed extraMeta. On every bind the card's item container is cleared and rebuilt, with one child
 * view per link entry chosen by its wanType from 1 to 4; other types add nothing. Each item
 * builder inflates its own layout and shows or hides the image and text depending on whether they
 * are blank. When the context is an Activity, a tap opens the entry's touch data through
 * FeedDetailLauncher.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public abstract class Customize3MessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3Message> {

    /**
     * Width for the images in item types 1 and 3: the screen width minus 60dp, rounded to the
     * nearest pixel. On a 1080px screen at density 3.0 this is 1080 - 180 = 900, and adding 0.5
     * then truncating gives 900. It is computed once at class load from the display metrics of
     * that moment.
     */
    static int IMAGE_WIDTH = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels - (60.0F * ZhiyueApplication.getInstance().getDisplayMetrics().density) + 0.5);
    /**
     * Fixed aspect ratio of the width: with a width of 900, 900 * 0.4603 = 414.27, and adding 0.5
     * before truncation rounds it to 414.
     */
    static int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * 0.4603F + 0.5);

    /**
     * Caches the card's child views so that binding a recycled row needs no repeated findViewById.
     */
    class ViewHolder {
        LinearLayout ll_ic3m_message;
        LinearLayout ll_ic3m_items_root;
        TextView tv_ic3m_title;
        TextView tv_ic3m_link;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);

        ViewHolder holder = new ViewHolder();

        holder.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
        holder.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
        holder.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
        holder.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);

        // bindView reads this tag back and does nothing when it is missing.
        view.setTag(holder);

        return view;
    }

    @Override
    public void onItemClick(View view, int position, Customize3Message customize3Message, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int position, Customize3Message customize3Message, UIMessage uiMessage) {
    }

    @Override
    public void bindView(View view, int position, Customize3Message customize3Message, UIMessage uiMessage) {

        // These checks guard the cast and the lookups below; if any of them fails, the view keeps
        // whatever it showed before.
        if (customize3Message != null && view != null && view.getTag() != null) {

            ViewHolder holder = (ViewHolder) view.getTag();

            final Customize3MessageExtraMeta extraMeta = customize3Message.getExtraMeta();

            // A message without parsed metadata hides the whole card instead of showing a recycled
            // row's old content.
            if (extraMeta != null) {
                holder.ll_ic3m_message.setVisibility(View.VISIBLE);
                holder.tv_ic3m_title.setText(extraMeta.getTopTitle());
                holder.tv_ic3m_link.setText(extraMeta.getBottomTitle());

                // Rows are reused, so children from a previous message must be removed before this
                // message's items are added.
                holder.ll_ic3m_items_root.removeAllViews();

                final Context context = view.getContext();

                if (context != null) {

                    if (extraMeta.getLinks() != null && extraMeta.getLinks().size() > 0) {

                        // Tracks whether the last added item was type 3. In a run of consecutive
                        // type-3 items, the first keeps its divider line and each later one hides
                        // it; any other added item resets the flag. For types 1,3,3,2,3 the three
                        // type-3 items show, hide, then show their line.
                        boolean hideItemLine = false;
                        for (Customize3ItemMeta meta : extraMeta.getLinks()) {
                            View item = null;
                            // Values outside 1 to 4 leave item null, so nothing is added for them.
                            switch (meta.wanType) {
                                case 1:
                                    item = getViewItem1(context, meta);
                                    if (item != null) hideItemLine = false;
                                    break;
                                case 2:
                                    item = getViewItem2(context, meta);
                                    if (item != null) hideItemLine = false;
                                    break;
                                case 3:
                                    item = getViewItem3(context, meta, hideItemLine);
                                    if (item != null) hideItemLine = true;
                                    break;
                                case 4:
                                    item = getViewItem4(context, meta);
                                    if (item != null) hideItemLine = false;
                                    break;
                            }

                            if (item != null)
                                holder.ll_ic3m_items_root.addView(item);
                        }
                    }

                }
            } else {
                holder.ll_ic3m_message.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Conversation-list preview text; null content becomes an empty string so the SpannableString
     * constructor gets a non-null argument.
     */
    @Override
    public Spannable getContentSummary(Customize3Message customize3Message) {
        String content = customize3Message.getContent();
        SpannableString s = new SpannableString(content == null ? "" : content);
        return s;
    }

    /**
     * Builds an item with an optional image and optional text. The image view's height is forced
     * to IMAGE_HEIGHT so the space is reserved while the image is requested at IMAGE_WIDTH by
     * IMAGE_HEIGHT.
     */
    private View getViewItem1(final Context context, final Customize3ItemMeta itemMeta) {

        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_1_item, null);

        //处理图片
        ImageView oiv = (ImageView) itemView.findViewById(R.id.riv_ic3s1i_image);

        if (StringUtils.isNotBlank(itemMeta.getImage())) {
            oiv.setVisibility(View.VISIBLE);

            oiv.getLayoutParams().height = IMAGE_HEIGHT;
            ImageLoader.getInstance().displayImageWithSize(oiv, itemMeta.getImage(), IMAGE_WIDTH, IMAGE_HEIGHT, null, ImageLoader.getDefaultOptions());
        } else {
            oiv.setVisibility(View.GONE);
        }

        TextView tv_text = (TextView) itemView.findViewById(R.id.tv_ic3s1i_content);

        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(itemMeta.getText());
        } else {
            tv_text.setVisibility(View.GONE);
        }

        // Launching needs an Activity, so any other context gets an item with no click listener at
        // all.
        if (context instanceof Activity)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the two listed touch types open the detail screen with the entry's
                    // touch data; any other type makes the tap do nothing.
                    switch (itemMeta.getOnTouchType()) {
                        case Customize3ItemMeta.TOUCH_TYPE_DISABLE:
                        case Customize3ItemMeta.TOUCH_TYPE_LINK:
                            FeedDetailLauncher.launch((Activity) context, itemMeta.getOnTouchData());
                            break;
                    }
                }
            });

        return itemView;
    }

    /**
     * The image here is loaded through displayImage without the fixed IMAGE_WIDTH by IMAGE_HEIGHT
     * sizing that types 1 and 3 use.
     */
    private View getViewItem2(final Context context, final Customize3ItemMeta itemMeta) {

        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_2_item, null);

        //处理图片
        ImageView iv = (ImageView) itemView.findViewById(R.id.riv_ic3s2i_image);

        if (StringUtils.isNotBlank(itemMeta.getImage())) {
            iv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(itemMeta.getImage(), iv, ImageLoader.getDefaultOptions());
        } else {
            iv.setVisibility(View.GONE);
        }

        TextView tv_text = (TextView) itemView.findViewById(R.id.tv_ic3s2i_content);

        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(itemMeta.getText());
        } else {
            // Unlike the other item types, blank text leaves the text view visible with empty text
            // instead of hiding it.
            tv_text.setText("");
        }

        if (context instanceof Activity)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (itemMeta.getOnTouchType()) {
                        case Customize3ItemMeta.TOUCH_TYPE_DISABLE:
                        case Customize3ItemMeta.TOUCH_TYPE_LINK:
                            FeedDetailLauncher.launch((Activity) context, itemMeta.getOnTouchData());
                            break;
                    }
                }
            });

        return itemView;
    }

    /**
     * Handles the image and text like type 1, plus a divider line that bindView hides on each
     * type-3 item that directly follows another type-3 item.
     */
    private View getViewItem3(final Context context, final Customize3ItemMeta itemMeta, boolean hideLine) {

        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_3_item, null);

        //处理图片
        ImageView oiv = (ImageView) itemView.findViewById(R.id.riv_ic3s3i_image);

        if (StringUtils.isNotBlank(itemMeta.getImage())) {
            oiv.setVisibility(View.VISIBLE);

            oiv.getLayoutParams().height = IMAGE_HEIGHT;
            ImageLoader.getInstance().displayImageWithSize(oiv, itemMeta.getImage(), IMAGE_WIDTH, IMAGE_HEIGHT, null, ImageLoader.getDefaultOptions());
        } else {
            oiv.setVisibility(View.GONE);
        }

        TextView tv_text = (TextView) itemView.findViewById(R.id.tv_ic3s3i_content);

        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(itemMeta.getText());
        } else {
            tv_text.setVisibility(View.GONE);
        }

        // A fresh layout is inflated for every item, so the line needs no reset when hideLine is
        // false.
        if (hideLine)
            itemView.findViewById(R.id.v_ic3s3i_line).setVisibility(View.GONE);

        if (context instanceof Activity)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (itemMeta.getOnTouchType()) {
                        case Customize3ItemMeta.TOUCH_TYPE_DISABLE:
                        case Customize3ItemMeta.TOUCH_TYPE_LINK:
                            FeedDetailLauncher.launch((Activity) context, itemMeta.getOnTouchData());
                            break;
                    }
                }
            });

        return itemView;
    }

    /**
     * Text-only item: no image view is involved, and blank text hides the text view.
     */
    private View getViewItem4(final Context context, final Customize3ItemMeta itemMeta) {

        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);

        TextView tv_text = (TextView) itemView.findViewById(R.id.tv_ic3s4i_content);

        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(itemMeta.getText());
        } else {
            tv_text.setVisibility(View.GONE);
        }

        if (context instanceof Activity)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (itemMeta.getOnTouchType()) {
                        case Customize3ItemMeta.TOUCH_TYPE_DISABLE:
                        case Customize3ItemMeta.TOUCH_TYPE_LINK:
                            FeedDetailLauncher.launch((Activity) context, itemMeta.getOnTouchData());
                            break;
                    }
                }
            });

        return itemView;
    }
}
