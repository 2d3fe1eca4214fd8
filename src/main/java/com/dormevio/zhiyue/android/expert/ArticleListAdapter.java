/*
 * Paged list adapter for VoArticleDetail items; the only behaviour it adds is building row holders
 * for the panel it belongs to. The base PagedListAdapter receives the list, footer, delegate,
 * callback and refresh flag unchanged. This class keeps the panel so that createHolder can create
 * the panel's inner holder class and fill its view references from each inflated row.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;
import com.dormevio.zhiyue.android.view.widget.AgreeImagesLayout;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.dormevio.zhiyue.android.view.widget.ListViewForEmbed;

/*package*/ class ArticleListAdapter extends PagedListAdapter<VoArticleDetail> {
    /*package*/ final UserDynamicsPanel host;

    /**
     * host must not be null, because createHolder uses it as the enclosing instance; a null host
     * fails with NullPointerException when the first row is built.
     */
    ArticleListAdapter(UserDynamicsPanel host, Activity context, int itemLayoutId, LoadMoreListView list,
            View listFooter,
            BaseCommentAdapter.AdapterDelegate delegate, PagedListAdapter.AdapterCallback callback,
            boolean refreshable) {
        // Every argument except host goes to the base class, so paging, footer handling and
        // refresh behaviour come from PagedListAdapter.
        super(context, itemLayoutId, list, listFooter, delegate, callback, refreshable);
        this.host = host;
    }

    @Override
    public BaseCommentAdapter.ItemViewHolder createHolder(View itemView) {
        // DynamicItemHolder is a non-static inner class of UserDynamicsPanel, so it needs host as
        // its enclosing instance, which ties each holder to that panel instance.
        UserDynamicsPanel.DynamicItemHolder holder = host.new DynamicItemHolder();

        // Each field is bound by resource id to a view in the row layout, and the field names do
        // not follow the id names, so go by the ids here when changing the layout. A missing id
        // leaves the field null, and a view of another widget class makes the cast throw
        // ClassCastException while the row is created.
        holder.timeText = (TextView) itemView.findViewById(R.id.tv_ilocd_content);
        holder.contentText = (TextView) itemView.findViewById(R.id.tv_ilocd_content_part);
        holder.authorText = (TextView) itemView.findViewById(R.id.tv_ilocd_quanwen);
        holder.titleText = (TextView) itemView.findViewById(R.id.tv_ilocd_title);
        holder.likeCountText = (TextView) itemView.findViewById(R.id.tv_ilocd_name);
        holder.coverImage = (ImageView) itemView.findViewById(R.id.iv_ilocd_level);
        holder.iconImage = (ImageView) itemView.findViewById(R.id.iv_ilocd_video_mask);
        holder.shareCountText = (TextView) itemView.findViewById(R.id.tv_ilocd_create_date);
        holder.commentCountText = (TextView) itemView.findViewById(R.id.tv_ilocd_from);
        holder.avatarImage = (ImageView) itemView.findViewById(R.id.iv_ilocd_avatar);
        holder.sourceText = (TextView) itemView.findViewById(R.id.tv_ilocd_agree);
        holder.tagText = (TextView) itemView.findViewById(R.id.tv_ilocd_comments);
        holder.dateText = (TextView) itemView.findViewById(R.id.tv_ilocd_share);
        // The embedded grid, list and agree-avatar widgets are project widget classes, so the
        // layout must declare exactly these types at these ids.
        holder.imageGrid = (GridViewForEmbed) itemView.findViewById(R.id.gv_ilocd_pics);
        holder.thumbImage = (ImageView) itemView.findViewById(R.id.iv_ilocd_onepic);
        holder.contentLayout = (RelativeLayout) itemView.findViewById(R.id.rl_ilocd_agrees);
        holder.agreeImages = (AgreeImagesLayout) itemView.findViewById(R.id.al_ilocd_agrees);
        holder.viewCountText = (TextView) itemView.findViewById(R.id.tv_ilocd_agrees_count);
        holder.commentList = (ListViewForEmbed) itemView.findViewById(R.id.lv_ilocd_comments);
        holder.quoteText = (TextView) itemView.findViewById(R.id.tv_ilocd_to_morecomments);
        holder.ipText = (TextView) itemView.findViewById(R.id.tv_ilocd_secondhand_price);
        holder.dotText = (TextView) itemView.findViewById(R.id.tv_ilocd_secondhand_origin_price);
        holder.moreText = (TextView) itemView.findViewById(R.id.tv_ilocd_secondhand_qualityLevel);
        holder.footerLayout = (LinearLayout) itemView.findViewById(R.id.ll_ilocd_secondhand_info);
        return holder;
    }

}
