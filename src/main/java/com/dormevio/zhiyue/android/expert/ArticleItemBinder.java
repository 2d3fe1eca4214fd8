/*
 * Fills one row of the user-dynamics list from a VoArticleDetail. bindItem reads the row's
 * DynamicItemHolder from the view tag, builds an Article model from the detail, and then sets the
 * text, images, counts and visibility of the row's parts. Each clickable part gets a small
 * listener object that holds this binder and calls back into it, so viewArticle, shareArticle,
 * shareSpecialArticle and bindAgrees serve both the first binding and later clicks. The owning
 * UserDynamicsPanel supplies the activity, link helper, model and a share-channel loader that rows
 * share.
 */
package com.dormevio.zhiyue.android.expert;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.List;

/**
 * 个人动态标签页中动态 View ItemBinder
 */
class ArticleItemBinder
        extends
        com.dormevio.zhiyue.android.view.commen.ItemBinder<VoArticleDetail> {

    /**
     * Panel that owns the list; its activity, model, helpers and share loader are shared by every
     * row this binder fills.
     */
    final UserDynamicsPanel adapter;

    ArticleItemBinder(final UserDynamicsPanel adapter) {
        this.adapter = adapter;
    }

    @Override
    public void bindItem(View view, VoArticleDetail detail, BaseCommentAdapter.ItemEvent itemInfo) {
        // Lets the base ItemBinder bind the view first; the whole row, not just a child, then
        // opens the article through CreatorClickListener.
        super.bindView(view, detail);
        view.setOnClickListener(new CreatorClickListener(this, detail,
                itemInfo));

        // The holder is stored as the view's tag, so a view handed back for another item reuses
        // the same child views; this is why each branch below sets both the shown and hidden state
        // and replaces listeners.
        final UserDynamicsPanel.DynamicItemHolder holder = (UserDynamicsPanel.DynamicItemHolder) view.getTag();
        // Stays null if building the Article throws; the like and share listeners below are then
        // created with null.
        Article articleMeta = null;
        try {
            HtmlParserImpl htmlParser = ZhiyueApplication.getInstance().getHtmlParserImpl();
            // Builds the Article used for the summary text and, later, for liking and sharing,
            // sized by the parser and the model's maximum image width.
            articleMeta = ArticleBuilder.make(detail, new ArticleAbstractTransform(htmlParser.getSize(), htmlParser),
                    htmlParser, ZhiyueApplication.getInstance().getModel().getMaxArticleImageWidth());

            // The same summary goes into both text views so that their measured heights can be
            // compared.
            holder.timeText.setText(articleMeta.getSummary());
            holder.contentText.setText(articleMeta.getSummary());

            // Measures with the screen width as an upper bound and no height limit, so each view
            // reports the height it needs for the summary under its own settings.
            int w = View.MeasureSpec.makeMeasureSpec(ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels,
                    View.MeasureSpec.AT_MOST);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            holder.timeText.measure(w, h);
            holder.contentText.measure(w, h);

            // authorText is shown only when timeText needs more height than contentText for the
            // same text, e.g. 120px against 80px shows it, while equal heights hide it.
            if (holder.timeText.getMeasuredHeight() > holder.contentText
                    .getMeasuredHeight()) {
                holder.authorText.setVisibility(View.VISIBLE);
            } else {
                holder.authorText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A failure here skips the summary and measuring but lets the rest of the row bind.
            e.printStackTrace();
        }


        // Shows or hides the second-hand price footer before the shared fields are set.
        bindSecondHand(holder, detail);

        String articleTitle = detail.getTitle();
        if (StringUtils.isBlank(articleTitle)) {
            holder.titleText.setVisibility(View.GONE);
        } else {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(articleTitle);
        }

        // A missing creator leaves the name empty instead of failing.
        holder.likeCountText.setText(detail.getCreator() == null ? "" : detail
                .getCreator().getName());
        // Multiplies by 1000L so the product is computed as a long, e.g. 1500000000 becomes
        // 1500000000000 without int overflow.
        holder.shareCountText.setText(DateUtils.formatTime(detail.getArticleTime() * 1000L));

        // The level badge is shown only when a creator exists and has a non-blank level image URL.
        if (detail.getCreator() != null && StringUtils.isNotBlank(detail.getCreator().getUserLevelImage())) {
            holder.coverImage.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayUrlSized45Plain(detail.getCreator().getUserLevelImage(), holder.coverImage);
        } else {
            holder.coverImage.setVisibility(View.GONE);
        }

        // Builds the text "来自 <clip name>" and colours it from index 2 to the end, so for a clip
        // named 北京 the span covers " 北京".
        String commentCounts = String.format("来自 %1$s", detail.getClipName());
        SpannableString commentCountString = new SpannableString(commentCounts);
        commentCountString.setSpan(new ForegroundColorSpan(adapter.activity.getResources().getColor(R.color.iOS7_a__district)),
                2, commentCounts.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.commentCountText.setText(commentCountString);
        // Tapping the source line opens the clip the article was posted in.
        holder.commentCountText.setOnClickListener(new ClipClickListener(this, detail));

        // Falls back to the bundled default avatar so a reused view does not keep the previous
        // item's picture.
        if (detail.getCreator() != null && StringUtils.isNotBlank(detail.getCreator().getAvatar())) {
            ImageLoader.getInstance().displayImage(detail.getCreator().getAvatar(),
                    holder.avatarImage, ImageLoader.getIosAvatarOptions());
        } else {
            holder.avatarImage.setImageResource(R.drawable.default_avatar_ios7);

        }

        // Agree count, agree users and comment count come from the detail's stat block, which must
        // be non-null here and below.
        bindAgrees(holder, detail.getStat().getAgrees(), detail.getAgreeUsers(), detail.getStat().getComments());

        // The like icon reflects whether the current user has already agreed; LikeCallback3 sets
        // it again after a like request.
        if (detail.isAgreed()) {
            holder.sourceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan, 0, 0, 0);
        } else {
            holder.sourceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zan_unpressed, 0, 0, 0);
        }
        holder.sourceText
                .setOnClickListener(new LikeClickListener3(this, holder, detail, articleMeta));
        // The agree-users block opens the list of users who agreed; bindAgrees hides it when the
        // count is 0.
        holder.contentLayout
                .setOnClickListener(new AgreeUsersClickListener(this, detail));

        // With 0 comments the label 评论 is shown and the list hidden; otherwise the count replaces
        // the label and the detail's comments fill the list.
        int commentCount = detail.getStat().getComments();
        if (commentCount == 0) {
            holder.tagText.setText("评论");

            // 设置评论为空
            holder.commentList.setVisibility(View.GONE);
            holder.quoteText.setVisibility(View.GONE);
        } else {
            holder.tagText.setText(String.valueOf(commentCount));

            // 设置评论列表
            holder.commentList.setVisibility(View.VISIBLE);
            holder.commentList.setAdapter(adapter.new CommentListAdapter(detail
                    .getComments()));

            // The more-comments link appears only above 3 comments, e.g. 4 shows it and 3 hides
            // it.
            if (commentCount > 3) {
                holder.quoteText.setVisibility(View.VISIBLE);
            } else {
                holder.quoteText.setVisibility(View.GONE);
            }
        }
        // Both the count and the more link open the article with the comment flag set.
        holder.tagText.setOnClickListener(new CommentsClickListener(this, detail));
        holder.quoteText
                .setOnClickListener(new MoreCommentsClickListener(this, detail));

        // A share count of 0 shows the label 分享 instead of a number.
        int shareCount = detail.getStat().getShares();
        if (shareCount == 0) {
            holder.dateText.setText("分享");
        } else {
            holder.dateText.setText(String.valueOf(shareCount));
        }
        // Shares the Article built above, not the raw detail.
        holder.dateText.setOnClickListener(new ShareClickListener4(this, articleMeta));


        // A non-null first video takes priority over images: its cover goes into the single
        // thumbnail and the grid is hidden.
        List<VideoBvo> videoBvos = detail.getVideos();
        if (videoBvos != null && videoBvos.size() != 0 && videoBvos.get(0) != null) {
            String image = videoBvos.get(0).getImage();
            String mp4 = videoBvos.get(0).getMp4();

            ImageLoader.getInstance().displayThumbnail(image, holder.thumbImage,
                    ImageLoader.getSquareOptions());
            // Only a non-empty mp4 URL makes the cover open a preview; otherwise a listener that
            // does nothing replaces any earlier one on the reused thumbnail.
            if (!TextUtils.isEmpty(mp4)) {
                holder.thumbImage.setOnClickListener(new VideoPreviewClickListener(this, detail, mp4));
            } else {
                holder.thumbImage.setOnClickListener(new NoOpClickListener(this));
            }
            holder.imageGrid.setVisibility(View.GONE);
            holder.thumbImage.setVisibility(View.VISIBLE);
            // iconImage is shown only in the video case and hidden in each image case.
            holder.iconImage.setVisibility(View.VISIBLE);
        } else {
            holder.iconImage.setVisibility(View.GONE);
            // 设置动态图片列表
            List<String> imageIds = detail.getImageIds();

            // No image ids hide both the grid and the thumbnail; 2 or more use the grid; exactly 1
            // uses the thumbnail.
            if (imageIds == null || imageIds.size() <= 0) {
                holder.imageGrid.setVisibility(View.GONE);
                holder.thumbImage.setVisibility(View.GONE);
            } else {
                if (imageIds.size() > 1) {
                    holder.imageGrid.setVisibility(View.VISIBLE);
                    holder.thumbImage.setVisibility(View.GONE);
                    holder.imageGrid.setAdapter(adapter.new ImageGridAdapter(imageIds));
                } else {
                    holder.imageGrid.setVisibility(View.GONE);
                    holder.thumbImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayThumbnail(imageIds.get(0),
                            holder.thumbImage, ImageLoader.getSquareOptions());
                    // A tap on the single thumbnail opens the image viewer with this one id.
                    holder.thumbImage
                            .setOnClickListener(new ImagesClickListener(this, imageIds));
                }
            }
        }
    }

    /**
     * Opens the share dialog for an ordinary article; the title falls back from the social-share
     * title to a non-blank article title to 动态, and the first image, if any, becomes the share
     * image.
     */
    final void shareArticle(final Article a) {
        List<ImageInfo> imageInfos = a.getContent().getImageInfos();

        final String title = a.getSocialShare() != null ? a.getSocialShare()
                .getTitle() : StringUtils.isNotBlank(a.getTitle()) ? a
                .getTitle() : "动态";
        final ShareContent sap = new ArticleShareParams("", title,
                a.getId(), a.getItemId(), a.getShareText(), 0, a.getShareUrl(),
                imageInfos, null, ZhiyueApplication.getInstance().getAppSettings().getShareOption());
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ImageInfo imageInfo = imageInfos.get(0);
            sap.setImageUrl(ZhiyueApplication.getInstance().getImageUrlBuilder()
                    .getImageUrl(imageInfo.getImageId(), imageInfo));
        }

        // The channel loader is created on the first share and kept on the panel, so later shares
        // from any row reuse it.
        if (adapter.loader == null) {
            adapter.loader = new ShareChannelProvider(adapter.activity);
        }
        List<ShareChannel> channels = adapter.loader
                .getDefaultShareItems();
        ClickDialog.show(ZhiyueApplication.getInstance(),
                adapter.activity, adapter.activity.getLayoutInflater(),
                channels, sap, 0, null, null,
                1, false, "", a.getWeiboShareText());
    }

    /**
     * Agree count 0 shows the "点赞" label and hides the agree-users block. Otherwise up to 7
     * avatars are shown, and the "N人赞过" text appears only for counts up to 7, e.g. 5 gives
     * "5人赞过", 8 hides it.
     */
    final void bindAgrees(final UserDynamicsPanel.DynamicItemHolder holder, final int agreeCount, final List<AgreeUser> agreeUsers, final int commentCount) {
        // 设置顶踩
        if (agreeCount == 0) {
            holder.sourceText.setText("点赞");
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.sourceText.setText(String.valueOf(agreeCount));
            // 是否有人顶踩
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.agreeImages.showAgreeUsers(agreeUsers, agreeCount, 7);
            if (agreeCount > 7) {
                holder.viewCountText.setVisibility(View.GONE);
            } else {
                holder.viewCountText.setVisibility(View.VISIBLE);
                holder.viewCountText.setText(String.format("%1$s人赞过", agreeCount));
            }
        }
    }

    /**
     * Share path for articles of category 7: unlike shareArticle it takes the title only from
     * getShareTitle, passes an empty item id and passes 3 instead of 0 to the dialog.
     */
    final void shareSpecialArticle(final Article a) {
        List<ImageInfo> imageInfos = a.getContent().getImageInfos();
        String title = a.getShareTitle();
        final ShareContent sap = new ArticleShareParams("", title, a.getId(), "",
                a.getShareText(), 0, a.getShareUrl(), imageInfos, null, ZhiyueApplication.getInstance()
                .getAppSettings().getShareOption());
        if (imageInfos != null && !imageInfos.isEmpty()) {
            ImageInfo imageInfo = imageInfos.get(0);
            sap.setImageUrl(ZhiyueApplication.getInstance().getImageUrlBuilder()
                    .getImageUrl(imageInfo.getImageId(), imageInfo));
        }

        if (adapter.loader == null) {
            adapter.loader = new ShareChannelProvider(adapter.activity);
        }
        List<ShareChannel> channels = adapter.loader
                .getDefaultShareItems();
        ClickDialog.show(
                ZhiyueApplication.getInstance(), adapter.activity, adapter.activity.getLayoutInflater(),
                channels, sap, 3, null, null, 1, false, "", a.getWeiboShareText());
    }

    /**
     * Opens the article's link, passing the comment flag through to the link helper; a deleted
     * article only shows a toast and records no view.
     */
    void viewArticle(final VoArticleDetail detail, final boolean comment) {
        if (detail.isDeleted()) {
            ToastHelper.showToastIfNotNull(adapter.activity, "原文已删除，无法查看");
            return;
        }

        // Records the view before navigating, tagged as coming from the user-dynamics page.
        new ArticleStatsTracker().record(ArticleStatsTracker.ContentTypeKind.ARTICLE,
                ArticleStatsTracker.PageType.USER_DYNAMICS, "", ArticleStatsTracker.ActionType.VIEW,
                "", detail.getId(), "");

        adapter.linkHelper.openLinkWithToast(detail
                .getId(), true, 0, 0, comment);
    }

    private void bindSecondHand(final UserDynamicsPanel.DynamicItemHolder holder,
                                final VoArticleDetail detail) {
        // Only category 9 with trade type sell shows the footer; all other cases hide it, which
        // also clears it on a reused view.
        switch (detail.getCat()) {
            case 9:
                ArticleBvo.SecondHand secondHand = detail.getSecondHand();
                if (secondHand.getTradeType() == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
                    holder.footerLayout.setVisibility(View.VISIBLE);

                    // setPaintFlags replaces the paint flags with strike-through alone, so the old
                    // price is drawn crossed out.
                    holder.dotText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // Sale price 0 shows 免费, a negative price shows 面议, and a positive one is
                    // prefixed, e.g. 50 shows ￥50.
                    if (secondHand.getSalePrice() == 0) {
                        holder.ipText.setText("免费");
                    } else if (secondHand.getSalePrice() < 0) {
                        holder.ipText.setText("面议");
                    } else {
                        holder.ipText.setText(String.format("￥%1$s",
                                secondHand.getSalePrice()));
                    }

                    // An old price of 0 or less clears the crossed-out text.
                    if (secondHand.getOldPrice() <= 0) {
                        holder.dotText.setText("");
                    } else {
                        holder.dotText.setText(String.format("￥%1$s",
                                secondHand.getOldPrice()));
                    }

                    // Quality level 0 hides the label; level n shows entry n-1 of quality_level,
                    // e.g. level 1 shows the first entry.
                    if (secondHand.getQualityLevel() == 0) {
                        holder.moreText.setVisibility(View.GONE);
                    } else {
                        holder.moreText.setVisibility(View.VISIBLE);
                        holder.moreText
                                .setText(adapter.activity.getResources()
                                        .getStringArray(R.array.quality_level)[secondHand
                                        .getQualityLevel() - 1]);
                    }
                } else {
                    holder.footerLayout.setVisibility(View.GONE);
                }
                break;

            default:
                holder.footerLayout.setVisibility(View.GONE);
                break;
        }
    }

}
