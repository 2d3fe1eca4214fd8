/*
 * Opens articles from an id, a link, a fetched record or an already built Article, and loads
 * articles for a caller's callback. The openLink, openLinkWithToast, loadArticle and
 * openTabloidArticle entry points check their input, show a toast where they do so, and start a
 * task from this package. Those tasks read this helper's package-private dataService, app,
 * activity and finishCallback. The three fetch tasks then call back into openArticle with what
 * they parsed. openArticle builds a CardMetaAtom, fills its LinkParam from linkParam, pagePath and
 * mixFeedItem, and passes it with per-article flags to ArticleJumper.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.GotoArticleExtra;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.service.DataService;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.commen.FeedItemHelper.FeedItemViewOptions;

/**
 * 打开文章或链接：先加载文章数据生成article对象，再跳转到文章页
 */
public class ArticleActionHelper {

	/**
	 * Cast from activity.getApplication() in every constructor, so construction throws
	 * ClassCastException unless the activity's application is a ZhiyueApplication.
	 */
	ZhiyueApplication app;
	Activity activity;
	/**
	 * Forwarded to ArticleJumper on every open. Every constructor except the boolean one reads it
	 * from app.isNeedLogin().
	 */
	boolean needLogin;
	/**
	 * Built fresh for each helper from the app's model. The task classes use it for all fetching
	 * and parsing.
	 */
	DataService dataService;
	/**
	 * Optional. When set, openArticle attaches it to the card and copies its entry fields into the
	 * LinkParam, overriding pagePath.
	 */
	MixFeedItemBvo mixFeedItem;

	/**
	 * Only isShowCommentBar() is read. A null value makes the comment-bar argument passed to
	 * ArticleJumper false.
	 */
	FeedItemViewOptions commentBar;
	/**
	 * Assigned to the card by reference, so the entry and atCommentId that openArticle writes land
	 * in this same object and remain there for later opens through this helper.
	 */
	private CardMetaAtom.LinkParam linkParam;
	/**
	 * Fired by openLink when the link is blank, and by ArticleFetchTask after it has handed its
	 * result to openArticle. No other path in these files calls it.
	 */
	public interface OnFinishCallback {
		/**
		 * 回调
		 */
		void onFinish();
	}

	OnFinishCallback finishCallback;
	/**
	 * When non-null, openArticle switches to the Full jumper variant and forwards showNext and
	 * hasMore.
	 */
	GotoArticleExtra gotoExtra;

	public ArticleActionHelper(Activity activity) {
		super();
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		this.dataService = new DataService(app.getZhiyueModel());
		this.needLogin = app.isNeedLogin();
	}

	/**
	 * Same as the one-argument constructor, except the caller sets the login requirement instead
	 * of it being read from the application.
	 */
	public ArticleActionHelper(Activity activity, boolean needLogin) {
		super();
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		this.dataService = new DataService(app.getZhiyueModel());
		this.needLogin = needLogin;
	}

	public ArticleActionHelper(Activity activity,
			CardMetaAtom.LinkParam linkParam) {
		super();
		this.linkParam = linkParam;
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		this.dataService = new DataService(app.getZhiyueModel());
		this.needLogin = app.isNeedLogin();
	}

	public ArticleActionHelper(Activity activity,
			OnFinishCallback finishCallback) {
		super();
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		this.dataService = new DataService(app.getZhiyueModel());
		this.needLogin = app.isNeedLogin();
		this.finishCallback = finishCallback;
	}

	public ArticleActionHelper(Activity activity,
			OnFinishCallback finishCallback, MixFeedItemBvo mixFeedItem,
			GotoArticleExtra extra) {
		super();
		this.activity = activity;
		this.app = (ZhiyueApplication) activity.getApplication();
		this.dataService = new DataService(app.getZhiyueModel());
		this.needLogin = app.isNeedLogin();
		this.finishCallback = finishCallback;
		this.mixFeedItem = mixFeedItem;
		this.gotoExtra = extra;
	}


	/**
	 * Delegates to the one-argument constructor, so needLogin comes from the application, then
	 * stores the feed item.
	 */
	public ArticleActionHelper(Activity activity, MixFeedItemBvo mixFeedItem) {
		this(activity);
		this.mixFeedItem = mixFeedItem;
	}

	public ArticleActionHelper(Activity activity, MixFeedItemBvo mixFeedItem,
							   FeedItemViewOptions commentBar) {
		this(activity);
		this.mixFeedItem = mixFeedItem;
		this.commentBar = commentBar;
	}

	public void openLink(String link) {
		// The int literal 0 selects the int action overload, not the long atCommentId one. Both
		// paths end with action 0 and atCommentId 0.
		openLink(link, false, 1, 0);
	}

