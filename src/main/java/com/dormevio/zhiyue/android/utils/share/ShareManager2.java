/*
 * Shares one image URL to WeChat, the WeChat timeline or QQ. ShareCallback.shareByType loads the
 * URL as a bitmap with Glide into a target object for the chosen channel. saveBitmap writes a
 * bitmap into the cache folder and returns its path. The WeChat API object, the QQ sender and the
 * QQ listener are made once in the constructor, and every share from this manager uses them.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.vip.QQShareSender;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;

import java.io.File;

/**
 * Shares one picture (a poster, a red packet) to WeChat, the WeChat timeline or QQ: the picture is
 * loaded, saved to a file and that file is sent.
 */
public class ShareManager2 {

    final Context context;
    final IWXAPI wxApi;
    final QQShareSender qqSender;
    final IUiListener qqListener;
    final String imageUrl;

    public ShareManager2(Context context, ZhiyueApplication app, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.wxApi = WXAPIFactory.createWXAPI(context, app.getWeixinAppId(), true);
        // May be null when QQ sharing is unavailable. shareByType checks it before a QQ share
        // only.
        this.qqSender = app.getQQShareSender();
        this.qqListener = new QqShareListener(context);
    }

    /**
     * Writes the bitmap to name in the app's cache folder; the file's path, or "" when it could
     * not be written.
     */
    String saveBitmap(String name, Bitmap bitmap) {
        // The name is used as given, so saving twice under one name overwrites the earlier file.
        File file = new File(context.getCacheDir(), name);
        try {
            FileUtils.saveBitmap(bitmap, file);
        } catch (Exception e) {
            // Any exception while writing gives the same return value as a file that is missing
            // afterwards, so callers cannot tell the two apart.
            return "";
        }
        // Covers a save that returned without an exception but left no file behind.
        return file.exists() ? file.getAbsolutePath() : "";
    }

    /** Shares the picture by a channel type and then tells completeListener. */
    public class ShareCallback {
        /**
         * An explicit handle to the outer manager. The QQ target receives this handle, while the
         * WeChat target receives the callback itself.
         */
        final ShareManager2 shareManager = ShareManager2.this;
        final SharePanel.Listener completeListener;

        public ShareCallback(SharePanel.Listener completeListener) {
            this.completeListener = completeListener;
        }

        /** Channel types: 0 WeChat, 1 the WeChat timeline, 2 QQ. */
        void shareByType(int type) {
            switch (type) {
                case 0:
                case 1:
                    // Types 0 and 1 share one branch, and the flag is true only for 1. For
                    // example, shareByType(1) builds WeChatImageTarget(this, true), and 0 builds
                    // it with false.
                    Glide.with(context).load(imageUrl).asBitmap().into(new WeChatImageTarget(this, type == 1));
                    break;
                case 2:
                    // Only the QQ branch is guarded. A null sender shows a toast and stops before
                    // any image load.
                    if (qqSender == null) {
                        ToastHelper.showToastIfNotNull(context, "暂不支持QQ分享");
                        break;
                    }
                    Glide.with(context).load(imageUrl).asBitmap().into(new QqShareImageTarget(shareManager, false));
                    break;
                // Any other type returns without loading anything or showing a toast.
                default:
                    break;
            }
        }
    }
}
