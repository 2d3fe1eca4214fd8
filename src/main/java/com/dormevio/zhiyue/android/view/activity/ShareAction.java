/*
 * Share action driven by positional string params: content type, description, URL, name, tag and
 * image source at indices 0 to 5. execute builds share content from them and shows the channel
 * picker dialog, choosing article or general parameters by content type. onActivityResult later
 * passes results to CommunityShareLauncher together with that same content. The shareContent field
 * links the two calls, so a result is handled only after an execute that produced content.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.community.ArticleShareParams;
import com.dormevio.zhiyue.android.view.activity.community.GeneralShareParams;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.CommunityShareLauncher;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.utils.share.ShareChannel;
import com.dormevio.zhiyue.android.utils.share.ShareChannelProvider;

import java.util.List;

public class ShareAction extends ActivityAction {

	/**
	 * Numeric id passed to the ActivityAction base along with the name share.
	 */
	static int actionId = 6;

	Activity activity;
	BitmapLoader imageLoader;
	ZhiyueModel zhiyueModel;
	ArticleContentTransform contentTransform;
	LayoutInflater inflater;
	int requestCode;
	int resultCode;
	int requestCodeAlt;
	ShareChannelProvider channelProvider;

	ShareContent shareContent = null;

	public ShareAction(Activity activity,
			BitmapLoader imageLoader,
			ZhiyueModel zhiyueModel,
			ArticleContentTransform contentTransform,
			LayoutInflater inflater, int requestCode, int resultCode,
			int requestCodeAlt) {
		super("share", actionId);
		this.activity = activity;
		this.imageLoader = imageLoader;
		this.zhiyueModel = zhiyueModel;
		this.contentTransform = contentTransform;
		this.inflater = inflater;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.requestCodeAlt = requestCodeAlt;
	}

	/**
	 * These getters read positional params from the base class, so their indices must match the
	 * order the caller supplies.
	 */
	public String getContentType() {
		return getParam(0);
	}

	public String getDescription() {
		return getParam(1);
	}

	public String getUrl() {
		return getParam(2);
	}

	public String getName() {
		return getParam(3);
	}

	public String getTag() {
		return getParam(4);
	}

	public String getImageSource() {
		return getParam(5);
	}

	@Override
	public void execute() {
		String url = getUrl();
		String name = getName();
		String tag = getTag();
		// The social title is the name followed by the tag in full-width brackets, so name News
		// and tag Local give News【Local】.
		String socialShareName = name + "【" + tag + "】";
		String description = getDescription();

		// 图片来源可能已经是全路径了，也可能只是imageId
		String source = getImageSource();
		String imageUrl;
		// A source containing an http or https scheme is used as is. Anything else is treated as
		// an image id and resolved through contentTransform.
		if (source.contains("http://") || source.contains("https://")) {
			imageUrl = source;
		} else {
			imageUrl = contentTransform.getImageUrl(source, null);
		}

		List<ImageInfo> images = null;
		if (StringUtils.isNotBlank(source)) {
			images = ShareContent.parseImages(source);
		}

		// Reset first, so a content type other than 0 or 1 shows no dialog and causes later
		// results to be ignored.
		this.shareContent = null;
		String contentType = getContentType();
		if (StringUtils.equals("1", contentType)) {
			this.shareContent = new ArticleShareParams(url, description,
					socialShareName, 0, tag, images,
					((ZhiyueApplication) activity.getApplication()).getAppInfo()
							.getShareSource(), name, socialShareName);
		} else if (StringUtils.equals("0", contentType)) {
			this.shareContent = new GeneralShareParams(url, description,
					socialShareName, 0, tag, images,
					((ZhiyueApplication) activity.getApplication()).getAppInfo()
							.getShareSource(), name, socialShareName);
		}

		if (this.shareContent != null) {
			this.shareContent.setImageUrl(imageUrl);
			// The channel provider is created on first use and reused across later executes.
			if (channelProvider == null) {
				channelProvider = new ShareChannelProvider(activity);
			}
			List<ShareChannel> channels = channelProvider.getArticleChannels();
			ClickDialog.show(ZhiyueApplication.getInstance(), activity,
					inflater, channels, shareContent, 0, null, null,
					requestCode, false, null, null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results are ignored until execute has produced share content.
		if (this.shareContent != null) {
			CommunityShareLauncher.handleResult(requestCode, resultCode, data,
					activity, shareContent, this.requestCode, this.resultCode,
					this.requestCodeAlt);
		}
	};

}
