/*
 * Shows a grid or list of share channels and carries out the one the user taps: WeChat chat or
 * Moments, QQ, QQ Zone, Sina Weibo, the app QR code, copying the link or opening it. Each channel
 * reads the same ShareContent, shareScene and senders, which are set once in the constructor. On
 * WeChat the title and description are cut to byte limits, and a thumbnail is taken from a live
 * bitmap, a local file, a download or the launcher icon. The thumbnail is shrunk until it fits
 * before the request is sent. A sent request is then reported to dialogListener or recorded
 * through shareByType. Weibo goes through ShareDispatcher, and its fallback goes through
 * ShareRequestCallback.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoaderFacade;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.system.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.FileUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapUtils;
import com.dormevio.zhiyue.android.view.activity.ShareActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.community.CommunityInfo;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.dormevio.zhiyue.android.view.activity.vip.QQShareSender;
import com.dormevio.zhiyue.android.view.activity.vip.ShareTrackDialog;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.action.ShareInfoLoader;
import com.dormevio.zhiyue.android.view.action.UserSignHelper;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one ShareContent for its whole life, so a new instance is needed to share different
 * content.
 */
@NBSInstrumented
public class ShareManager {
    /**
     * Package-private because ShareRequestCallback reads it; the QQ, QZone and fallback paths cast
     * it to Activity, so those need an Activity context.
     */
    Context context;
    private ZhiyueApplication zhiyueApp;
    private IWXAPI wxApi;
    private String appId;
    /**
     * Null when the application has no QQ sender; shareToQQ and shareToQZone then only show a
     * toast and return.
     */
    QQShareSender qqSender;
    private ShareContent shareContent;
    private ShareRequestListener shareCallback;
    /**
     * Picks the WeChat title and description wording, and decides whether a sent request goes to
     * dialogListener (scenes 0 and 3) or to shareByType (all others).
     */
    private int shareScene;
    ActionMessageListener actionListener;
    OnShareDialogListener dialogListener;

    /**
     * Static, so every construction overwrites it and the most recently built instance's type is
     * what ShareRequestCallback passes on.
     */
    static int sourceType = 1;

    /**
     * When not blank, it replaces shareContent's share text in every Weibo launch made by
     * WeiboShareListener.
     */
    private String weiboShareText;

    public interface OnShareCompleteListener {
        void onComplete();
    }

    public interface ShareRequestListener {
        void onShareRequest(ShareContent content, String target);
    }

    /**
     * isCancel is always false from this class; shareType is "3" for a WeChat chat and "4" for
     * Moments.
     */
    public interface OnShareDialogListener {
        void onBackDialogDo(boolean isCancel, String shareType);
    }

    public interface ActionMessageListener {
        void onActionMessage(ActionMessage message);
    }

    /**
     * dialogListener and weiboShareText may be null. The WeChat API is created with signature
     * checking on, using the application's WeChat app id.
     */
    public ShareManager(final Context context, final ZhiyueApplication zhiyueApp,
                        final ShareContent shareContent, int shareScene,
                        final ActionMessageListener actionListener,
                        final OnShareDialogListener dialogListener, int type, String weiboShareText) {
        this.zhiyueApp = zhiyueApp;
        this.context = context;
        this.shareContent = shareContent;
        this.shareScene = shareScene;
        this.weiboShareText = weiboShareText;
        // Writes the shared static field, so it affects other live instances too.
        sourceType = type;
        appId = zhiyueApp.getWeixinAppId();
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        qqSender = zhiyueApp.getQQShareSender();
        initCallback();
        this.actionListener = actionListener;
        this.dialogListener = dialogListener;
    }

    /**
     * Passes a null dialogListener and a null Weibo text, so WeChat scenes 0 and 3 get no callback
     * and Weibo uses the plain share text.
     */
    public ShareManager(final Context context, final ZhiyueApplication zhiyueApp,
                        final ShareContent shareContent, int shareScene,
                        final ActionMessageListener actionListener, int type) {
        this(context, zhiyueApp, shareContent, shareScene, actionListener, null,
                type, null);
    }

    private void initCallback() {
        shareCallback = new ShareRequestCallback(this);
    }

