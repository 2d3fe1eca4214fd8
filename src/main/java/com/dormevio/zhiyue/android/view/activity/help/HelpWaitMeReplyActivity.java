/*
 * Shows the articles waiting for the current user's reply, under a header that describes the warm
 * user and above a footer shown only when the list is empty. onActivityCreate wires the refresh
 * layout, the recycler view and a ReplyAdapter holding both extra views, then requests the first
 * page. Every request goes through loadReplies, which sends the cursor and page size to the model
 * with a HelpWaitMeReplyCallback bound to this activity. Pull-down resets the cursor to "0" first,
 * and a negative cursor stops further requests. Header and footer holders are inflated lazily and
 * cached, so the adapter and later binds share the same views.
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
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.a.a.m;
import cn.bingoogolapple.a.a.n;
import cn.bingoogolapple.a.a.p;
import cn.bingoogolapple.androidcommon.adapter.divider.DrawableDivider;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.user.HelpUserTag;
import com.dormevio.zhiyue.android.utils.StringUtils;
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

public class HelpWaitMeReplyActivity extends ZhiyueSlideActivity implements BGARefreshLayout.a_2 {

	/**
	 * Intent extra key under which start stores the clip id and onActivityCreate reads it back.
	 */
	private static String EXTRA_CID = "CID";
	ReplyAdapter replyAdapter;

	private RecyclerView recyclerView;

	BGARefreshLayout refreshLayout;

	/**
	 * Paging position sent with each request; it must always hold a decimal integer, since
	 * loadReplies parses it, and a negative value blocks further loads.
	 */
	String cursor = "0";

	private String clipId;

	/**
	 * Number of items asked for per request.
	 */
	private int size = 20;

	private ZhiyueModel zhiyueModel;

	private AppCountsManager appCountsManager;

	private ReplyHeaderHolder headerHolder;

	private ReplyFooterHolder footerHolder;

	/**
	 * Opens this screen for the given clip id, passed along as an intent extra.
	 */
	public static void start(Context context, String clipId) {
		Intent intent = new Intent(context, HelpWaitMeReplyActivity.class);
		intent.putExtra(EXTRA_CID, clipId);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityCreate(Bundle savedInstanceState) {
		super.onActivityCreate(savedInstanceState);
		setContentView(R.layout.activity_help_wait_me_reply);
		setSlideEnabled(true);

		clipId = getIntent().getStringExtra(EXTRA_CID);
		recyclerView = ((RecyclerView) findViewById(R.id.rv_ahwmr_list));
		refreshLayout = (BGARefreshLayout) findViewById(R.id.bgarl_ahwmr_list);
		refreshLayout.setDelegate(this);
		refreshLayout.setPullDownRefreshEnable(true);
		refreshLayout.setRefreshViewHolder(new GifRefreshFooter(this, true));
		zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();

		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		// Header and footer are added before the adapter is attached to the list, so they are
		// present from the first layout pass.
		replyAdapter = new ReplyAdapter(recyclerView);
		replyAdapter.addHeaderView(getHeaderHolder().getRoot());
		replyAdapter.addFooterView(getFooterHolder().getRoot());
		recyclerView.addItemDecoration(new DrawableDivider(getActivity(), R.drawable.shape_line_main));
		recyclerView.setAdapter(replyAdapter.jA());

		appCountsManager = zhiyueModel.getAppCountsManager();
		// The first page is requested here; after it is sent, the clip id, the current user id and
		// this activity are passed to the counts manager.
		loadReplies();

		appCountsManager.updateClipCTimeQuestionFromCModify(zhiyueModel.getUserId(), HelpWaitMeReplyActivity.this, clipId);
	}

	/**
	 * Inflates the header once and returns the same holder on later calls, so the view added to
	 * the adapter is the one bindWarmUser fills in.
	 */
	final ReplyHeaderHolder getHeaderHolder() {
		if (headerHolder != null) {
			return headerHolder;
		} else {
			ViewGroup root = (ViewGroup) View.inflate(this, R.layout.help_wait_me_reply_header_item, null);
			headerHolder = new ReplyHeaderHolder(root);
			return headerHolder;
		}
	}

	/**
	 * Same lazy, cached inflation as the header, for the empty-state footer.
	 */
	final ReplyFooterHolder getFooterHolder() {
		if (footerHolder != null) {
			return footerHolder;
		} else {
			ViewGroup root = (ViewGroup) View.inflate(this, R.layout.help_wait_me_reply_footer_item, null);
			footerHolder = new ReplyFooterHolder(root);
			return footerHolder;
		}
	}

	/**
	 * Keeps the header's child views, looked up once in the constructor from the inflated root.
	 */
	class ReplyHeaderHolder {
		final HelpWaitMeReplyActivity activity = HelpWaitMeReplyActivity.this;

		ImageView avatarView;

		TextView nameView;

		TextView descriptionView;

		TextView helpCountView;

		TextView agreeCountView;

		TextView waitCountView;

		View containerView;

		ViewGroup root;

		public ReplyHeaderHolder(ViewGroup root) {
			this.root = root;
			avatarView = (ImageView) root.findViewById(R.id.iv_hwmrhi_avatar);
			nameView = (TextView) root.findViewById(R.id.tv_hwmrhi_name);
			descriptionView = (TextView) root.findViewById(R.id.tv_hwmrhi_description);
			helpCountView = (TextView) root.findViewById(R.id.tv_hwmrhi_help_count);
			agreeCountView = (TextView) root.findViewById(R.id.tv_hwmrhi_agree_count);
			waitCountView = (TextView) root.findViewById(R.id.tv_hwmrhi_wait_count);
			containerView = root.findViewById(R.id.rl_hwmrhi_container);
		}

		public ViewGroup getRoot() {
			return root;
		}

		/**
		 * With no warm user in the response the header is left as inflated, with no click handler
		 * and no counts.
		 */
		void bindWarmUser(WaitMeReplyBvo bean) {
			if (bean.getWarmUser() == null) {
				return;
			}
			containerView.setOnClickListener(new HelpWaitMeReplyWarmUserClick(this, bean));
			ImageLoader.getInstance().displayImage(bean.getWarmUser().getAvatar(), avatarView,
					com.dormevio.zhiyue.android.image.ImageLoader.getAvatarOptions());
			nameView.setText(bean.getWarmUser().getName());
			// The description line appears only when the help user has a non-blank tag name; its
			// text is then built from the tags list, which must not be null in that case.
			if (bean.getWarmUser().getHelpUser() != null
					&& StringUtils.isNotBlank(bean.getWarmUser().getHelpUser().getTagName())) {
				descriptionView.setVisibility(View.VISIBLE);
				List<HelpUserTag> tags = bean.getWarmUser().getHelpUser().getTags();
				StringBuffer stringBuffer = new StringBuffer();
				// Names are joined with single spaces, e.g. tags A, B, C give "A B C"; null or
				// blank entries are skipped, so with A followed by a null tag the text is "A "
				// with a trailing space.
				for (int i = 0; i < tags.size(); i++) {
					HelpUserTag helpUserTag = tags.get(i);
					if (helpUserTag != null && StringUtils.isNotBlank(helpUserTag.getName())) {
						if (i != tags.size() - 1) {
							stringBuffer.append(helpUserTag.getName()).append(" ");
						} else {
							stringBuffer.append(helpUserTag.getName());
						}
					}

				}
				descriptionView.setText(stringBuffer.toString());
			} else {
				descriptionView.setVisibility(View.GONE);
			}
			// Each count stays 0 when the help user or the url part of the response is missing.
			int helpCnt = 0;
			int agreedCnt = 0;
			int waitCnt = 0;
			if (bean.getWarmUser().getHelpUser() != null) {
				helpCnt = bean.getWarmUser().getHelpUser().getHelpCnt();
				agreedCnt = bean.getWarmUser().getHelpUser().getAgreedCnt();
			}
			if (bean.getUrl() != null) {
				waitCnt = bean.getUrl().getTotal();
			}
			helpCountView.setText(String.format(HelpWaitMeReplyActivity.this.getString(R.string.help_count), helpCnt + ""));
			agreeCountView.setText(String.format(HelpWaitMeReplyActivity.this.getString(R.string.agree_count), agreedCnt + ""));
			// A wait count of 0 shows the wait_count_none text instead of a formatted number.
			if (waitCnt > 0) {
				waitCountView.setText(String.format(HelpWaitMeReplyActivity.this.getString(R.string.wait_count), waitCnt + ""));
			} else {
				waitCountView.setText(R.string.wait_count_none);
			}

			((TextView) findViewById(R.id.tv_ahwmr_replied_count)).setText(HelpWaitMeReplyActivity.this
					.getString(R.string.replied_count));
			((TextView) findViewById(R.id.tv_ahwmr_replied_count))
					.setOnClickListener(new HelpWaitMeReplyMyRepliedClick(this));

		}

	}

	/**
	 * Holds the empty-state text shown below the list.
	 */
	class ReplyFooterHolder {

		ViewGroup root;

		TextView nameView;

		public ReplyFooterHolder(ViewGroup root) {
			this.root = root;
			nameView = (TextView) root.findViewById(R.id.tv_hwmrfi_name);
			// The text is given the full screen width so it can span the whole row of the list.
			nameView.getLayoutParams().width = ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels;
		}

		public ViewGroup getRoot() {
			return root;
		}

		/**
		 * Null or empty articles show the empty text; any article at all hides it.
		 */
		void updateEmptyState(WaitMeReplyBvo bean) {
			if (bean.getArticles() != null && bean.getArticles().size() > 0) {
				nameView.setVisibility(View.GONE);
			} else {
				nameView.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Pull-down refresh: resets the cursor to "0" so the request starts again from the first page.
	 */
	@Override
	public void f(BGARefreshLayout refreshLayout) {
		cursor = "0";
		loadReplies();
	}

	/**
	 * Reports whether a request was started, which is false once the cursor has gone negative.
	 */
	@Override
	public boolean g(BGARefreshLayout refreshLayout) {
		return loadReplies();
	}

	/**
	 * Returns true only when a request was sent; the callback receives the result.
	 */
	private boolean loadReplies() {
		if (Integer.parseInt(cursor) >= 0) {
			zhiyueModel.helpUserWaitMeReply(this, cursor, size, new HelpWaitMeReplyCallback(this));
			return true;
		}
		return false;
	}

	/**
	 * Binds MixFeedItemBvo rows, each showing one article with its creator, reply count and first
	 * marked tag.
	 */
	class ReplyAdapter extends m<MixFeedItemBvo> {
		final HelpWaitMeReplyActivity activity = HelpWaitMeReplyActivity.this;

		/** The next page goes below the rows already shown. */
		void appendData(List<MixFeedItemBvo> items) {
			addMoreData(items);
		}

		public ReplyAdapter(RecyclerView recyclerView) {
			super(recyclerView);
		}

		@Override
		protected n e(ViewGroup parent, int viewType) {
			return null;
		}

		/**
		 * When the item has no article, only the two click listeners are set, and the row listener
		 * then receives a null article.
		 */
		@Override
		protected void a(p holder, int position, MixFeedItemBvo itemData) {
			VoArticleDetail article = itemData.getArticle();
			if (article != null) {
				// The title is shown wrapped in double quotes, e.g. Hello becomes "Hello".
				String title = "\"" + article.getTitle() + "\"";
				holder.cl(R.id.tv_ilmm_title).setText(title + "");
				holder.cl(R.id.tv_ilmm_desc).setText(article.getSummary());
				UserInfo creator = article.getCreator();
				if (creator != null) {
					holder.cl(R.id.tv_ilmm_name).setText(creator.getName());
					holder.ck(R.id.riv_ilmm).setOnClickListener(new HelpWaitMeReplyUserClick(this, creator));
					ImageLoader.getInstance().displayAvatar(creator.getAvatar(), holder.ck(R.id.riv_ilmm));
				}
				Map<String, String> articleData = article.getData();
				if (articleData != null) {
					// The reply count comes from the "replyCount" key of the article's data map; a
					// missing key sets null text.
					holder.cl(R.id.tv_ilmm_number).setText(articleData.get("replyCount"));
				}
				List<MutualTagsBean> tags = article.getTags();
				// Reset before the loop because views are reused and would otherwise keep a
				// previous row's tag.
				holder.cl(R.id.tv_ilmm_type).setText("");
				holder.cj(R.id.ll_ilmm_type).setVisibility(View.GONE);
				if (tags != null) {
					int size = tags.size();
					// Shows the first tag whose isTag is 1 and stops there; tags before it are
					// cleared to hidden. A null or empty list, or one with no match, leaves the
					// type view hidden.
					for (int i = 0; i < size; i++) {
						MutualTagsBean tagsBean = tags.get(i);
						if (tagsBean != null && tagsBean.getIsTag() == 1) {
							holder.cl(R.id.tv_ilmm_type).setText(tagsBean.getName());
							holder.cj(R.id.ll_ilmm_type).setVisibility(View.VISIBLE);
							break;
						} else {
							holder.cl(R.id.tv_ilmm_type).setText("");
							holder.cj(R.id.ll_ilmm_type).setVisibility(View.GONE);
						}
					}
				}
			}
			// Both listeners are set whether or not the article is null, so the row and the ask
			// button always get fresh handlers.
			holder.jE().setOnClickListener(new HelpWaitMeReplyArticleDetailClick(this, article, itemData));
			holder.cl(R.id.tv_ilmm_ask).setOnClickListener(new HelpWaitMeReplyArticleOpenClick(this, itemData));
		}

		/**
		 * Does nothing without a context or an article; the share content is built only from the
		 * article's social share data.
		 */
		void shareArticle(VoArticleDetail article) {
			if (mContext != null && article != null) {
				List<ImageInfo> images = null;
				ShareContent shareContent = null;
				String wbDesc = "";
				if (article != null && article.getSocialShare() != null) {
					images = ShareContent.parseImages(article.getSocialShare().getImage());

					shareContent = new ArticleShareParams("", article.getSocialShare().getTitle(), article.getId(),
							article.getItemId(), article.getSocialShare().getDesc(), 0,
							article.getSocialShare().getUrl(), images, null, ZhiyueApplication.getInstance().getAppSettings()
							.getShareSource());
					wbDesc = article.getSocialShare().getWeiboDesc();
				}
				// Images are only non-null when the social share branch ran, so shareContent is
				// always set whenever this block runs; the first image becomes the share image.
				if (images != null && !images.isEmpty()) {
					ImageInfo socialScreenshot = images.get(0);
					shareContent.setImageUrl(ZhiyueApplication.getInstance().getImageUrlBuilder()
							.getImageUrl(socialScreenshot.getImageId(), socialScreenshot));
				}

				ShareChannelProvider provider = new ShareChannelProvider(mContext);

				List<ShareChannel> channels = provider.getDefaultShareItems();
				// mContext is cast to Activity to get a layout inflater, so the adapter must have
				// been created with an Activity context.
				com.dormevio.zhiyue.android.view.widget.ClickDialog.showShareDialog(ZhiyueApplication.getInstance(), mContext,
						((Activity) mContext).getLayoutInflater(), channels, shareContent, 0, null, null,
						1, false, "", wbDesc);
			}
		}

		/**
		 * Every position uses one view type, which is the row layout id itself.
		 */
		@Override
		public int getItemViewType(int position) {
			return R.layout.item_layout_mutual_main;
		}

	}

	/**
	 * Only on devices that support dark status bar text, the bar is made white with dark text;
	 * other devices keep the default.
	 */
	@Override
	public void setupStatusBar() {
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
		}
	}

}
