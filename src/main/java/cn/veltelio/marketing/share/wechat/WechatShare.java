/*
 * Sends a link share to WeChat, either to a single chat or to Moments, through ShareSDK. Both
 * methods build the same ShareParams from ShareData: a 150x150 thumbnail, title, text and target
 * URL. They differ only in the platform they look up. When the client check fails, the user sees a
 * toast in the current language and the same message goes to the debug log.
 */
package cn.veltelio.marketing.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import cn.veltelio.common.log.DebugLog;
import cn.veltelio.common.util.Util;
import cn.veltelio.marketing.share.domain.ShareData;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WechatShare {
	/**
	 * 分享到微信好友;
	 * 
	 * @param context
	 * @param shareData
	 */
	public static void shareToWechat(Context context, ShareData shareData) {
		// Fresh params on each call; nothing is kept between shares.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		Bitmap shareBitmap = null;
		// The file is decoded only when a path is given; decodeFile also returns null when the
		// file is missing or unreadable.
		if (!TextUtils.isEmpty(shareData.getImagePath())) {
			shareBitmap = NBSBitmapFactoryInstrumentation.decodeFile(shareData.getImagePath());
		}
		// 没有图片时使用空白的150x150位图
		if (shareBitmap == null) {
			// A blank ARGB bitmap stands in so the thumbnail step always has input.
			shareBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		}
		// The thumbnail is forced to exactly 150x150 without keeping the aspect ratio, so a
		// 600x300 image is squeezed to half its width-to-height ratio.
		Bitmap bmp = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
		sp.setImageData(bmp);// 设置分享的缩略图
		sp.setTitle(shareData.getTitle());
		sp.setText(shareData.getText());
		sp.setUrl(shareData.getTarget_url());

		Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
		if (weChat.isClientValid()) {// 检测是否安装微信和微信版本是否过低
			weChat.share(sp);
		} else {
			// getTextWithLanguage picks the Chinese or English text; the toast and the log line
			// carry the same message.
			Toast.makeText(context, Util.getTextWithLanguage("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."), Toast.LENGTH_SHORT).show();
			DebugLog.v(Util.getTextWithLanguage("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."));
		}

	}

	// 分享到微信好友圈;
	public static void shareToWechatMoments(Context context, ShareData shareData) {
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(4);
		Bitmap shareBitmap = null;
		if (!TextUtils.isEmpty(shareData.getImagePath())) {
			shareBitmap = NBSBitmapFactoryInstrumentation.decodeFile(shareData.getImagePath());
		}
		// 没有图片时使用空白的150x150位图
		if (shareBitmap == null) {
			shareBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
		}
		Bitmap bmp = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
		sp.setImageData(bmp);// 设置分享的缩略图
		sp.setTitle(shareData.getTitle());
		sp.setText(shareData.getText());
		sp.setUrl(shareData.getTarget_url());

		// Same parameters as the single-chat path; only the platform object differs.
		Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
		if (weChat.isClientValid()) {
			weChat.share(sp);
		} else {
			Toast.makeText(context, Util.getTextWithLanguage("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."), Toast.LENGTH_SHORT).show();
			DebugLog.v(Util.getTextWithLanguage("未安装微信或者微信版本过低。", "There is no WeChat or the version is too low."));
		}

	}
}