    /**
     * A size above 0 caps the adapter's item count at that value; 0 or less shows the whole
     * channel list.
     */
    public void bindGridWithLimit(GridView gridView, List<ShareChannel> channels,
                                  OnShareCompleteListener listener, int size) {
        ShareTargetAdapter adapter = new ShareTargetAdapter(channels, listener, size);
        gridView.setAdapter(adapter);
    }

    public void bindGrid(GridView gridView, List<ShareChannel> channels,
                         OnShareCompleteListener listener) {
        ShareTargetAdapter adapter = new ShareTargetAdapter(channels, listener);
        gridView.setAdapter(adapter);
    }

    public void bindList(ListView listView, List<ShareChannel> channels,
                         OnShareCompleteListener listener) {
        ShareTargetAdapter adapter = new ShareTargetAdapter(channels, listener);
        listView.setAdapter(adapter);
    }

    /**
     * App mode 4 reads the app-wide community and model; any other mode reads the current
     * community. If the share data is already cached, the QR image opens at once. Otherwise
     * ShareInfoLoader runs in the background and the check is repeated once when it finishes; if
     * the data is still null, nothing is shown.
     */
    private void shareAppOrQrCode() {
        final boolean isOld = zhiyueApp.getAppSettings().getAppMode() == 4;

        // Captured before the async load, so the callback uses the community chosen here even if
        // the current community changes meanwhile.
        final CommunityInfo community = isOld ? zhiyueApp
                .getAppCommunity() : zhiyueApp.getCurrentCommunity();

        ZhiyueModel model = isOld ? zhiyueApp.getZhiyueModel() : zhiyueApp.getCommunityModel();
        SocialShare shareApp = isOld ? zhiyueApp.getZhiyueModel().getShareApp() : zhiyueApp.getCommunityModel()
                .getShareApp();
        if (shareApp != null)
            ImgViewerIntents.viewImage(context, community.shareInfo.qrCodeUrl, "0", "应用二维码", shareApp.getDesc(), true);
        else
            // 读接口获取到shareApp再显示
            NBSAsyncTaskInstrumentation.execute(new ShareInfoLoader(model).setListener(new ShareInfoLoader.DoneListener() {
                @Override
                public void onShareInfoLoadDone() {
                    SocialShare shareApp = isOld ? zhiyueApp.getZhiyueModel().getShareApp() : zhiyueApp.getCommunityModel()
                            .getShareApp();
                    if (shareApp != null)
                        ImgViewerIntents.viewImage(context, community.shareInfo.qrCodeUrl, "0", "应用二维码", shareApp.getDesc(), true);
                }
            }));
    }

