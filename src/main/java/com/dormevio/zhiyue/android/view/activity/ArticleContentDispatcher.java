/*
 * Routes slash-separated commands from a web page to registered actions. The constructor builds
 * one instance of each action, keyed by its API name. dispatch looks up the first token and runs
 * that action if the argument count matches, and onActivityResult forwards results, chosen by
 * request code, to the actions that start activities. The request codes are fixed offsets from
 * baseRequestCode, so the caller must reserve baseRequestCode through baseRequestCode + 9 for this
 * dispatcher. onDestroy and needLoginIn use the same name lookup.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;

import java.util.HashMap;

public class ArticleContentDispatcher {
	/**
	 * These actions are kept in fields as well as in the map; most of them are targets of
	 * onActivityResult or handleViewClick.
	 */
	ShareAction contentHandler;
	RegisterEntry shareHandler;
	PayAction voteHandler;
	ToIndexAction webHandler;
	private final SelectImageAction commentHandler;
	private final ImageUploadAction imageHandler;
	private final ShareImageAction scoreHandler;
	private CloseMenuAction pageHandler;
	private NewPageAction loginHandler;
	LoginAction favHandler;
	private HeaderMenuAction viewClickHandler;

	private HandlerMap handlers;

	/**
	 * Each request code is the base plus a fixed offset from 1 to 9. For example, with a base of
	 * 1000, voteRequestCode is 1003, imageRequestCode is 1008 and imageRequestCode2 is 1009.
	 */
	private int baseRequestCode;
	private int contentRequestCode;
	private int contentRequestCode2;
	private int voteRequestCode;
	private int commentRequestCode;
	private int commentRequestCode2;
	private int shareRequestCode;
	private int favRequestCode;
	private int imageRequestCode2;
	private int imageRequestCode;

	public ArticleContentDispatcher(Activity activity, WebView webView,
			AvatarLoader avatarLoader, ZhiyueModel zhiyueModel,
			ArticleContentTransform transform, LayoutInflater inflater,
			int baseRequestCode) {
		this.baseRequestCode = baseRequestCode;
		this.contentRequestCode = baseRequestCode + 1;
		this.contentRequestCode2 = baseRequestCode + 2;
		this.voteRequestCode = baseRequestCode + 3;
		this.commentRequestCode = baseRequestCode + 4;
		this.commentRequestCode2 = baseRequestCode + 5;
		this.shareRequestCode = baseRequestCode + 6;
		this.favRequestCode = baseRequestCode + 7;
		this.imageRequestCode = baseRequestCode + 8;
		this.imageRequestCode2 = baseRequestCode + 9;
		handlers = new HandlerMap();

		// The share action gets the base code and two more, and all three of those codes route
		// back to it in onActivityResult.
		contentHandler = new ShareAction(activity, avatarLoader, zhiyueModel,
				transform, inflater, this.baseRequestCode, contentRequestCode,
				contentRequestCode2);
		// register keys each action by getApiName, so a later action with the same name replaces
		// an earlier one in the map.
		handlers.register(contentHandler);
		handlers.register(new SpDetailEntry(activity));
		handlers.register(new ArticleDetailAction(activity));
		handlers.register(new OrderDetailAction(activity));
		handlers.register(new ProductDetailEntry(activity));
		handlers.register(new CouponDetailAction(activity));
		handlers.register(new GisInfoAction(activity, webView));
		handlers.register(new Sp2DetailEntry(activity));
		handlers.register(new MyAccountAction(activity));
		handlers.register(new ProfileEntry(activity));
		shareHandler = new RegisterEntry(activity, shareRequestCode, webView);
		handlers.register(shareHandler);
		favHandler = new LoginAction(activity, favRequestCode, webView);
		handlers.register(favHandler);
		voteHandler = new PayAction(activity, webView, voteRequestCode);
		handlers.register(voteHandler);
		handlers.register(new CopyClipboardAction(activity));
		commentHandler = new SelectImageAction(activity, webView,
				commentRequestCode, commentRequestCode2);
		handlers.register(commentHandler);
		imageHandler = new ImageUploadAction(activity, webView,
				imageRequestCode2, imageRequestCode);
		handlers.register(imageHandler);
		handlers.register(new H5SearchAction(activity));
		handlers.register(new H5ProfileAction(activity));
		handlers.register(new H5LocalSpAction(activity));
		handlers.register(new H5LocalServiceAction(activity));
		handlers.register(new HelpAction(activity));
		handlers.register(new HelperAction(activity));
		handlers.register(new UserMessageAction(activity));
		handlers.register(new GoBackAction(activity));
		handlers.register(new TalentHomeAction(activity));
		handlers.register(new TalentRankAction(activity));
		handlers.register(new OpenGpsAction(activity));
		loginHandler = new NewPageAction(activity);
		handlers.register(loginHandler);
		viewClickHandler = new HeaderMenuAction(activity);
		handlers.register(viewClickHandler);
		pageHandler = new CloseMenuAction(activity);
		handlers.register(pageHandler);
		webHandler = new ToIndexAction(activity);
		handlers.register(webHandler);
		handlers.register(new VideoPreviewAction(activity));
		handlers.register(new SkillDetailEntry(activity));
		scoreHandler = new ShareImageAction(activity);
		handlers.register(scoreHandler);
		handlers.register(new JumpHandler(activity));
		handlers.register(new DatingAction(activity));
		handlers.register(new DatingEditAction(activity));

		handlers.register(new ProfileEditEntry(activity));
		handlers.register(new ChooseCityMenuAction(activity));
		handlers.register(new ChooseAreaMenuAction(activity));

		handlers.register(new BeHelperMenuAction(activity));
		handlers.register(new MyHelperWaitingReplyAction(activity));
		handlers.register(new MyHelperRepliedAction(activity));
		handlers.register(new HelperTotalListAction(activity));
		handlers.register(new MutualRankingHelper(activity));

		handlers.register(new SkillDescEntry(activity));
		handlers.register(new JobHelperHandler(activity));
	}

	public void dispatch(String str) {
		// tokens[0] is looked up as the action name, and the whole array, name included, goes to
		// parseParams, which expects paramCount + 1 tokens.
		String[] tokens = StringUtils.split(str, "/");
		if (tokens != null && handlers != null) {
			ActivityAction handler = handlers.get(tokens[0]);
			// An unknown name or a wrong argument count is ignored without notice; execute runs
			// only after parseParams has filled the params.
			if (handler != null && handler.parseParams(tokens)) {
				handler.execute();
			}
		}
	}

	public void handleViewClick(View l) {
		if (viewClickHandler != null) {
			// Only the header-menu action receives view clicks, and it stores the view through
			// setHeaderView.
			viewClickHandler.setHeaderView(l);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share action gets its three codes only after a successful dispatch has initialized
		// it; until then those codes go on to the later checks.
		if ((requestCode == baseRequestCode || requestCode == contentRequestCode || requestCode == contentRequestCode2)
				&& contentHandler.isInited()) {
			contentHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == voteRequestCode) {
			voteHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == commentRequestCode
				|| requestCode == commentRequestCode2) {
			commentHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == shareRequestCode) {
			shareHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == favRequestCode) {
			favHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode >= 10100
				&& requestCode <= 10107) {
			// ShareImageAction 使用的请求码范围
			scoreHandler.onActivityResult(requestCode, resultCode, data);
		} else if (requestCode == imageRequestCode
				|| requestCode == imageRequestCode2) {
			imageHandler.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onDestroy() {
		if (handlers != null) {
			// Every registered action gets onDestroy, including those not kept in fields; the
			// default in ActivityAction does nothing.
			for (String str : handlers.keySet()) {
				ActivityAction handler = handlers.get(str);
				if (handler != null) {
					handler.onDestroy();
				}
			}
		}
	}

	/**
	 * 是否需要用户登录
	 */
	public boolean needLoginIn(String str) {
		// This is the same name lookup as dispatch but without parsing arguments, so a command
		// with the wrong argument count still reports its action's login need. An unknown name
		// reports false.
		String[] tokens = StringUtils.split(str, "/");
		if (tokens != null && handlers != null) {
			ActivityAction handler = handlers.get(tokens[0]);
			if (handler != null) {
				return handler.needLoginIn();
			}
		}
		return false;
	}

	/**
	 * register skips null actions and actions with an empty API name, so dispatch can never reach
	 * such an action.
	 */
	class HandlerMap extends HashMap<String, ActivityAction> {
		public void register(ActivityAction handler) {
			if (handler != null) {
				String apiName = handler.getApiName();
				if (!TextUtils.isEmpty(apiName)) {
					put(apiName, handler);
				}
			}
		}
	}
}