	public void openLink(String link, boolean fromPush, int count, long atCommentId) {
		openLink(link, fromPush, count, 0, false, false, 0, null, atCommentId);
	}

	public void openLink(String link, boolean fromPush, int count) {
		openLink(link, fromPush, count, 0);
	}

	public void openLink(String link, boolean fromPush, int count, int action) {
		openLink(link, fromPush, count, action, false);
	}

	public void openLink(String link, boolean fromPush, int count, int action,
						 boolean replace) {
		openLink(link, fromPush, count, action, replace, false, 0);
	}

	public void openLink(String link, boolean fromPush, int count, int action,
						 boolean replace, boolean addHist, int requestCode) {
		openLink(link, fromPush, count, action, replace, addHist, requestCode,
				null, 0);
	}

	/**
	 * A blank link shows a toast and fires finishCallback without starting a task. Otherwise the
	 * link string goes to ArticleFetchTask as its article id, which fetches it with
	 * getArticleDetail and then calls the seven-argument openArticle.
	 */
	public void openLink(String link, boolean fromPush, int count, int action,
						 boolean replace, boolean addHist, int requestCode,
						 String pagePath, long atCommentId) {
		if (StringUtils.isBlank(link)) {
			ToastHelper.showToastIfNotNull(activity, "链接不存在");
			if (null != finishCallback)
				finishCallback.onFinish();
			return;
		}
		ToastHelper.showNonNullToast(activity, "加载中，请稍候...");
		ArticleFetchTask task = new ArticleFetchTask(this, link, fromPush,
				count, action, replace, addHist, requestCode, pagePath, atCommentId);
		task.execute();
	}

	/**
	 * Looks the article up by link through QuietLinkTask and getArticleDetailByLink.
	 * finishCallback is not fired, even for a blank link.
	 */
	public void openLinkWithToast(String link, boolean fromPush, int count,
								  int action, boolean replace) {
		if (StringUtils.isBlank(link)) {
			ToastHelper.showToastIfNotNull(activity, "链接不存在");
			return;
		}
		ToastHelper.showToastIfNotNull(activity, "加载中，请稍候...");
		QuietLinkTask task = new QuietLinkTask(this, link, fromPush, count,
				action, replace);
		task.execute();
	}

	/**
	 * Fetches through LinkLoadTask, which passes the link to getArticleDetail as an article id.
	 * finishCallback is not fired.
	 */
	public void openLinkWithToast(String link, boolean fromPush, int count,
								  int action, boolean replace, String pagePath) {
		if (StringUtils.isBlank(link)) {
			ToastHelper.showToastIfNotNull(activity, "链接不存在");
			return;
		}
		ToastHelper.showToastIfNotNull(activity, "加载中，请稍候...");
		LinkLoadTask task = new LinkLoadTask(this, link, fromPush, count,
				action, replace);
		task.execute();
	}

	public void openArticle(ArticleBvo article, int gotoAction,
							boolean recordHostory) {
		openArticle(article, gotoAction, recordHostory, false, 0);
	}

	/**
	 * Same as openArticle except that replace is true.
	 */
	public void openArticleReplace(ArticleBvo article, int gotoAction,
								   boolean recordHostory) {
		openArticle(article, gotoAction, recordHostory, true, 0);
	}

	public void openArticle(ArticleBvo article, int gotoAction,
							boolean recordHostory, boolean replace, int requestCode) {
		openArticle(article, gotoAction, recordHostory, replace, requestCode,
				null, 0);
	}

