/*
 * Renders a custom image-and-text chat message as a card, centred and without a portrait as set by
 * the provider tag. newView caches the card's views in a ViewHolder tag. bindView fills the top
 * and bottom titles from the message's extra meta and wires both to its outLink. It then clears
 * the row list and rebuilds it by sending each link entry to one of four row builders chosen by
 * wanType. Each builder inflates its own row layout and, when given an Activity, opens the entry's
 * article link on tap and reports the open through articleViewCommit with the row's position and
 * the chat target id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = Customize3ImageTextMessage.class, showPortrait = false, centerInHorizontal = true)
public class Customize3ImageTextMessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3ImageTextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);
        ViewHolder holder = new ViewHolder();
        holder.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
        holder.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
        holder.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
        holder.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);
        holder.rl_ic3m_item_footer = (RelativeLayout) view.findViewById(R.id.rl_ic3m_item_footer);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int i, Customize3ImageTextMessage imageTextMessage, final UIMessage uiMessage) {

        // Views lacking a holder tag were not built by newView and are skipped.
        if (imageTextMessage == null || view == null || view.getTag() == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        Customize3MessageExtraMeta extraMeta = imageTextMessage.getExtraMeta();
        // Without extra meta there is nothing to show, so the else branch hides the whole card.
        if (extraMeta != null) {
            holder.ll_ic3m_message.setVisibility(View.VISIBLE);
            holder.tv_ic3m_title.setText(extraMeta.getTopTitle());
            holder.tv_ic3m_link.setText(extraMeta.getBottomTitle());

            final Context context = view.getContext();
            // FeedDetailLauncher.openArticleLink needs an Activity, so listeners are attached only
            // when the view's context is one. Title taps report position 0 and footer taps report
            // 99, which keeps them apart from list rows, whose positions start at 1.
            if (extraMeta.getOutLink() != null) {
                if (context != null && context instanceof Activity) {
                    holder.tv_ic3m_title.setOnClickListener((View) -> {
                        ViewUtils.disableTemporarily(View);
                        FeedDetailLauncher.openArticleLink((Activity) context, extraMeta.getOutLink());
                        // 文章曝光
                        articleViewCommit(extraMeta.getOutLink(), 0, uiMessage.getTargetId());
                    });
                    holder.rl_ic3m_item_footer.setOnClickListener((View) -> {
                        ViewUtils.disableTemporarily(View);
                        FeedDetailLauncher.openArticleLink((Activity) context, extraMeta.getOutLink());
                        // 文章曝光
                        articleViewCommit(extraMeta.getOutLink(), 99, uiMessage.getTargetId());
                    });
                }
            } else {
                // A card without an outLink drops any listeners left from an earlier bind of this
                // view.
                holder.tv_ic3m_title.setOnClickListener(null);
                holder.rl_ic3m_item_footer.setOnClickListener(null);
            }
            // Rows are removed before rebuilding so a rebound view does not pile up rows from an
            // earlier message; a null or empty link list leaves the list empty.
            holder.ll_ic3m_items_root.removeAllViews();
            if (context != null && extraMeta.getLinks() != null && extraMeta.getLinks().size() > 0) {
                // index counts the rows actually added, starting at 1, and is passed to each
                // builder for the statistics; an entry with an unknown wanType is skipped without
                // using up a number.
                int index = 1;
                // hideLastLine is true only while the previous recognised entry was type 3, so a
                // type 3 row that follows another hides its line. For types 3,3,1,3 only the
                // second row hides it. The default branch leaves the flag as it was, so unknown
                // entries between two type 3 rows do not break the run.
                boolean hideLastLine = false;
                //遍历
                for (Customize3ItemMeta customize3ItemMeta : extraMeta.getLinks()) {
                    View item = null;
                    switch (customize3ItemMeta.wanType) {
                        case 1:
                            //布局类型1
                            item = getViewItem1(context, customize3ItemMeta, index, uiMessage.getTargetId());
                            hideLastLine = false;
                            break;
                        case 2:
                            //布局类型2
                            item = getViewItem2(context, customize3ItemMeta, index, uiMessage.getTargetId());
                            hideLastLine = false;
                            break;
                        case 3:
                            //布局类型3
                            item = getViewItem3(context, customize3ItemMeta, hideLastLine, index, uiMessage.getTargetId());
                            hideLastLine = true;
                            break;
                        case 4:
                            //布局类型4
                            item = getViewItem4(context, customize3ItemMeta, index, uiMessage.getTargetId());
                            hideLastLine = false;
                            break;
                        default:
                            //出现无法识别的类型，跳过
                            break;
                    }
                    if (item != null) {
                        holder.ll_ic3m_items_root.addView(item);
                        index++;
                    }
                }
            }
        } else {
            holder.ll_ic3m_message.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(Customize3ImageTextMessage imageTextMessage) {
        String content = imageTextMessage.getContent();
        return new SpannableString(content == null ? "" : content);

    }

    @Override
    public void onItemClick(View view, int position, Customize3ImageTextMessage imageTextMessage, UIMessage uiMessage) {

    }

    @Override
    public void onItemLongClick(View view, int position, Customize3ImageTextMessage imageTextMessage, UIMessage uiMessage) {

    }

    /**
     * 布局1
     */
    private View getViewItem1(final Context context, final Customize3ItemMeta customize3ItemMeta, int index, String actor) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_1_item, null);
        ImageView riv_ic3s1i_image = (ImageView) item.findViewById(R.id.riv_ic3s1i_image);
        if (StringUtils.isNotBlank(customize3ItemMeta.getImage())) {
            riv_ic3s1i_image.setVisibility(View.VISIBLE);
            // The image spans the screen width less 60dp, and its height is 0.4603 of that width.
            // On a 1080 px screen at density 3 this gives 1080 - 180 + 0.5, cut to 900 px wide,
            // and 900 × 0.4603 + 0.5, cut to 414 px high. The height is written into the layout
            // params before loading.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels - 60 * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5);
            int height = (int) (width * 0.4603F + 0.5);
            riv_ic3s1i_image.getLayoutParams().height = height;
            ImageLoader.getInstance().displayImage(riv_ic3s1i_image, customize3ItemMeta.getImage(), width, height, null, ImageLoader.defaultOptions());
        } else {
            riv_ic3s1i_image.setVisibility(View.GONE);
        }
        TextView tv_ic3s1i_content = (TextView) item.findViewById(R.id.tv_ic3s1i_content);
        if (StringUtils.isNotBlank(customize3ItemMeta.getText())) {
            tv_ic3s1i_content.setVisibility(View.VISIBLE);
            tv_ic3s1i_content.setText(customize3ItemMeta.getText());
        } else {
            tv_ic3s1i_content.setVisibility(View.GONE);
        }
        if (context instanceof Activity) {
            // Each tap first disables the row through ViewUtils.disableTemporarily, then opens the
            // entry as an article link and records the open with this row's position and the chat
            // target id.
            item.setOnClickListener((View) -> {
                ViewUtils.disableTemporarily(View);
                FeedDetailLauncher.openArticleLink((Activity) context, customize3ItemMeta);
                articleViewCommit(customize3ItemMeta, index, actor);
            });
        }
        return item;
    }

    /**
     * 布局2
     */
    private View getViewItem2(final Context context, final Customize3ItemMeta customize3ItemMeta, int index, String actor) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_2_item, null);
        ImageView riv_ic3s2i_image = (ImageView) item.findViewById(R.id.riv_ic3s2i_image);
        if (StringUtils.isNotBlank(customize3ItemMeta.getImage())) {
            riv_ic3s2i_image.setVisibility(View.VISIBLE);
            // This type loads the image without a computed size, so its height is left to the row
            // layout.
            ImageLoader.getInstance().loadImage(customize3ItemMeta.getImage(), riv_ic3s2i_image, ImageLoader.defaultOptions());
        } else {
            riv_ic3s2i_image.setVisibility(View.GONE);
        }
        TextView tv_ic3s2i_content = (TextView) item.findViewById(R.id.tv_ic3s2i_content);
        if (StringUtils.isNotBlank(customize3ItemMeta.getText())) {
            tv_ic3s2i_content.setVisibility(View.VISIBLE);
            tv_ic3s2i_content.setText(customize3ItemMeta.getText());
        } else {
            // Unlike the other builders, empty text keeps the view visible with blank text instead
            // of hiding it.
            tv_ic3s2i_content.setText("");
        }
        if (context instanceof Activity) {
            item.setOnClickListener((View) -> {
                ViewUtils.disableTemporarily(View);
                FeedDetailLauncher.openArticleLink((Activity) context, customize3ItemMeta);
                articleViewCommit(customize3ItemMeta, index, actor);
            });
        }

        return item;
    }

    /**
     * 布局3
     */
    private View getViewItem3(final Context context, final Customize3ItemMeta customize3ItemMeta, boolean hideLastLine, int index, String actor) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_3_item, null);
        ImageView riv_ic3s3i_image = (ImageView) item.findViewById(R.id.riv_ic3s3i_image);
        if (StringUtils.isNotBlank(customize3ItemMeta.getImage())) {
            riv_ic3s3i_image.setVisibility(View.VISIBLE);
            // Sized the same way as type 1: the screen width less 60dp, with a height of 0.4603 of
            // that width.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels - 60 * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5);
            int height = (int) (width * 0.4603F + 0.5);
            riv_ic3s3i_image.getLayoutParams().height = height;
            ImageLoader.getInstance().displayImage(riv_ic3s3i_image, customize3ItemMeta.getImage(), width, height, null, ImageLoader.defaultOptions());
        } else {
            riv_ic3s3i_image.setVisibility(View.GONE);
        }

        TextView tv_ic3s3i_content = (TextView) item.findViewById(R.id.tv_ic3s3i_content);
        if (StringUtils.isNotBlank(customize3ItemMeta.getText())) {
            tv_ic3s3i_content.setVisibility(View.VISIBLE);
            tv_ic3s3i_content.setText(customize3ItemMeta.getText());
        } else {
            tv_ic3s3i_content.setVisibility(View.GONE);
        }
        // Set when the previous row was also type 3, so in a run of type 3 rows only the first
        // shows this line.
        if (hideLastLine) {
            item.findViewById(R.id.v_ic3s3i_line).setVisibility(View.GONE);
        }
        if (context instanceof Activity) {
            item.setOnClickListener((View) -> {
                ViewUtils.disableTemporarily(View);
                FeedDetailLauncher.openArticleLink((Activity) context, customize3ItemMeta);
                articleViewCommit(customize3ItemMeta, index, actor);
            });
        }
        return item;
    }

    /**
     * 布局4
     */
    private View getViewItem4(final Context context, final Customize3ItemMeta customize3ItemMeta, final int index, final String actor) {
        ViewGroup item = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);
        // Type 4 rows carry text only, with no image.
        TextView tv_ic3s4i_content = (TextView) item.findViewById(R.id.tv_ic3s4i_content);
        if (StringUtils.isNotBlank(customize3ItemMeta.getText())) {
            tv_ic3s4i_content.setVisibility(View.VISIBLE);
            tv_ic3s4i_content.setText(customize3ItemMeta.getText());
        } else {
            tv_ic3s4i_content.setVisibility(View.GONE);
        }

        if (context instanceof Activity) {
            item.setOnClickListener((View) -> {
                ViewUtils.disableTemporarily(View);
                FeedDetailLauncher.openArticleLink((Activity) context, customize3ItemMeta);
                articleViewCommit(customize3ItemMeta, index, actor);
            });
        }
        return item;
    }

    /**
     * 文章曝光统计
     */
    final void articleViewCommit(FeedDetailLauncher.ArticleLink outLink, int index, String actor) {
        // Customize3ItemMeta is also passed here as a FeedDetailLauncher.ArticleLink, so the
        // outLink and the list entries both go through this one check. Link types "article" and
        // "grab" record an article view with the link id and position, plus a tracker entry
        // marking an OPEN from the chat page by actor. Type "url" records only a link view, and
        // any other type records nothing.
        if (StringUtils.equals(outLink.getLinkType(), "article") || StringUtils.equals(outLink.getLinkType(), "grab")) {
            //文章和新闻
            // 文章曝光
            StatisticalUtil.execute(ActionFactory.buildArticleView(outLink.getLinkId(), index));
            new ArticleStatsTracker().track(ArticleStatsTracker.ContentTypeKind.ARTICLE, ArticleStatsTracker.PageType.CHAT, actor, ArticleStatsTracker.ActionType.OPEN, ArticleStatsTracker.ExtraType.NULL, outLink.getLinkId(), "");
        } else if (StringUtils.equals(outLink.getLinkType(), "url")) {
            //外链
            StatisticalUtil.execute(ActionFactory.buildLinkView("0", outLink.getLinkId()));
        }
    }

    /**
     * Holds the card's views found in newView for reuse in bindView.
     */
    class ViewHolder {
        LinearLayout ll_ic3m_message;
        LinearLayout ll_ic3m_items_root;
        TextView tv_ic3m_title;
        TextView tv_ic3m_link;
        RelativeLayout rl_ic3m_item_footer;
    }
}
