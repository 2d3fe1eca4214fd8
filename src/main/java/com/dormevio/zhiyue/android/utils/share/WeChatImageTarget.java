/*
 * Glide target that shares a loaded bitmap to WeChat as an image. It saves the bitmap as
 * shareImage.jpg through the share manager, then wraps the path in a WXImageObject message. It
 * sends that with the manager's wxApi, to the timeline or to a chat as wxTimeline selects.
 * Failures while saving or sending are printed; a failed image load shows a toast instead.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

class WeChatImageTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    final ShareManager2.ShareCallback callback;
    final boolean wxTimeline;

    WeChatImageTarget(ShareManager2.ShareCallback callback, boolean wxTimeline) {
        this.callback = callback;
        this.wxTimeline = wxTimeline;
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        try {
            String imgPath = callback.shareManager.saveBitmap("shareImage.jpg", resource);
            WXImageObject imgObj = new WXImageObject();
            imgObj.setImagePath(imgPath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // "img" plus the current time in ms, e.g. "img12345", so each request gets its own
            // transaction string.
            req.transaction = "img" + String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = wxTimeline ? SendMessageToWX.Req.WXSceneTimeline
                    : SendMessageToWX.Req.WXSceneSession;
            callback.shareManager.wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The superclass handler runs first, then the user is told the image could not be fetched.
        super.onLoadFailed(e, errorDrawable);
        ToastHelper.showToastIfNotNull(callback.shareManager.context, "分享图片资源获取失败");
    }
}