	/**
	 * A null record shows load_data_failed, and a deleted one shows its own toast and stops. If
	 * ArticleBuilder.make throws, the failure is logged, tracked with the article id, and the
	 * method returns without a toast. A null build result shows make_article_data_failed.
	 */
	public void openArticle(ArticleBvo article, int gotoAction,
							boolean recordHostory, boolean replace, int requestCode, String pagePath, long atCommentId) {
		if (article != null) {
			if (article.isDeleted()) {
				ToastHelper.showToastIfNotNull(activity, "文章已被删除，不能查看");
			} else {
				Article a = null;
				try {
					Logger.log("21、ArticleJumper gotoArticleAction ");
					a = ArticleBuilder.make(article, null,
							app.getHtmlParserImpl(), app.getZhiyueModel()
									.getMaxArticleImageWidth());
				} catch (Exception e) {
					Logger.log("20、ArticleJumper gotoArticleAction exception");
					Analytics.trackArticleMakeFailed(article.getId(), e);
					return;
				}
				Logger.log("22、ArticleJumper gotoArticleAction ");
				if (a == null) {
					ToastHelper.showToastResource(activity,
							R.string.make_article_data_failed);
				} else {
					CardMetaAtom cardMetaAtom = new CardMetaAtom(
							a.getItemId(), a, null, 0);
					// Each flag is true only for the value 1, except cmtable, which is true for
					// any nonzero share value. For example, share 2 gives cmtable true, while href
					// 2 gives articleHref false.
					boolean articleHref = cardMetaAtom.getArticle().getHref() == 1 ? true
							: false;
					boolean cmtable = cardMetaAtom.getArticle().getShare() != 0 ? true
							: false;
					boolean articleCommentable = cardMetaAtom.getArticle()
							.getCmtAble() == 1 ? true : false;
					boolean likable = cardMetaAtom.getArticle().getLikeAble() == 1 ? true
							: false;
					// 未指定动作时使用文章自身的动作
					if (gotoAction == 0) {
						gotoAction = cardMetaAtom.getArticle().getAction();
					}
					String clipId = a.getClipId();
					SubjectArticleInfo subjectInfo = a.getSubjectInfo();
					if (subjectInfo != null) {
						cardMetaAtom.setSubjectId(subjectInfo.getSubjectId());
					}

					cardMetaAtom.setMixFeedItemBvo(mixFeedItem);
					cardMetaAtom.linkParam = linkParam;		//  传递LinkParam
					if (null == cardMetaAtom.linkParam) cardMetaAtom.linkParam = new CardMetaAtom.LinkParam(); // 容错
					// pagePath is written first so that a non-blank mixFeedItem.entry below
					// overrides it: pagePath "a" with feed entry "b" leaves entry "b".
					if (!TextUtils.isEmpty(pagePath)) cardMetaAtom.linkParam.entry = pagePath;
					cardMetaAtom.linkParam.atCommentId = atCommentId;

					if (null != mixFeedItem) {
						if (StringUtils.isNotBlank(mixFeedItem.entry)) {
							cardMetaAtom.linkParam.entry = mixFeedItem.entry;
						}
						// entryId and the sub, share and comment entries are copied even when they
						// are null, replacing whatever the shared linkParam held.
						cardMetaAtom.linkParam.entryId = mixFeedItem.entryId;
						cardMetaAtom.linkParam.subEntry = mixFeedItem.subEntry;
						cardMetaAtom.linkParam.shareEntry = mixFeedItem.shareEntry;
						cardMetaAtom.linkParam.commentEntry = mixFeedItem.commentEntry;
					}

					ZhiyueApplication.instance.getDataStatistic()
							.setCurrentArticle("article_link");
					// Both jumper calls share their leading arguments; the Full variant adds
					// gotoExtra.showNext and gotoExtra.hasMore.
					if (null == gotoExtra)
						ArticleJumper.openArticleWithClipOptions(activity,
								app.getJumpConfig(), cardMetaAtom,
								likable, cmtable, articleHref,
								articleCommentable, needLogin, clipId,
								gotoAction, recordHostory, replace, requestCode, null != commentBar && commentBar.isShowCommentBar());
					else
						ArticleJumper.openArticleWithClipOptionsFull(activity,
								app.getJumpConfig(), cardMetaAtom,
								likable, cmtable, articleHref,
								articleCommentable, needLogin, clipId,
								gotoAction, recordHostory, replace, requestCode, null != commentBar && commentBar.isShowCommentBar(), gotoExtra.showNext,
								gotoExtra.hasMore);
				}

			}
		} else {
			ToastHelper.showToastResource(activity, R.string.load_data_failed);
		}
	}

