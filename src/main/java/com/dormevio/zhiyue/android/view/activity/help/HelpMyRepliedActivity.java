/*
 * Shows the current user's replied help questions in a pull-to-refresh list. `onCreateContent`
 * wires the refresh layout to this activity as its delegate, sets up a vertical `RecyclerView`
 * with a divider, adds the `WaitMeReplyHeader` view to the adapter, and loads the first page.
 * Paging state is the string cursor `lastId`. Pull-down resets it to "0", `loadReplies` refuses to
 * request while it parses to a negative number, and results go to `HelpMyRepliedResponse`. The
 * header's `bindData` shows an empty-state text when a response has no articles.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.refresh.GifRefreshFooter;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;
import java.util.Map;

public class HelpMyRepliedActivity extends ZhiyueSlideActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Paging cursor kept as text. "0" requests the first page, and a negative value makes
     * `loadReplies` stop requesting.
     */
    String lastId = "0";
    BGARefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    WaitMeReplyAdapter replyAdapter;
    private ZhiyueModel zhiyueModel;
    private WaitMeReplyHeader footerHolder;
    /**
     * Page size sent with every request.
     */
    private int size = 20;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpMyRepliedActivity.class));
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_help_my_reply);
        initHeader(true);
        recyclerView = (RecyclerView) findViewById(R.id.rv_ahwmr_list);
        refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_ahwmr_list);
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        // `GifRefreshFooter` supplies the refresh layout's view holder; `true` is passed as its
        // flag.
        refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        replyAdapter = new WaitMeReplyAdapter(recyclerView);
        // `getFooterHolder` inflates the header view once, and `bindData` later updates that same
        // view.
        replyAdapter.addHeaderView(getFooterHolder().getView());
        recyclerView.addItemDecoration(new DrawableDivider(getActivity(), R.drawable.shape_line_main));
        recyclerView.setAdapter(replyAdapter.jA());
        // The first page is loaded directly, not through a pull-down gesture.
        loadReplies();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

        // The cursor is reset before reloading so pull-down fetches the first page again.
        lastId="0";
        loadReplies();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The returned flag reports whether a load-more request was actually started, so a
        // negative cursor ends loading more.
        return loadReplies();
    }

    private boolean loadReplies() {
        // The cursor is parsed on each call. For example, "0" gives 0 and a request is made, while
        // "-1" gives -1 and the method returns false without calling the model.
        int lastIdi = Integer.parseInt(lastId);
        if (lastIdi < 0) {
            return false;
        }
        zhiyueModel.helpUserMyReply(this,lastId,size,new HelpMyRepliedResponse(this));
        return true;
    }


    /**
     * Binds each replied article into one row layout and also builds the share dialog for an
     * article.
     */
    class WaitMeReplyAdapter extends cn.bingoogolapple.a.a.m<MixFeedItemBvo> {
        final HelpMyRepliedActivity activity = HelpMyRepliedActivity.this;

        /** The next page goes below the rows already shown. */
        void appendData(List<MixFeedItemBvo> items) {
            addMoreData(items);
        }


        public WaitMeReplyAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position reports the same layout id as its view type, so all rows share one
            // layout.
            return R.layout.item_layout_mutual_main;
        }

        @Override
        protected cn.bingoogolapple.a.a.n e(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        protected void a(cn.bingoogolapple.a.a.p viewHolder, int position, MixFeedItemBvo item) {
            final VoArticleDetail voArticleDetail = item.getArticle();
            if(voArticleDetail!=null) {
                // The title is wrapped in double quotes; for example, a title Help needed shows as
                // "Help needed".
                String title = "\"" + voArticleDetail.getTitle() + "\"";
                viewHolder.cl(R.id.tv_ilmm_title).setText(title + "");
                viewHolder.cl(R.id.tv_ilmm_desc).setText(voArticleDetail.getSummary());
                final UserInfo creator = voArticleDetail.getCreator();
                if(creator!=null){
                    viewHolder.cl(R.id.tv_ilmm_name).setText(creator.getName());
                    viewHolder.ck(R.id.riv_ilmm).setOnClickListener(new HelpMyRepliedWarmUserClick(this, creator));
                    ImageLoader.getInstance().displayUrlSized25Plain(creator.getAvatar(), viewHolder.ck(R.id.riv_ilmm));
                }
                Map<String, String> dataM = voArticleDetail.getData();
                if (dataM != null) {
                    // The reply count is shown exactly as stored in the article's data map under
                    // "replyCount".
                    viewHolder.cl(R.id.tv_ilmm_number).setText(dataM.get("replyCount"));
                }
                List<MutualTagsBean> tagsBeans = voArticleDetail.getTags();
                // The type label is cleared and hidden first, because row views are reused and
                // could otherwise keep a previous article's tag.
                viewHolder.cl(R.id.tv_ilmm_type).setText("");
                viewHolder.cj(R.id.ll_ilmm_type).setVisibility(View.GONE);
                // Shows the first tag whose isTag is 1, then stops. Each non-matching tag before
                // it hides the type label, so with no match, or a null or empty tag list, the
                // label ends hidden and empty.
                if (tagsBeans != null) {
                    final int count = tagsBeans.size();
                    for (int i = 0; i < count; i++) {
                        MutualTagsBean mutualTagsBean = tagsBeans.get(i);
                        if (mutualTagsBean != null && mutualTagsBean.getIsTag() == 1) {
                            viewHolder.cl(R.id.tv_ilmm_type).setText(mutualTagsBean.getName());
                            viewHolder.cj(R.id.ll_ilmm_type).setVisibility(View.VISIBLE);
                            break;
                        } else {
                            viewHolder.cl(R.id.tv_ilmm_type).setText("");
                            viewHolder.cj(R.id.ll_ilmm_type).setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Both click listeners are attached on every bind, using the row's current article and
            // item.
            viewHolder.jE().setOnClickListener(new HelpMyRepliedArticleShareClick(this, voArticleDetail, item));
            viewHolder.cl(R.id.tv_ilmm_ask).setOnClickListener(new HelpMyRepliedArticleOpenClick(this, item));
        }



        /**
         * Opens the share dialog for one article and returns without doing anything when the
         * context or article is null. Share fields come from the article's social-share data, and
         * the first parsed image becomes the share image URL. The dialog lists the default share
         * channels. `mContext` must be an `Activity`, because its layout inflater is read through
         * a cast.
         */
        void shareArticle(VoArticleDetail item) {
            if (mContext == null || item == null) {
                return;
            }
            ShareContent shareContent = null;
            java.util.List<ImageInfo> images = null;
            String weiboDesc = "";
            // Without social-share data, `shareContent` stays null and `weiboDesc` stays empty,
            // but the dialog is still shown.
            if(item!=null&&item.getSocialShare()!=null) {
                images = com.dormevio.zhiyue.android.view.activity.community.ShareContent
                        .parseImages(item.getSocialShare().getImage());
                shareContent = new ArticleShareParams("",
                        item.getSocialShare().getTitle(), item.getId(), item.getItemId(),
                        item.getSocialShare().getDesc(), 0,
                        item.getSocialShare().getUrl(),
                        images,
                        null, ZhiyueApplication.getInstance().getAppConfig().getAppId());
                weiboDesc = item.getSocialShare().getWeiboDesc();
            }
            // Only the first image is used, with its URL resolved through the app's image fetcher
            // from its image id.
            if(images!=null && !images.isEmpty()){
                ImageInfo imageInfo = images.get(0);
                shareContent.setImageUrl(ZhiyueApplication.getInstance().getImageFetcher().getImageUrl(imageInfo.getImageId(),imageInfo));
            }
            ShareChannelProvider shareChannelProvider = null;
            shareChannelProvider = new ShareChannelProvider(mContext);
            List<ShareChannel> channels = shareChannelProvider.getDefaultShareItems();
            ClickDialog
                    .show(ZhiyueApplication.getInstance(), mContext,((Activity) mContext).getLayoutInflater(), channels,
                            shareContent, 0, null, null, 1, false, "", weiboDesc);
        }
    }

    /**
     * Wraps the view added as the list header; its text view serves as the empty-state message.
     */
    class WaitMeReplyHeader {
        ViewGroup footerView;
        TextView emptyTextView;

        public WaitMeReplyHeader(ViewGroup inflate) {
            footerView = inflate;
            emptyTextView = (TextView) inflate.findViewById(R.id.tv_hwmrfi_name);
            int measuredWidth = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
            // The text view is widened to the full screen width in pixels, so the message spans
            // the whole row.
            emptyTextView.getLayoutParams().width = measuredWidth;
        }

        public ViewGroup getView() {
            return footerView;
        }

        /**
         * `item` must not be null. The message is hidden when the article list has at least one
         * entry, and otherwise shows the no-help text.
         */
        void bindData(WaitMeReplyBvo item) {
            if (item.getArticles() != null && item.getArticles().size() > 0) {
                emptyTextView.setVisibility(View.GONE);
            } else {
                emptyTextView.setText(R.string.none_helped);
                emptyTextView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Inflates the header once and caches it, so later callers get the same holder whose view was
     * added to the adapter.
     */
    final WaitMeReplyHeader getFooterHolder() {
        if (footerHolder != null) {
            return footerHolder;
        } else {
            ViewGroup view = (ViewGroup) View.inflate(this, R.layout.help_wait_me_reply_footer_item, null);
            footerHolder = new WaitMeReplyHeader(view);
            return footerHolder;
        }
    }

    @Override
    public void setStatusBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }
}
