/*
 * Decides which screen opens a feed article, then launches it. The public open methods only fill
 * in defaults and pass down to startArticle or startArticleForResult. Those build the intent
 * through buildCommentFirstIntent and buildArticleIntent, add the paging extras, start the
 * activity and play the slide-in transition. buildArticleIntent picks the target from the direct
 * flag, the video type, the category, the navigation location and the card type, and for some
 * categories it opens a screen itself and returns null. The getters read the same extras back in
 * the receiving activity, so keys and defaults must match the builder.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleGallaryActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleLinkActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.article.gallery.PhotoGalleryActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailCheckActivity;
import com.dormevio.zhiyue.android.view.activity.coupon.CouponCustomerDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.video.VideoDetailActivity;

import java.util.List;

public class ArticleJumper {
	/**
	 * Extra keys shared by the builder and the getters. Renaming one on only one side makes the
	 * receiver read its default instead.
	 */
	private static final String ARTICLE_SHOWLINK = "showLink";
	private static final String ARTICLE_NEED_LIKE = "needLike";
	private static final String ARTICLE_NEED_SHARE = "needShare";
	private static final String ARTICLE_NEED_AD = "needAd";
	private static final String ARTICLE_NEED_COMMENT = "needComment";
	private static final String ARTICLE_NEED_MORE = "needMore";
	private static final String ARTICLE_ATOM = "atom";
	private static final String ARTICLE_TITLE = "title";
	private static final String COMMENT_FIRST = "commentFirst";
    private static final String ISTRADE = "isTrade";

	/**
	 * Internal card-type codes. mapCardType produces them and buildArticleIntent compares against
	 * them.
	 */
	private static final int TYPE_PHOTO = 1;
	private static final int TYPE_GALLERY = 2;

    /**
     * For example, 7 becomes TYPE_PHOTO (1), 8 becomes TYPE_GALLERY (2), and every other input
     * becomes 0. Code 0 leaves needAd and isTrade unchanged in buildArticleIntent.
     */
    public static int mapCardType(int type) {
        switch (type) {
            case 7:
                type = TYPE_PHOTO;
                break;
            case 8:
                type = TYPE_GALLERY;
                break;
            default:
                type = 0;
                break;
        }

        return type;
    }

	/**
	 * Resolves the clip's template into a card type, then opens with a plain start. The type stays
	 * 0 when clipId is blank, when the app has no clip list, or when the clip id is not found in
	 * it.
	 */
	public static boolean openArticleByClip(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			String clipId, int pvLocClipNavArticle) {
		int type = 0;
		if (StringUtils.isNotBlank(clipId)) {
			ZhiyueApplication app = (ZhiyueApplication) context
					.getApplication();
			ClipMetaList clipsMeta = app.getZhiyueModel().getAppClips();
			ClipMeta clipMeta = clipsMeta == null ? null : clipsMeta
					.getClip(clipId);
			if (clipMeta != null) {
				// getType combines the clip template with the app's card style. Only the results 7
				// and 8 change what happens later.
				int t = CardLink.getType(clipMeta.getTemplate(), app.getCardStyle());
				type = mapCardType(t);
			}
		}
		return openArticle(context, title, atom, needLike, needShare, showLink,
				needComment, needAd, type,
				pvLocClipNavArticle);
	}

	
	/**
	 * Shortcut to the full variant with showNext false and hasMore true.
	 */
	public static boolean openArticleWithClipOptions(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			String clipId, int pvLocClipNavArticle,boolean withComment,boolean forResult,int requestCode,boolean isFromDistrict) {
		return openArticleWithClipOptionsFull(context, title, atom, needLike, needShare,
				showLink, needComment, needAd, clipId, pvLocClipNavArticle,withComment,forResult,requestCode,isFromDistrict,false,true);
	}
	
	/**
	 * Runs the same clip lookup as openArticleByClip, then lets forResult choose between
	 * startActivityForResult with requestCode and a plain start. The withComment value becomes the
	 * commentFirst extra.
	 */
	public static boolean openArticleWithClipOptionsFull(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			String clipId, int pvLocClipNavArticle,boolean withComment,boolean forResult,int requestCode,boolean isFromDistrict,boolean showNext,boolean hasMore) {
		int type = 0;
		if (StringUtils.isNotBlank(clipId)) {
			ZhiyueApplication app = (ZhiyueApplication) context
					.getApplication();
			ClipMetaList clipsMeta = app.getZhiyueModel().getAppClips();
			ClipMeta clipMeta = clipsMeta == null ? null : clipsMeta
					.getClip(clipId);
			if (clipMeta != null) {
				int t = CardLink.getType(clipMeta.getTemplate(), app.getCardStyle());
				type = mapCardType(t);
			}
		}
		if(forResult){
			return startArticleForResult(context, title, atom, needLike, needShare, showLink, needComment,
					needAd, type, pvLocClipNavArticle,withComment,requestCode,isFromDistrict,showNext,hasMore);
		}else{
			return startArticle(context, title, atom, needLike, needShare, showLink, needComment,
					needAd, type, pvLocClipNavArticle,withComment,isFromDistrict,showNext,hasMore);
		}
	}

	/**
	 * Start of a chain of defaults. openArticle sets commentFirst false, openArticleWithComment
	 * sets isFromDistrict false, and openArticleWithFlags sets showNext false and hasMore true,
	 * ending in startArticle.
	 */
	public static boolean openArticle(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			int cardType, int pvLocClipNavArticle) {
		return openArticleWithComment(context, title, atom, needLike, needShare, showLink,
				needComment, needAd, cardType, pvLocClipNavArticle, false);
	}
	
	public static boolean openArticleWithComment(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			int cardType, int pvLocClipNavArticle, boolean commentFirst) {
		return openArticleWithFlags(context, title, atom, needLike, needShare, showLink,
				needComment, needAd, cardType, pvLocClipNavArticle, commentFirst,false);
	}
	
	public static boolean openArticleWithFlags(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			int cardType, int pvLocClipNavArticle, boolean commentFirst,boolean isFromDistrict) {
		return startArticle(context, title, atom, needLike, needShare, showLink, needComment,
				needAd, cardType, pvLocClipNavArticle,commentFirst,isFromDistrict,false,true);
	}
	/**
	 * Builds the intent with needMore forced to true and adds the district and paging flags. It
	 * then starts the activity and overrides the transition, which must come right after
	 * startActivity to apply to this launch.
	 */
	public static boolean startArticle(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			int cardType, int pvLocClipNavArticle, boolean commentFirst,boolean isFromDistrict,boolean showNext,boolean hasMore) {
		Logger.log("26、ArticleJumper gotoArticleAction ");
		
		Intent intent = buildCommentFirstIntent(context, title, atom, needLike,
				needShare, showLink, needComment, needAd, true, cardType, pvLocClipNavArticle, commentFirst);
		
		// A null intent means either nothing can be shown or buildArticleIntent already launched a
		// screen itself; either way the caller gets false and no transition plays.
		if (intent == null)
			return false;
		Logger.log("27、ArticleJumper gotoArticleAction ");
		intent.putExtra("isFromDistrict", isFromDistrict);
		intent.putExtra("hasMore", hasMore);
		intent.putExtra("showNext", showNext);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.push_right_in,
				R.anim.fade_out);
		return true;
	}
	
	/**
	 * Same as startArticle, except that the opened screen returns its result to the caller under
	 * requestCode.
	 */
	public static boolean startArticleForResult(Activity context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			int cardType, int pvLocClipNavArticle, boolean commentFirst,int requestCode,boolean isFromDistrict,boolean showNext,boolean hasMore) {
		Logger.log("25、ArticleJumper gotoArticleAction ");
		Intent intent = buildCommentFirstIntent(context, title, atom, needLike,
				needShare, showLink, needComment, needAd, true, cardType, pvLocClipNavArticle, commentFirst);
		if (intent == null)
			return false;
		Logger.log("28、ArticleJumper gotoArticleAction ");
		intent.putExtra("isFromDistrict", isFromDistrict);
		intent.putExtra("hasMore", hasMore);
		intent.putExtra("showNext", showNext);
		context.startActivityForResult(intent, requestCode);
		context.overridePendingTransition(R.anim.push_right_in,
				R.anim.fade_out);
		return true;
	}
	

	/**
	 * Always expects a result. It uses card type 0 and sets no commentFirst extra, so
	 * getCommentFirst on the receiving side falls back to false.
	 */
	public static boolean openArticleDirect(Activity activity, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			boolean needMore, int pvLocClipNavArticle, int requestCode) {
		Intent intent = buildArticleIntent(activity, title, atom, needLike,
				needShare, showLink, needComment, needAd, needMore, 0 ,pvLocClipNavArticle);

		if (intent == null)
			return false;
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.fade_out);
		return true;
	}

	/**
	 * Like openArticleDirect, but it passes the caller's cardType, which matters only when
	 * pvLocClipNavArticle is 0.
	 */
	public static boolean openArticleDirectForResult(Activity activity, String title,
												   CardMetaAtom atom, boolean needLike, boolean needShare,
												   boolean showLink, boolean needComment, boolean needAd,
												   boolean needMore, int pvLocClipNavArticle, int cardType, int requestCode) {
		Intent intent = buildArticleIntent(activity, title, atom, needLike,
				needShare, showLink, needComment, needAd, needMore, cardType ,pvLocClipNavArticle);

		if (intent == null)
			return false;
		activity.startActivityForResult(intent, requestCode);
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.fade_out);
		return true;
	}

	/**
	 * Receiver-side getters. Each default applies when the extra is absent, and only needComment
	 * defaults to true.
	 */
	public static String getTitle(Intent intent) {
		return intent.getStringExtra(ARTICLE_TITLE);
	}

	public static boolean getShowLink(Intent intent) {
		return intent.getBooleanExtra(ARTICLE_SHOWLINK, false);
	}

	public static boolean getNeedLike(Intent intent) {
		return intent.getBooleanExtra(ARTICLE_NEED_LIKE, false);
	}

	public static boolean getNeedShare(Intent intent) {
		return intent.getBooleanExtra(ARTICLE_NEED_SHARE, false);
	}

	public static boolean getNeedAd(Intent intent) {
		return intent.getBooleanExtra(ARTICLE_NEED_AD, false);
	}

	public static boolean getNeedComment(Intent intent) {
		return intent.getBooleanExtra(ARTICLE_NEED_COMMENT, true);
	}
	
	public static boolean getNeedMore(Intent intent) {
		return intent.getBooleanExtra(ARTICLE_NEED_MORE, false);
	}

	/**
	 * The atom travels by key rather than inside the extras: buildArticleIntent stores it in
	 * ZhiyueBundle and puts the returned key in the intent. A missing key reads as -1 before the
	 * lookup.
	 */
	public static CardMetaAtom getAtom(Intent intent) {
		long atomId = intent.getLongExtra(ARTICLE_ATOM, -1);
		return (CardMetaAtom) ZhiyueBundle.getInstance().peek(atomId);
	}

	public static boolean getCommentFirst(Intent intent) {
		return intent.getBooleanExtra(COMMENT_FIRST, false);
	}

	/**
	 * None of this class's builders set floor_num; it is only read here.
	 */
	public static String getFloorNum(Intent intent) {
		return intent.getStringExtra("floor_num");
	}

	/**
	 * Adds the commentFirst extra only when an intent was built, and passes null through
	 * unchanged.
	 */
	private static Intent buildCommentFirstIntent(Context context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			boolean needMore, int cardType, int pvLocClipNavArticle, boolean commentFirst) {
		Intent intent = buildArticleIntent(context, title, atom, needLike,
				needShare, showLink, needComment, needAd, needMore, cardType, pvLocClipNavArticle);
		if (intent != null)
			intent.putExtra(COMMENT_FIRST, commentFirst);
		return intent;
	}

	/**
	 * Precondition: atom must be non-null, because it is dereferenced before any check. The checks
	 * run in order and the first match wins: direct link, short video, category, then navigation
	 * location. Only the final path adds the common extras.
	 */
	private static Intent buildArticleIntent(Context context, String title,
			CardMetaAtom atom, boolean needLike, boolean needShare,
			boolean showLink, boolean needComment, boolean needAd,
			boolean needMore, int cardType, int pvLocClipNavArticle) {
		Class<?> type = null;

        boolean isTrade = false;

		// direct为1且有原始URL时，直接用浏览器打开原始URL
		if(atom.getArticle() != null && atom.getArticle().getDirect() == 1 && StringUtils.isNotBlank(atom.getArticle().getOrgUrl())) {
            // The browser intent comes before the video, category and location checks, and on this
            // path the atom is not stored in ZhiyueBundle.
            return InternalBrowserIntents.buildBrowserIntent(context, "", atom.getArticle().getOrgUrl(), false, true, true, null, null, true, false);
        }

		// 短视频跳转到视频详情页
		if(atom.getArticle() != null && atom.getMixFeedItemBvo() != null && ("littleVideo").equals(atom.getMixFeedItemBvo().getType())) {
			// The video screen receives the atom's bundle key, not the atom object.
			return VideoDetailActivity.createIntent(context, ZhiyueBundle.getInstance().put(atom));
		}

		// 根据cat来执行跳转
		if (atom.getArticle() != null) {
			// Categories 1, 5, 6, 2, 3 and 7 return entity-based intents at once, without the
			// common extras. Categories 9 and 12 only choose the class and still receive the
			// extras. Category 0 and any value not listed fall through to the location switch.
			switch (atom.getArticle().getCat()) {
				case 0:
					break;
				case 1:
				case 5:
				case 6:
					return OrderProductDetailInfoActivity.createIntent(context, atom.getArticle().getEntity(), false,
							false, false);
				case 2:
					return CouponCustomerDetailCheckActivity.createIntent(context,
							atom.getArticle().getEntity());
				case 3:
					return CouponCustomerDetailInfoActivity.createIntent(context,
							atom.getArticle().getEntity(), true);
				case 4:
					// Category 4 starts the topic list itself and returns null, so startArticle
					// reports false and plays no transition.
					TopicListActivity.launch(context, atom.getSubjectId(), null, "other", 0);
					return null;
                case 7:
                    return ArticleForumNewActivity.createIntent(
                            context,
                            atom.getArticle().getEntity(),
                            atom);
                case 9:
                    type = ArticleSecondHandActivity.class;
                    break;
                case 12:
                    type = ArticleQuestionAnswersActivity.class;
                    break;
			}
		}

		// Runs only when the category chose no class. It switches on pvLocClipNavArticle, and
		// cardType is looked at only in case 0.
		if (type == null) {
			switch (pvLocClipNavArticle) {
			case 0:
				// For example, cardType 2 forces needAd to true and sets isTrade to true, while
				// cardType 1 forces needAd to true and leaves isTrade false.
				if (cardType == TYPE_PHOTO || cardType == TYPE_GALLERY) {
					needAd = true;
					isTrade = cardType == TYPE_GALLERY;
				}
				// An article with a sell item goes to the order screen using the item id, returned
				// before any extras are added.
				if (atom.getArticle() != null && atom.getArticle().getSellItem() != null) {
					String entityId = atom.getArticle().getSellItem().getItemId();
					String itemType = atom.getArticle().getSellItem().getType();
					return OrderIntents.createOrderPlaceIntentDefault(context, "", entityId);
				}
				type = ArticleForumActivity.class;
				break;
			case TYPE_PHOTO: {
				// 图集需要每张图片都有imageId
				List<ImageInfo> imageInfos = atom.getArticle() == null ? null : atom.getArticle().getContent().getImageInfos();
				// A null article or an empty image list also returns null, so nothing opens.
				if (imageInfos == null || imageInfos.size() == 0)
					return null;
				for (ImageInfo imageInfo : imageInfos) {
					if (StringUtils.isBlank(imageInfo.getImageId()))
						return null;
				}
				type = ArticleGallaryActivity.class;
				break;
			}
			case TYPE_GALLERY:
				type = PhotoGalleryActivity.class;
				break;
			default:
				type = ArticleForumActivity.class;
			}
		}

		if (type == null)
			return null;
		
		// A non-blank external link replaces any class chosen above, including the second-hand and
		// question-answer screens.
		if(atom.linkParam != null && StringUtils.isNotBlank(atom.linkParam.extLink)){
			type = ArticleLinkActivity.class;
		}
		Intent intent = new Intent(context, type);
		intent.putExtra(ARTICLE_TITLE, title);
		intent.putExtra(ARTICLE_SHOWLINK, showLink);
		intent.putExtra(ARTICLE_NEED_LIKE, needLike);
		intent.putExtra(ARTICLE_NEED_SHARE, needShare);
		intent.putExtra(ARTICLE_NEED_COMMENT, needComment);
		intent.putExtra(ARTICLE_NEED_AD, needAd);
        intent.putExtra(ARTICLE_NEED_MORE, needMore);
        intent.putExtra(ISTRADE, isTrade);
		// The new-task and clear-top flags are added only for atoms whose isLinkMoChuang is set.
		if(atom.linkParam != null && atom.linkParam.isLinkMoChuang){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		if(atom.linkParam != null && StringUtils.isNotBlank(atom.linkParam.extLink)){
			intent.putExtra("extLink", atom.linkParam.extLink);
		}

		// The atom is stored in ZhiyueBundle only at this point, when an intent is sure to be
		// returned; getAtom reads the key back.
		intent.putExtra(ARTICLE_ATOM, ZhiyueBundle.getInstance().put(atom));
		return intent;
	}
}