    /**
     * Builds a QQ Zone bundle: the title becomes "" when null, while summary and targetUrl are
     * added only when not blank. The image goes under "imageUrl" as a one-item list of local
     * paths. With a share image, the path is added only after the download finishes; a cancel or
     * error shares nothing.
     */
    public void shareToQZone() {
        QQShareSender sender = qqSender;
        if (sender == null) {
            ToastHelper.showToastIfNotNull(context, "暂不支持QQ空间分享");
            return;
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareContent.getTitle() != null ? shareContent.getTitle() : "");
        String desc = shareContent.getShareText();
        if (StringUtils.isNotBlank(desc))
            params.putString("summary", desc);
        if (StringUtils.isNotBlank(shareContent.getShareUrl()))
            params.putString("targetUrl", shareContent.getShareUrl());
        params.putString("appName", shareContent.getAppName());

        // Null when the content has no image for these display metrics; the launcher icon is then
        // used instead.
        ShareContent.ShareImage image = shareContent.getShareImage(zhiyueApp.getDisplayMetrics());
        if (image != null) {
            ToastHelper.showToastResource(context, R.string.share_loading);
            // The download is async, so params is final and is filled in and sent from the
            // callback.
            zhiyueApp.getImageDownloader().download(image.imageUrl, new ImageRequestListener()  {
                @Override
                public void onImageLoaded(String url, String cachePath) {
                    ArrayList<String> arr = new ArrayList<>();
                    arr.add(cachePath);
                    params.putStringArrayList("imageUrl", arr);
                    doShareToQZone(qqSender, params);
                }
    
                @Override
                public void onImageCancelled(String url) {
    
                }
    
                @Override
                public void onImageErrored(String url, Throwable cause) {

                }
            });

        } else {
            try {
                // The icon is written to a file because the bundle takes a file path, not a
                // bitmap. A non-bitmap drawable shares nothing, and any exception is only printed.
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher);
                if (icon instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();

                    // The same fixed cache file name is used by shareToQQ. It is written only if
                    // missing, so later calls reuse the file already on disk.
                    File iconFile = new File(
                            zhiyueApp.getAppStorage().getCacheDir().getAbsolutePath() + File.separator + "copy-ic_launcher");
                    if (!iconFile.exists()) {
                        FileUtils.saveBitmap(bitmap, iconFile);
                    }

                    ArrayList<String> arr = new ArrayList<>();
                    arr.add(iconFile.getAbsolutePath());
                    params.putStringArrayList("imageUrl", arr);

                    doShareToQZone(sender, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as shareToQZone, but QQ takes "imageUrl" as a single path string rather than a
     * list.
     */
    public void shareToQQ() {
        QQShareSender sender = qqSender;
        if (sender == null) {
            ToastHelper.showToastIfNotNull(context, "暂不支持QQ分享");
            return;
        }

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareContent.getTitle() != null ? shareContent.getTitle() : "");
        String desc = shareContent.getShareText();
        if (StringUtils.isNotBlank(desc))
            params.putString("summary", desc);
        if (StringUtils.isNotBlank(shareContent.getShareUrl()))
            params.putString("targetUrl", shareContent.getShareUrl());
        params.putString("appName", shareContent.getAppName());

        ShareContent.ShareImage image = shareContent.getShareImage(zhiyueApp.getDisplayMetrics());
        if (image != null) {
            ToastHelper.showToastResource(context, R.string.share_loading);
            zhiyueApp.getImageDownloader().download(image.imageUrl, new ImageRequestListener()  {
                @Override
                public void onImageLoaded(String url, String cachePath) {
                    params.putString("imageUrl", cachePath);
                    doShareToQQ(qqSender, params);
                }

                @Override
                public void onImageCancelled(String url) {

                }

                @Override
                public void onImageErrored(String url, Throwable cause) {

                }
            });

        } else {
            try {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher);
                if (icon instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();

                    File iconFile = new File(
                            zhiyueApp.getAppStorage().getCacheDir().getAbsolutePath() + File.separator + "copy-ic_launcher");
                    if (!iconFile.exists()) {
                        FileUtils.saveBitmap(bitmap, iconFile);
                    }

                    params.putString("imageUrl", iconFile.getAbsolutePath());

                    doShareToQQ(sender, params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener ignores every outcome, so neither success nor failure is reported to callers.
     */
    private void doShareToQQ(QQShareSender sender, Bundle params) {
        sender.shareToQQ((Activity) context, params, new IUiListener() {
            public void onCancel() {
            }

            public void onComplete(Object response) {
            }

            public void onError(UiError e) {
            }

            public void onWarning(int warning) {
            }
        });
    }

    /**
     * Same cast and silent listener as doShareToQQ, sent through the QQ Zone entry point.
     */
    final void doShareToQZone(QQShareSender sender, Bundle params) {
        sender.shareToQzone((Activity) context, params, new IUiListener() {
            public void onCancel() {
            }

            public void onComplete(Object response) {
            }

            public void onError(UiError e) {
            }

            public void onWarning(int warning) {
            }
        });
    }

    /**
     * Runs only when a user is logged in. It submits a sign action that fits the content's share
     * type, and picks the tracking type for the dialog. type is the channel tag passed by
     * sendWXMessage ("3" chat, "4" Moments). Types 8 and 9 submit but keep SHARE_ARTICLE; any type
     * not listed submits nothing and still shows the article dialog.
     */
    final void shareByType(final String type, boolean showDialog) {
        final ZhiyueModel zhiyueModel = zhiyueApp.getZhiyueModel();
        if (zhiyueModel.getUser() != null) {

            ShareTrackDialog.ShareTrackType shareType = ShareTrackDialog.ShareTrackType.SHARE_ARTICLE;
            // -1 and 98 both send only the share text with no article id.
            if (shareContent.getShareType() == -1 || shareContent.getShareType() == 98) {
                new UserSignHelper(zhiyueModel).submitSignAction(shareContent.getShareText(), type,
                        null);
                shareType = ShareTrackDialog.ShareTrackType.SHARE_APP;
            } else if (shareContent.getShareType() == 3) {// 券
                new UserSignHelper(zhiyueModel).signAction(shareContent.getArticleId(), type,
                        shareContent.getShareText(), null,
                        3, null);
                shareType = ShareTrackDialog.ShareTrackType.SHARE_COUPON;
            } else if (shareContent.getShareType() == 2) {// 在店
                new UserSignHelper(zhiyueModel).submitSignTaggedExtra(
                        shareContent.getArticleId(), shareContent.getArticleItemId(), type,
                        shareContent.getShareText(), null,
                        2, shareContent.getEntry(), null,
                        shareContent.getAreaId());
                shareType = ShareTrackDialog.ShareTrackType.SHARE_SHOP;
            } else if (shareContent.getShareType() == 1
                    || shareContent.getShareType() == 0
                    || shareContent.getShareType() == 7) {
                // Types 1, 0 and 7 all submit with tag 1, and only this branch passes
                // UserSignActionCallback.
                new UserSignHelper(zhiyueModel).submitSignTaggedExtra(
                        shareContent.getArticleId(), shareContent.getArticleItemId(), type,
                        shareContent.getShareText(), null,
                        1,
                        shareContent.getEntry(), new UserSignActionCallback(this, type),
                        shareContent.getAreaId());
                shareType = ShareTrackDialog.ShareTrackType.SHARE_ARTICLE;
            } else if (shareContent.getShareType() == 5) {
                // Types 5 and 6 both track as SHARE_GRAB but pass different callbacks and tags.
                new UserSignHelper(zhiyueModel).submitSignTaggedExtra(
                        shareContent.getArticleId(), shareContent.getArticleItemId(), type,
                        shareContent.getShareText(), null,
                        5,
                        shareContent.getEntry(), new GrabSignActionCallback(this, type),
                        shareContent.getAreaId());
                shareType = ShareTrackDialog.ShareTrackType.SHARE_GRAB;
            } else if (shareContent.getShareType() == 6) {
                new UserSignHelper(zhiyueModel).submitSignTaggedExtra(
                        shareContent.getArticleId(), shareContent.getArticleItemId(), type,
                        shareContent.getShareText(), null,
                        6,
                        shareContent.getEntry(), new GrabJoinSignActionCallback(this, type),
                        shareContent.getAreaId());
                shareType = ShareTrackDialog.ShareTrackType.SHARE_GRAB;
            } else if (shareContent.getShareType() == 8) {
                new UserSignHelper(zhiyueModel).submitSignTaggedExtra(
                        shareContent.getArticleId(), shareContent.getArticleItemId(), type,
                        shareContent.getShareText(), null,
                        8,
                        shareContent.getEntry(), null, shareContent.getAreaId());
            } else if (shareContent.getShareType() == 9) {
                new UserSignHelper(zhiyueModel).submitSignTaggedExtra(
                        shareContent.getArticleId(), shareContent.getArticleItemId(), type,
                        shareContent.getShareText(), null,
                        9, shareContent.getEntry(),
                        null, shareContent.getAreaId());
            } else if (shareContent.getShareType() == 99) {// 分享用户
                // The image id is that of the first image, or "" when the content has no images.
                new UserSignHelper(zhiyueModel).fetchSignState(shareContent.getShareText(),
                        shareContent.getArticleId(),
                        shareContent.getImages() != null
                        && !shareContent.getImages().isEmpty()
                                ? ((ImageInfo) shareContent.getImages().get(0)).getImageId()
                                : "",
                        type, null);
                shareType = ShareTrackDialog.ShareTrackType.SHARE_USER;
            }

            // The dialog needs an Activity, so a non-Activity context skips it silently even when
            // showDialog is true.
            if (showDialog && context instanceof Activity)
                new ShareTrackDialog((Activity) context, shareType, null).show(null, null);
        }
    }

    /**
     * The result comes back to WeiboShareListener: onShareTarget opens the share screen, and
     * onShareFallback hands over to ShareRequestCallback.
     */
    public void shareToSinaWeibo() {
        // 分享到新浪微博
        ZhiyueModel model = zhiyueApp.getZhiyueModel();
        ShareDispatcher.share(model, Vender.SINA_WEIBO_TAG, CachedProvider.LoadMode.LOCAL_FIRST, 2,
                new WeiboShareListener(Vender.SINA_WEIBO_TAG), shareContent, zhiyueApp.getDisplayWidth(),
                zhiyueApp.getDisplayHeight());
    }

    /**
     * Builds the WeChat message. Only scene 2 sent to Moments with a non-blank share text gets
     * shareText + title as its title; every other case uses the plain title. The description is ""
     * for scene 3 to Moments. For scene 3 to a chat it is shareText when detail is not blank, else
     * shareText + detail. For other scenes it is shareText + detail when detail is not blank, else
     * shareText. Some thumbnail paths send at once and others send after an async image load.
     */
    public void shareToWX(boolean toTimeline) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (StringUtils.isNotBlank(shareContent.getShareText())) {
            if (shareScene == 2) {
                if (toTimeline) {
                    safeSetWXMsgTitle(msg, shareContent.getShareText() + shareContent.getTitle());
                } else {
                    safeSetWXMsgTitle(msg, shareContent.getTitle());
                }
            } else if (shareScene == 0) {
                safeSetWXMsgTitle(msg, shareContent.getTitle());
            } else if (shareScene == 3) {
                safeSetWXMsgTitle(msg, shareContent.getTitle());
            } else if (shareScene == 4) {
                if (toTimeline) {
                    safeSetWXMsgTitle(msg, shareContent.getTitle());
                } else {
                    safeSetWXMsgTitle(msg, shareContent.getTitle());
                }
            } else {
                safeSetWXMsgTitle(msg, shareContent.getTitle());
            }
        } else {
            safeSetWXMsgTitle(msg, shareContent.getTitle());
        }
        if (StringUtils.isNotBlank(shareContent.getDetail())) {

            if (shareScene == 3) {
                if (toTimeline) {
                    safeSetWXMsgDescription(msg, "");
                } else {
                    safeSetWXMsgDescription(msg, shareContent.getShareText());
                }
            } else {
                safeSetWXMsgDescription(msg,
                        shareContent.getShareText() + shareContent.getDetail());
            }
        } else {
            if (shareScene == 3) {
                if (toTimeline) {
                    safeSetWXMsgDescription(msg, "");
                } else {

                    safeSetWXMsgDescription(msg,
                            shareContent.getShareText() + shareContent.getDetail());
                }
            } else {

                safeSetWXMsgDescription(msg, shareContent.getShareText());
            }
        }

        // Thumbnail order when the content has images: a live cached bitmap, then the local file
        // decoded to 80x80, then a remote load. Without images it uses thumbUrl loaded at 160x160,
        // or the launcher icon.
        String imageUrl = null;
        if (shareContent.getImages() != null && !shareContent.getImages().isEmpty()) {
            ShareContent.ShareImage image = shareContent.getShareImage(zhiyueApp.getDisplayMetrics());
            if (image != null) {
                Bitmap thumbBmp = shareContent.getThumbBitmap();
                // A recycled bitmap cannot be drawn, so it is treated like a missing one.
                if (thumbBmp == null || thumbBmp.isRecycled()) {
                    String thumbPath = image.localPath;
                    File thumbFile = new File(thumbPath);
                    if (thumbFile.exists()) {
                        fitThumbnailAndSend(msg, BitmapUtils.decodeScaled(
                                thumbFile.getAbsolutePath(), 80, 80), true);
                        sendWXMessage(msg, toTimeline);
                    } else {
                        if (thumbBmp == null || thumbBmp.isRecycled()) {
                            imageUrl = image.imageUrl;
                            // App shares load without the loading toast; both branches send from
                            // ImageLoadTo once the image arrives.
                            if (!shareContent.isAppShare()) {
                                ImageLoaderFacade.getInstance().loadImage(context, imageUrl, new ImageLoadTo(
                                        msg, toTimeline));
                                ToastHelper.showToastResource(context, R.string.share_loading);
                            } else {
                                ImageLoaderFacade.getInstance().loadImage(context, imageUrl, new ImageLoadTo(
                                        msg, toTimeline));
                            }
                        }
                    }
                } else {
                    fitThumbnailAndSend(msg, thumbBmp, true);
                    sendWXMessage(msg, toTimeline);
                }
            }
        } else {
            if (shareContent.getThumbUrl() != null) {
                imageUrl = shareContent.getThumbUrl();
                ImageLoaderFacade.getInstance().loadImageSized(context, imageUrl, 160, 160,
                        new ImageLoadTo(msg, toTimeline));
            } else {
                Drawable icon = context.getResources().getDrawable(R.drawable.ic_launcher);
                // This cast assumes the launcher icon is a BitmapDrawable.
                fitThumbnailAndSend(msg, ((BitmapDrawable) icon).getBitmap(), true);
                sendWXMessage(msg, toTimeline);
            }
        }
    }

    /**
     * Sets the thumbnail and does not send it, despite its name. If thumbData exceeds 32768 bytes,
     * it scales by 0.8 and calls itself again with keepBitmap false. That way each scaled copy is
     * recycled once replaced, while the caller's bitmap is kept. It returns true once the data
     * fits or is null, and false if scaling fails. The callers ignore this and send anyway.
     */
    private boolean fitThumbnailAndSend(WXMediaMessage msg, Bitmap bitmap,
                                        boolean keepBitmap) {
        boolean succeed = false;

        msg.setThumbImage(bitmap);
        // shrink to 80% until the thumbnail data is at most 32768 bytes
        if (msg.thumbData != null && msg.thumbData.length > 32768) {
            // Each step keeps 64% of the pixels, e.g. 200x200 becomes 160x160, then 128x128, until
            // the encoded size fits.
            Bitmap thumbBmp = scaleBitmap(bitmap);
            if (thumbBmp != null) {
                if (!keepBitmap) {
                    bitmap.recycle();
                }
                succeed = fitThumbnailAndSend(msg, thumbBmp, false);
            } else {
                if (!keepBitmap) {
                    bitmap.recycle();
                }
            }
        } else {
            if (!keepBitmap) {
                bitmap.recycle();
            }
            succeed = true;
        }
        return succeed;
    }

    /**
     * Scales both sides by 0.8 with filtering, e.g. 200x150 becomes 160x120.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.setScale(0.8f, 0.8f);
        return BitmapUtils.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * For scenes 3 and 0 it stores a WXEntryParam on the share manager before sending. That param
     * carries "4" for Moments or "3" for a chat, and the share type (scene 3) or "" (scene 0).
     * Those scenes also use the article id as the transaction; other scenes use the current time
     * in milliseconds. A failed sendReq shows a toast. A successful one notifies dialogListener
     * for scenes 3 and 0, or calls shareByType with the dialog for other scenes.
     */
    private void sendWXMessage(WXMediaMessage msg, boolean toTimeline) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        if (shareScene == 3) {
            if (toTimeline) {
                WXEntryParam entryParam = new WXEntryParam(
                        shareContent.getArticleId(), shareContent.getArticleItemId(),
                        "4", shareContent.getShareText(),
                        shareContent.getShareType() + "", "1",
                        shareContent.getShareParams());
                zhiyueApp.getZhiyueModel().getShareSNSManager().setWXEntryParam(entryParam);
            } else {
                WXEntryParam entryParam = new WXEntryParam(
                        shareContent.getArticleId(), shareContent.getArticleItemId(),
                        "3", shareContent.getShareText(),
                        shareContent.getShareType() + "", "1",
                        shareContent.getShareParams());
                zhiyueApp.getZhiyueModel().getShareSNSManager().setWXEntryParam(entryParam);
            }
            req.transaction = shareContent.getArticleId();
        } else if (shareScene == 0) {
            if (toTimeline) {
                WXEntryParam entryParam = new WXEntryParam(
                        shareContent.getArticleId(), shareContent.getArticleItemId(),
                        "4", shareContent.getShareText(), "",
                        "1", shareContent.getShareParams());
                zhiyueApp.getZhiyueModel().getShareSNSManager().setWXEntryParam(entryParam);
            } else {
                WXEntryParam entryParam = new WXEntryParam(
                        shareContent.getArticleId(), shareContent.getArticleItemId(),
                        "3", shareContent.getShareText(), "",
                        "1", shareContent.getShareParams());
                zhiyueApp.getZhiyueModel().getShareSNSManager().setWXEntryParam(entryParam);
            }
            req.transaction = shareContent.getArticleId();
        } else {
            req.transaction = String.valueOf(System.currentTimeMillis());
        }
        // This value alone decides whether WeChat posts to Moments or to a chat.
        req.scene = (toTimeline ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession);

        if (!wxApi.sendReq(req)) {
            ToastHelper.showNonNullToast(context,
                    context.getString(R.string.text_notice_share_wx));
        } else {
            if (shareScene == 3
                    || shareScene == 0) {
                if (dialogListener != null) {
                    // Skipped when dialogListener is null, as with the shorter constructor, so
                    // nothing is reported for these scenes then.
                    if (toTimeline) {
                        dialogListener.onBackDialogDo(false, "4");
                    } else {
                        dialogListener.onBackDialogDo(false, "3");
                    }
                }
            } else {
                if (toTimeline) {
                    shareByType("4", true);
                } else {
                    shareByType("3", true);
                }
            }
        }
    }

    /**
     * Null becomes "". Length is measured with getBytes in the platform default charset. Text at
     * or above the limit is cut to min(byteLimit / 3, length - 1) characters and checked again. At
     * 3 bytes or less per character, that cut fits in one step. For example 600 ASCII characters
     * with limit 512 are cut to 170 characters, which is 170 bytes.
     */
    private static String truncateToBytes(String text, int byteLimit) {
        if (text == null) {
            return "";
        }
        if (text.getBytes().length >= byteLimit) {
            // note: 1 <= avg_char_len <= 3
            int end = Math.min(byteLimit / 3, text.length() - 1);
            return truncateToBytes(text.substring(0, end), byteLimit);
        }
        return text;
    }

    private void safeSetWXMsgTitle(WXMediaMessage msg, String title) {
        // A title of 512 bytes or more is cut to at most 170 characters.
        msg.title = truncateToBytes(title, 512);
    }

    private void safeSetWXMsgDescription(WXMediaMessage msg, String description) {
        // A description of 1024 bytes or more is cut to at most 341 characters.
        msg.description = truncateToBytes(description, 1024);
    }

    /**
     * A blank share URL does nothing, with no toast.
     */
    private void copyShareUrl() {
        if (StringUtils.isNotBlank(shareContent.getShareUrl())) {
            ClipboardHelper clipboard = new ClipboardHelper(context);
            clipboard.copy(shareContent.getShareUrl());
            ToastHelper.showToastResource(context, R.string.copied);
        }
    }

    /**
     * A blank share URL does nothing. Otherwise any app that handles ACTION_VIEW for the URI opens
     * it.
     */
    private void openShareUrl() {
        if (StringUtils.isNotBlank(shareContent.getShareUrl())) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(shareContent.getShareUrl()));
            context.startActivity(intent);
        }
    }

    /**
     * Launches the share screen for one Weibo target tag. The host activity chooses the source
     * code: 9 for ArticleForumActivity and ArticleSecondHandActivity, 99 for
     * ArticleForumNewActivity, and 4 for SubjectPostActivity. Any other host starts an app share
     * or a plain article share, with no source code.
     */
    private class WeiboShareListener implements ShareDispatcher.ResultListener {
        private final String target;
    
        WeiboShareListener(String target) {
            this.target = target;
        }
    
        @Override
        public void onShareTarget(Object shareResult) {
            if (context instanceof ArticleForumActivity
                    || context instanceof ArticleSecondHandActivity) {
                ShareActivity.startWithSource((Activity) context,
                        target, shareContent.getArticleId(),
                        shareContent.getArticleItemId(), shareContent.getShareType(),
                        StringUtils.isNotBlank(weiboShareText) ? weiboShareText
                                : shareContent.getShareText(),
                        shareContent.getShareTags(), shareContent.getImages(), shareContent.getImageUrl(),
                        9, shareContent.getAreaId());
            } else if (context instanceof ArticleForumNewActivity) {
                ShareActivity.startWithSource((Activity) context,
                        target, shareContent.getArticleId(),
                        shareContent.getArticleItemId(), shareContent.getShareType(),
                        StringUtils.isNotBlank(weiboShareText) ? weiboShareText
                                : shareContent.getShareText(),
                        shareContent.getShareTags(), shareContent.getImages(), shareContent.getImageUrl(),
                        99, shareContent.getAreaId());
            } else if (context instanceof SubjectPostActivity) {
                ShareActivity.startWithSource((Activity) context,
                        target, shareContent.getArticleId(),
                        shareContent.getArticleItemId(), shareContent.getShareType(),
                        StringUtils.isNotBlank(weiboShareText) ? weiboShareText
                                : shareContent.getShareText(),
                        shareContent.getShareTags(), shareContent.getImages(), shareContent.getImageUrl(),
                        4, shareContent.getAreaId());
            } else {
                if (shareContent.isAppShare()) {
                    // ShareContent.getAppShareType is static, so the app share type does not come
                    // from this instance's content.
                    ShareActivity.startAppShare(context, target,
                            StringUtils.isNotBlank(weiboShareText) ? weiboShareText
                                    : shareContent.getShareText(),
                            shareContent.getImageUrl(), ShareContent.getAppShareType(), shareContent.getAreaId());
                } else {
                    ShareActivity.start(context, target,
                            shareContent.getArticleId(), shareContent.getArticleItemId(),
                            shareContent.getShareType(),
                            StringUtils.isNotBlank(weiboShareText) ? weiboShareText
                                    : shareContent.getShareText(),
                            shareContent.getShareTags(), shareContent.getImages(), shareContent.getImageUrl(),
                            shareContent.getAreaId());
                }
            }
        }
    
        @Override
        public void onShareFallback(Object urlConnection) {
            // Delegates to the callback built in initCallback, which launches
            // CommunityShareLauncher.
            shareCallback.onShareRequest(shareContent, target);
        }
    }

    /**
     * Uses each ShareChannel's own view and ignores convertView, so the same view object is reused
     * for its position. The click listener is set again on every getView call.
     */
    class ShareTargetAdapter extends BaseAdapter {
        int size = 0;
        int max = 0;
        List<ShareChannel> list;
        OnShareCompleteListener listener;

        ShareTargetAdapter(List<ShareChannel> channels, OnShareCompleteListener listener) {
            this.list = channels;
            this.listener = listener;
            size = channels.size();
        }

        ShareTargetAdapter(List<ShareChannel> channels, OnShareCompleteListener listener, int max) {
            this.list = channels;
            this.listener = listener;
            this.max = max;
            size = channels.size();
        }

        @Override
        public int getCount() {
            // With a limit set, the count is the limit rather than the list size.
            return max > 0 ? max : size;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ShareChannel channel = list.get(position);
            View view = channel.getView();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs the action first, then calls onComplete without a null check, so the
                    // listener passed to the bind methods must not be null.
                    performAction(channel.getActionMsg().action);
                    listener.onComplete();
                }
            });
            return view;
        }

        /**
         * Maps an action code to a share path: 0 WeChat chat, 1 Moments, 2 QQ, 3 QQ Zone, 4 Weibo,
         * 6 QR code, 7 copy link, 8 open link. Code 5 and any other value do nothing.
         */
        public void performAction(int action) {
            switch (action) {
                case 0:
                    shareToWX(false);
                    break;
                case 1:
                    shareToWX(true);
                    break;
                case 2:
                    shareToQQ();
                    break;
                case 3:
                    shareToQZone();
                    break;
                case 4:
                    shareToSinaWeibo();
                    break;
                case 6:
                    shareAppOrQrCode();
                    break;
                case 7:
                    copyShareUrl();
                    break;
                case 8:
                    openShareUrl();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Completes a WeChat share after an async image load. It decodes the cached file to 80x80,
     * fits the thumbnail under the size limit and sends. A cancel or error sends nothing.
     */
    private class ImageLoadTo implements ImageRequestListener {
        private WXMediaMessage msg;
        private boolean toTimeline;

        public ImageLoadTo(WXMediaMessage msg, boolean toTimeline) {
            this.msg = msg;
            this.toTimeline = toTimeline;
        }

        @Override
        public void onImageLoaded(String url, String cachePath) {
            File cacheFile = new File(cachePath);
            Bitmap thumbBmp = BitmapUtils.decodeScaled(cacheFile.getAbsolutePath(), 80, 80);
            fitThumbnailAndSend(msg, thumbBmp, true);
            sendWXMessage(msg, toTimeline);
        }

        @Override
        public void onImageCancelled(String url) {

        }

        @Override
        public void onImageErrored(String url, Throwable cause) {

        }

    }

}
