/*
 * Shares the app itself through the channel dialog, using SocialShare data from the application's
 * share model. When that data is absent, the constructor starts a background load that stores it
 * via SocialShareSetter. share shows the dialog at once if the data is present, or loads it first
 * via ShareLoadShowListener. onActivityResult handles results for the three stored request codes
 * and, when needed, loads the data first via ShareResultHandler. Those callbacks write socialShare
 * directly, so this field is the state shared across all these paths.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.action.ShareInfoLoader;
import com.dormevio.zhiyue.android.view.activity.community.AppShareContent;
import com.dormevio.zhiyue.android.view.activity.community.CommunityConfig;
import com.dormevio.zhiyue.android.view.activity.community.CommunityShareLauncher;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.util.List;

@NBSInstrumented
public class ShareLauncher {

	/**
	 * The three request codes act as the filter in onActivityResult and are also passed on to
	 * CommunityShareLauncher.
	 */
	int requestCode1;
	int requestCode2;
	int requestCode3;
	CommunityConfig community;
	ZhiyueApplication application;
	Activity activity;
	SocialShare socialShare;

	public ShareLauncher(Activity activity, int requestCode1, int requestCode2,
			int requestCode3) {
		this.activity = activity;
		this.requestCode1 = requestCode1;
		this.requestCode2 = requestCode2;
		this.requestCode3 = requestCode3;
		application = (ZhiyueApplication) activity.getApplication();
		community = application.getCommunityConfig();
		socialShare = application.getShareModel().getShareApp();
		// Preloads the data so a later share call finds socialShare already set if the load has
		// finished.
		if (socialShare == null) {
			ShareInfoLoader shareInfoLoader = new ShareInfoLoader(application.getShareModel())
					.setCallback(new SocialShareSetter(this));
			Void[] params = new Void[0];
			if (!(shareInfoLoader instanceof AsyncTask)) {
				shareInfoLoader.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) shareInfoLoader, params);
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes are ignored, so the host activity can forward every result here.
		if (requestCode == requestCode1 || requestCode == requestCode2
				|| requestCode == requestCode3) {
			handleShareResult(requestCode, resultCode, data);
		}
	}

	public void share() {
		if (socialShare != null) {
			showShareDialog();
		} else {
			ShareInfoLoader shareInfoLoader = new ShareInfoLoader(application
					.getShareModel()).setCallback(new ShareLoadShowListener(this));
			Void[] params = new Void[0];
			if (!(shareInfoLoader instanceof AsyncTask)) {
				shareInfoLoader.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) shareInfoLoader, params);
			}
		}
	}
	
	/**
	 * Requires socialShare to be non-null; each caller either checks it or sets it just before
	 * calling.
	 */
	final synchronized void showShareDialog() {
		AppShareContent shareContent = new AppShareContent(
				socialShare.getTitle(), socialShare.getDesc(),
				socialShare.getImage(), socialShare.getUrl(), "", "",
				application.getAppInfo().getShareSource());
		BitmapLoader imageLoader = application.getBitmapLoader();
		// Fetches the share icon from its remote URL when no local file exists; the dialog is
		// shown right after this call in either case.
		if (!new File(community.shareIcon.localPath).exists()) {
			imageLoader.fetch(community.shareIcon.remoteUrl);

		}
		List<ShareChannel> channels = new ShareChannelProvider(activity).getAppChannels();
		ClickDialog.show(application, activity, activity.getLayoutInflater(),
				channels, shareContent, 5, null, null, 1, false, "",
				socialShare.getWeiboDesc());
	}
	
	private void handleShareResult(int requestCode, int resultCode, Intent data) {
		if (socialShare != null) {
			// Result handling rebuilds the content with an empty title and URL, keeping the
			// description, image and share source.
			AppShareContent shareContent = new AppShareContent(
					"", socialShare.getDesc(),
					socialShare.getImage(), "", "", "",
					application.getAppInfo().getShareSource());
			CommunityShareLauncher.handleResult(requestCode, resultCode, data,
					activity, shareContent, requestCode1, requestCode2,
					requestCode3);
		} else {
			// Without data, ShareResultHandler holds the result and handles it once the load
			// completes.
			ShareInfoLoader shareInfoLoader = new ShareInfoLoader(application.getShareModel())
					.setCallback(new ShareResultHandler(this, requestCode, resultCode, data));
			Void[] params = new Void[0];
			if (!(shareInfoLoader instanceof AsyncTask)) {
				shareInfoLoader.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) shareInfoLoader, params);
			}
		}
	}
}
