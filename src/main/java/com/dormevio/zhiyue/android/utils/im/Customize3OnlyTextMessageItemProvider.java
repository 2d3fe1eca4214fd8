/*
 * Renders Customize3OnlyTextMessage with the same card layout as the image-capable provider, but
 * builds only text items of wanType 4. When the metadata has an outLink, taps on the title, the
 * footer and each text item all open that one link through FeedDetailLauncher. Each tap also
 * records a view statistic whose index shows which part was tapped: 0 for the title, 99 for the
 * footer, and 1, 2, 3 and so on for the items in order. Each tapped view is passed to
 * ViewUtils.disableTemporarily before the launch.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Registers this provider for Customize3OnlyTextMessage, centered horizontally and with no sender
 * portrait.
 */
@ProviderTag(messageContent = Customize3OnlyTextMessage.class,
        centerInHorizontal = true,
        showPortrait = false)
public class Customize3OnlyTextMessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3OnlyTextMessage> {

    class ViewHolder {
        LinearLayout ll_ic3m_message;
        LinearLayout ll_ic3m_items_root;
        TextView tv_ic3m_title;
        TextView tv_ic3m_link;
        RelativeLayout rl_ic3m_item_footer;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);

        ViewHolder holder = new ViewHolder();

        holder.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
        holder.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
        holder.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
        holder.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);
        // The footer is cached here because it serves as a second tap target for the outLink.
        holder.rl_ic3m_item_footer = (RelativeLayout) view.findViewById(R.id.rl_ic3m_item_footer);

        view.setTag(holder);

        return view;
    }

    @Override
    public void onItemClick(View view, int position, Customize3OnlyTextMessage customize3Message, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int position, Customize3OnlyTextMessage customize3Message, UIMessage uiMessage) {
    }

    @Override
    public void bindView(View view, int position,
                         Customize3OnlyTextMessage customize3Message, UIMessage uiMessage) {

        if (customize3Message != null && view != null && view.getTag() != null) {

            ViewHolder holder = (ViewHolder) view.getTag();

            final Customize3MessageExtraMeta extraMeta = customize3Message.getExtraMeta();

            if (extraMeta != null) {
                holder.ll_ic3m_message.setVisibility(View.VISIBLE);
                holder.tv_ic3m_title.setText(extraMeta.getTopTitle());
                holder.tv_ic3m_link.setText(extraMeta.getBottomTitle());

                // Clears items left by a recycled row's earlier message before this message's
                // items are added.
                holder.ll_ic3m_items_root.removeAllViews();

                final Context context = view.getContext();

                // When there is no outLink, both listeners are set to null so that a recycled row
                // does not keep opening an earlier message's link.
                if (extraMeta.getOutLink() != null) {
                    if (context != null && context instanceof Activity) {
                        holder.tv_ic3m_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtils.disableTemporarily(v);
                                FeedDetailLauncher.launch((Activity) context, extraMeta.getOutLink());
                                // Index 0 marks a tap on the title in the recorded statistic.
                                articleViewCommit(extraMeta.getOutLink(), 0);
                            }
                        });
                        holder.rl_ic3m_item_footer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ViewUtils.disableTemporarily(v);
                                FeedDetailLauncher.launch((Activity) context, extraMeta.getOutLink());
                                // Index 99 marks a tap on the footer and stays apart from the item
                                // indexes, which start at 1.
                                articleViewCommit(extraMeta.getOutLink(), 99);
                            }
                        });
                    }
                } else {
                    holder.tv_ic3m_title.setOnClickListener(null);
                    holder.rl_ic3m_item_footer.setOnClickListener(null);
                }

                if (context != null) {

                    if (extraMeta.getLinks() != null && extraMeta.getLinks().size() > 0) {
                        // Only items actually added advance the counter, so skipped entries leave
                        // no gaps: for links of types 4,2,4 the two text items get indexes 1 and
                        // 2.
                        int outIndex = 1;
                        for (Customize3ItemMeta meta : extraMeta.getLinks()) {
                            View item = null;
                            // Only wanType 4 is rendered here; every other type is skipped.
                            switch (meta.wanType) {
                                case 4:
                                    item = getViewItem4(context, meta, outIndex, extraMeta.getOutLink());
                                    break;
                            }

                            if (item != null) {
                                holder.ll_ic3m_items_root.addView(item);

                                outIndex++;
                            }
                        }
                    }

                }
            } else {
                holder.ll_ic3m_message.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Spannable getContentSummary(Customize3OnlyTextMessage customize3Message) {
        String content = customize3Message.getContent();
        // Conversation-list preview text; null content becomes an empty string.
        SpannableString s = new SpannableString(content == null ? "" : content);
        return s;
    }

    /**
     * Builds one text item whose tap opens the shared outLink, not anything stored in itemMeta. It
     * passes outIndex so the statistic records the item's position.
     */
    private View getViewItem4(final Context context, final Customize3ItemMeta itemMeta, final int outIndex, final FeedDetailLauncher.ArticleLink outLink) {

        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);

        TextView tv_text = (TextView) itemView.findViewById(R.id.tv_ic3s4i_content);

        if (StringUtils.isNotBlank(itemMeta.getText())) {
            tv_text.setVisibility(View.VISIBLE);
            tv_text.setText(itemMeta.getText());
        } else {
            tv_text.setVisibility(View.GONE);
        }

        // Without an outLink or an Activity, the item gets no click listener.
        if (outLink != null && context instanceof Activity)
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableTemporarily(v);
                    FeedDetailLauncher.launch((Activity) context, outLink);
                    articleViewCommit(outLink, outIndex);
                }
            });

        return itemView;
    }


    /**
     * Records an article view only for the link types article and grab; other link types still
     * open but record nothing. outLink must be non-null, and each caller checks this before
     * setting its listener.
     */
    final void articleViewCommit(FeedDetailLauncher.ArticleLink outLink, int _index) {

        if (StringUtils.equals(outLink.getLinkType(), "article") || StringUtils.equals(outLink.getLinkType(), "grab")) {
            StatisticalUtil.executeIvTask(ActionFactory.articleViewAction(outLink.getLinkId(), _index));
        }
    }
}