	/**
	 * Takes an Article that is already built, so there is no deleted check and no build step. It
	 * fills the card like the ArticleBvo overload but never writes atCommentId, leaving whatever
	 * the shared linkParam already holds.
	 */
	public void openArticle(Article article, int gotoAction,
							boolean recordHostory, boolean replace, int requestCode,
							String pagePath) {
		if (article != null) {
			CardMetaAtom cardMetaAtom = new CardMetaAtom(article.getItemId(),
					article, null, 0);
			boolean articleHref = cardMetaAtom.getArticle().getHref() == 1 ? true
					: false;
			boolean cmtable = cardMetaAtom.getArticle().getShare() != 0 ? true
					: false;
			boolean articleCommentable = cardMetaAtom.getArticle().getCmtAble() == 1 ? true
					: false;
			boolean likable = cardMetaAtom.getArticle().getLikeAble() == 1 ? true
					: false;
			// 未指定动作时使用文章自身的动作
			if (gotoAction == 0) {
				gotoAction = cardMetaAtom.getArticle().getAction();
			}
			String clipId = article.getClipId();
			SubjectArticleInfo subjectInfo = article.getSubjectInfo();
			if (subjectInfo != null) {
				cardMetaAtom.setSubjectId(subjectInfo.getSubjectId());
			}

			cardMetaAtom.setMixFeedItemBvo(mixFeedItem);
			cardMetaAtom.linkParam = linkParam;	//  传递LinkParam
			if (null == cardMetaAtom.linkParam) cardMetaAtom.linkParam = new CardMetaAtom.LinkParam(); // 容错
			if (!TextUtils.isEmpty(pagePath)) cardMetaAtom.linkParam.entry = pagePath;

			if (null != mixFeedItem) {
				if (StringUtils.isNotBlank(mixFeedItem.entry)) {
					cardMetaAtom.linkParam.entry = mixFeedItem.entry;
				}
				cardMetaAtom.linkParam.entryId = mixFeedItem.entryId;
				cardMetaAtom.linkParam.subEntry = mixFeedItem.subEntry;
				cardMetaAtom.linkParam.shareEntry = mixFeedItem.shareEntry;
				cardMetaAtom.linkParam.commentEntry = mixFeedItem.commentEntry;
			}

			ZhiyueApplication.instance.getDataStatistic()
					.setCurrentArticle("article_link");
			if (null == gotoExtra)
				ArticleJumper.openArticleWithClipOptions(activity, app.getJumpConfig(),
						cardMetaAtom, likable,
						cmtable, articleHref, articleCommentable, needLogin,
						clipId, gotoAction, recordHostory, replace,
						requestCode, null != commentBar && commentBar.isShowCommentBar());
			else
				ArticleJumper.openArticleWithClipOptionsFull(activity, app.getJumpConfig(),
						cardMetaAtom, likable,
						cmtable, articleHref, articleCommentable, needLogin,
						clipId, gotoAction, recordHostory, replace,
						requestCode, null != commentBar && commentBar.isShowCommentBar(), gotoExtra.showNext, gotoExtra.hasMore);

		} else {
			ToastHelper.showToastResource(activity,
					R.string.make_article_data_failed);
		}
	}

	/**
	 * Always passes recordHostory false.
	 */
	public void openArticle(ArticleBvo article, int gotoAction,
							boolean replace, int requestCode) {
		openArticle(article, gotoAction, false, replace, requestCode);
	}

	public void openArticle(ArticleBvo article, int requestCode) {
		// Through the four-argument overload this means action 0, replace true and no history, so
		// the article replaces the current screen.
		openArticle(article, 0, true, requestCode);
	}

	public void openArticle(ArticleBvo article) {
		openArticle(article, 0, false);
	}

	public void openArticleReplace(ArticleBvo article) {
		openArticleReplace(article, 0, false);
	}

	public void openArticle(Article article) {
		openArticle(article, 0, false, false, 0, null);
	}

	/**
	 * A blank id returns silently. addRecord and limitVoteComments reach getArticleDetail as its
	 * second and third arguments, and the built Article becomes the query's result for the
	 * callback.
	 */
	public void loadArticle(String articleId, boolean addRecord,
							int limitVoteComments, QueryTask.QueryCallback<Article> callback) {
		if (StringUtils.isBlank(articleId))
			return;
		ArticleDetailQuery query = new ArticleDetailQuery(this, articleId,
				addRecord, limitVoteComments);
		query.setCallback(callback).execute();
	}

	/**
	 * Uses the grab endpoint instead of article detail. A blank id returns with no toast and no
	 * callback.
	 */
	public void loadArticle(String articleId,
							QueryTask.QueryCallback<Article> callback) {
		if (StringUtils.isBlank(articleId))
			return;
		GrabArticleQuery query = new GrabArticleQuery(this, articleId);
		query.setCallback(callback).execute();
	}

	public void openTabloidArticle(String tabloidId, String qrcId) {
		openTabloidArticle(tabloidId, qrcId, false);
	}

	/**
	 * A blank id shows a toast. Otherwise TabloidArticleQuery fetches, builds and opens the page
	 * itself, so no callback is attached.
	 */
	public void openTabloidArticle(String tabloidId, String qrcId,
								   boolean autoLike) {
		if (StringUtils.isBlank(tabloidId)) {
			ToastHelper.showToastIfNotNull(activity, "链接不存在");
			return;
		}
		ToastHelper.showToastIfNotNull(activity, "加载中，请稍候...");
		TabloidArticleQuery query = new TabloidArticleQuery(this, tabloidId,
				autoLike, qrcId);
		query.execute();
	}

	/**
	 * Affects only later openArticle calls, and the object is then shared by every card opened
	 * through this helper.
	 */
	public void setLinkParam(CardMetaAtom.LinkParam linkParam) {
		this.linkParam = linkParam;
	}

}
