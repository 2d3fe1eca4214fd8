/*
 * Exposes MixFeedUserHolder's author-row views under the field names the item holders use, and
 * routes binding through setData, which subclasses override to add their own item views. The
 * constructor copies the parent's view references once. bindClip then calls setData, and setData
 * hands control back to the parent's bindClip. openArticle is the shared way rows open their
 * article.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ArticleActionHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.widget.HgImageView;
import com.dormevio.zhiyue.android.view.widget.VImageView;

/**
 * A row of a user's activity list that shows one feed item under its author row. The author row is
 * the one of MixFeedUserHolder, known here under the names the item holders use; the item's own
 * views (title, text, pictures, link bar) are found by the subclass for its layout. Binding a row
 * (bindClip) goes through setData, which the subclass extends with the item.
 */
public class MixFeedViewHolder extends MixFeedUserHolder {

    protected final View view;
    protected ArticleBvo article;

    protected ImageView ivAvatar;
    protected TextView tvName;
    protected TextView tvLevel;
    protected TextView tvSource;
    protected View sourceDivider;
    protected TextView tvTime;
    protected VImageView vIconView;
    protected HgImageView hgIconView;

    protected TextView tvTitle;
    protected TextView tvContent;
    protected TextView tvMore;
    protected FrameLayout flPics;
    protected RelativeLayout rlLinkBar;
    protected LinkBarView linkBar;
    protected LinearLayout llPicsLayoutParent;

    public MixFeedViewHolder(View view) {
        super(view);
        this.view = view;
        // These fields copy the parent's references once, right after its constructor has run. If
        // the parent later points its own fields at other views, these fields keep the old ones.
        ivAvatar = avatarView;
        tvName = nameView;
        tvLevel = levelView;
        tvSource = fromView;
        sourceDivider = lineView;
        tvTime = createTimeView;
        vIconView = vipView;
        hgIconView = hgView;
    }

    @Override
    public void bindClip(Context context, MixFeedItemBvo item, User author) {
        // Going through setData lets a subclass's setData run on every bind, while the parent's
        // binding still runs once through super.
        setData(context, item, author);
    }

    /** Binds the item's source section; subclasses bind the rest of the item after it. */
    public void setData(Context context, MixFeedItemBvo item, User user) {
        // This must name super: a plain bindClip call would come back to this class's bindClip,
        // which would call setData again without end.
        super.bindClip(context, item, user);
    }

    protected void setTalentIcons(boolean talent, boolean breakNewsTalent, boolean shareTalent) {
        showTalentIcons(talent, breakNewsTalent, shareTalent);
    }

    /** Opens the article of the row, unless it was deleted. */
    protected void openArticle(Context context, ArticleBvo article, boolean pushSpec) {
        if (article.isDeleted()) {
            ToastHelper.showToastIfNotNull(context, "原文已删除，无法查看");
        } else {
            // The context is cast to Activity, so it must be one, or the cast throws
            // ClassCastException.
            new ArticleActionHelper((Activity) context).openLinkWithToast(article.getItemId(), true, 0, 0, pushSpec);
        }
    }
}
