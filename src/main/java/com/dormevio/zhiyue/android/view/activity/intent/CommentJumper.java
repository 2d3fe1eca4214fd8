/*
 * Packs a comment thread into an intent for CommentActivity and reads parts of it back on the
 * other side. The comments, the user stats and the article stats travel as JSON strings, while the
 * ids and the blocked flag are plain extras. getCommentCount parses the article-stats JSON again
 * to get the count.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.CommentActivity;

import java.util.List;

public class CommentJumper {

	/**
	 * Extra keys shared by the builder and the getters, so both sides must use the same strings.
	 */
	private static String commentsKey = "comments";
	private static String userStatKey = "userStat";
	private static String articleIdKey = "articleId";
	private static String articleItemIdKey = "articleItemId";
	private static String articleStatKey = "articleStat";
	private static String userBlockedKey = "userBlocked";
	private static String commentCountKey = "commentCount";

	/**
	 * If JSON serialisation fails, no activity is started and the caller gets no signal, since the
	 * method returns void.
	 */
	public static void startComment(Activity context,
			List<ArticleComment> comments, UserStat userStat,
			String articleId, String articleItemId, ArticleStat articleStat,
			boolean userBlocked, int requestCode) {
		Intent intent = buildCommentIntent(context, comments, userStat,
				articleId, articleItemId, articleStat, userBlocked);
		if (intent == null)
			return;
		context.startActivityForResult(intent, requestCode);
	}

	public static String getArticleId(Intent intent) {
		return intent.getStringExtra(articleIdKey);
	}

	public static String getArticleItemId(Intent intent) {
		return intent.getStringExtra(articleItemIdKey);
	}

	/**
	 * Returns 0 when the extra is missing, when the JSON cannot be parsed, or when it parses to
	 * null. Any parse exception is swallowed. For example, a stored stat with comment count 12
	 * returns 12.
	 */
	public static int getCommentCount(Intent intent) {
		String json = intent.getStringExtra(articleStatKey);
		try {
			ArticleStat articleStat = JsonHelper.parseObject(json,
					ArticleStat.class);
			if (articleStat != null) {
				return articleStat.getCommentCount();
			}
			return 0;
		} catch (Exception e) {
		}
		return 0;
	}

	private static Intent buildCommentIntent(Context context,
			List<ArticleComment> comments, UserStat userStat,
			String articleId, String articleItemId, ArticleStat articleStat,
			boolean userBlocked) {
		Intent intent = new Intent(context, CommentActivity.class);
		// All three JSON conversions run before any extra is set. A failure in any of them
		// therefore returns null rather than an intent with only some extras set.
		try {
			String comment_json = JsonWriter.toJson(comments);
			String userStat_json = JsonWriter.toJson(userStat);
			String articleStat_json = JsonWriter.toJson(articleStat);
			intent.putExtra(commentsKey, comment_json);
			intent.putExtra(userStatKey, userStat_json);
			intent.putExtra(articleIdKey, articleId);
			intent.putExtra(articleItemIdKey, articleItemId);
			intent.putExtra(articleStatKey, articleStat_json);
			intent.putExtra(userBlockedKey, userBlocked);
		} catch (ApiException2 e) {
			e.printStackTrace();
			return null;
		}
		return intent;
	}
}
