/*
 * Builds the lists of ShareChannel buttons for share panels. WeChat, QQ and Weibo channels appear
 * only when the runtime build parameters carry a non-blank key for that platform. Each list getter
 * fills its own field on the first call and returns that same list afterwards, so callers share
 * one list and later key changes are not seen. Clipboard and browser close the default, QR and
 * compact lists; the QR list starts with the QR channel, and the compact list drops Qzone. The
 * friend list holds text-only WeChat and QQ entries, while buildTougaoShareItems builds a fresh
 * list on every call.
 */
package com.dormevio.zhiyue.android.utils.share;

import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareChannelProvider {
    /**
     * Cache of getDefaultShareItems. Once filled, it is what that method returns for the rest of
     * this provider's life.
     */
    List<ShareChannel> shareItems = new ArrayList<>();
    /**
     * Cache of getCompactShareItems, filled on its first call.
     */
    List<ShareChannel> compactShareItems = new ArrayList<>();
    /**
     * Cache of getQrShareItems; getAppChannels returns it too.
     */
    private List<ShareChannel> qrShareItems = new ArrayList<>();
    /**
     * Cache of getFriendShareItems; unlike the others it can stay empty.
     */
    private List<ShareChannel> friendShareItems = new ArrayList<>();

    Context context;
    /**
     * Fetched once in the constructor; only getQrShareItems reads it.
     */
    private ZhiyueModel zhiyueModel;

    public ShareChannelProvider(Context context) {
        this.context = context;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    /**
     * The size check decides the cache hit. Clipboard and browser are always added, so after the
     * first call the list is never empty and is reused from then on.
     */
    public List<ShareChannel> getDefaultShareItems() {
        if (null != shareItems && shareItems.size() > 0)
            return shareItems;
        // With all three keys the order is wx, wxpy, qq, qzone, wb, clipboard, browser, which is 7
        // channels; with none, only the last 2.
        if(hasWeChatKey()){
            // Arguments: 40 by 40 dp icon, 8 dp below it, type 0. Each channel keeps the same type
            // code in every list built here.
            ShareChannel wxItem = new ShareChannel(context, R.drawable.ico_share_article_wx,
                    context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);

            ShareChannel wxpyItem = new ShareChannel(context,
                    R.drawable.ico_share_article_wxpy,
                    context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);

            shareItems.add(wxItem);
            shareItems.add(wxpyItem);
        }

        if(hasQqKey()){
            ShareChannel qqItem = new ShareChannel(context, R.drawable.ico_share_article_qq,
                    context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);

            ShareChannel qzoneItem = new ShareChannel(context, R.drawable.ico_share_article_qz,
                    context.getString(R.string.article_share_to_qzone_text), 40, 40, 8, 3);

            shareItems.add(qqItem);
            shareItems.add(qzoneItem);
        }

        if(hasWeiboKey()){
            ShareChannel wbItem = new ShareChannel(context, R.drawable.ico_share_article_wb,
                    context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
            shareItems.add(wbItem);
        }

        ShareChannel mbItem = new ShareChannel(context, R.drawable.ico_share_article_clipboard,
                context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);

        ShareChannel urlItem = new ShareChannel(context, R.drawable.ico_share_article_browser,
                context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
        shareItems.add(mbItem);
        shareItems.add(urlItem);

        return shareItems;
    }

    /**
     * Reads the wxKey entry of the build params' runtime map on every call; a missing map or a
     * blank value counts as no key.
     */
    private static boolean hasWeChatKey(){
        boolean hasWechatKey = false;
        Map<String, String> runtime = ZhiyueApplication.getInstance().getZhiyueModel()
                .getBuildParam().getRuntime();
        if (runtime != null) {
            String wxKey = runtime.get("wxKey");
            hasWechatKey = StringUtils.isNotBlank(wxKey);
        }
        return hasWechatKey;
    }

    /**
     * Same check as hasWeChatKey, for the qqKey entry.
     */
    private static boolean hasQqKey(){
        boolean hasQqKey = false;
        Map<String, String> runtime = ZhiyueApplication.getInstance().getZhiyueModel()
                .getBuildParam().getRuntime();
        if (runtime != null) {
            String qqKey = runtime.get("qqKey");
            hasQqKey = StringUtils.isNotBlank(qqKey);
        }
        return hasQqKey;
    }

    /**
     * Same check as hasWeChatKey, for the wbKey entry.
     */
    private static boolean hasWeiboKey(){
        boolean hasWeiboKey = false;
        Map<String, String> runtime = ZhiyueApplication.getInstance().getZhiyueModel()
                .getBuildParam().getRuntime();
        if (runtime != null) {
            String wbKey = runtime.get("wbKey");
            hasWeiboKey = StringUtils.isNotBlank(wbKey);
        }
        return hasWeiboKey;
    }

    /**
     * Static and uncached: each call makes new ShareTougaoItem views sized size by size dp with a
     * 4 dp margin. Only keyed platforms are included, with no clipboard or browser, so with no
     * keys the result is empty.
     */
    public static List<ShareChannel> buildTougaoShareItems(Context context, int size) {
        List<ShareChannel> shareItems = new ArrayList<>();
        if (hasWeChatKey()) {
            ShareTougaoItem wxItem = new ShareTougaoItem(context,
                    R.drawable.ico_share_tougao_wx, context.getString(R.string.text_share_to_wx_friend),
                    size, size, 4, 0);

            ShareTougaoItem wxpyItem = new ShareTougaoItem(context,
                    R.drawable.ico_share_tougao_wxpy,
                    context.getString(R.string.article_share_to_pengyou),size,
                    size, 4, 1);

            shareItems.add(wxItem);
            shareItems.add(wxpyItem);
        }
        if (hasQqKey()) {
            // The local names are reused here; these hold the QQ (type 2) and Qzone (type 3)
            // items.
            ShareTougaoItem wxItem = new ShareTougaoItem(context,
                    R.drawable.ico_share_tougao_qq, context.getString(R.string.article_share_to_qq),
                    size, size, 4, 2);

            ShareTougaoItem wxpyItem = new ShareTougaoItem(context,
                    R.drawable.ico_share_tougao_qz,
                    context.getString(R.string.article_share_to_qzone_text), size,
                    size, 4, 3);

            shareItems.add(wxItem);
            shareItems.add(wxpyItem);
        }

        if(hasWeiboKey()){
            ShareTougaoItem wbItem = new ShareTougaoItem(context,
                    R.drawable.ico_share_tougao_wb,
                    context.getString(R.string.article_share_to_weibo), size, size, 4, 4);
            shareItems.add(wbItem);
        }
        return shareItems;
    }

    /**
     * Same channels as getDefaultShareItems with the QR channel, type 6, first. The local
     * shareItems is an alias of the qrShareItems field, so each add fills the cache.
     */
    public List<ShareChannel> getQrShareItems() {
        if (null != qrShareItems && qrShareItems.size() > 0)
            return qrShareItems;
        List<ShareChannel> shareItems = qrShareItems;

        zhiyueModel.getUser();

        ShareChannel qrItem = new ShareChannel(context, R.drawable.img_share_qr,
                context.getString(R.string.app_share_to_qr), 40, 40, 8, 6);
        shareItems.add(qrItem);

        if(hasWeChatKey()){
            ShareChannel wxItem = new ShareChannel(context, R.drawable.ico_share_article_wx,
                    context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);

            ShareChannel wxpyItem = new ShareChannel(context,R.drawable.ico_share_article_wxpy,
                    context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);

            shareItems.add(wxItem);
            shareItems.add(wxpyItem);
        }

        if(hasQqKey()){
            ShareChannel qqItem = new ShareChannel(context, R.drawable.ico_share_article_qq,
                    context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);

            ShareChannel qzoneItem = new ShareChannel(context, R.drawable.ico_share_article_qz,
                    context.getString(R.string.article_share_to_qzone_text), 40, 40, 8, 3);

            shareItems.add(qqItem);
            shareItems.add(qzoneItem);
        }

        if(hasWeiboKey()){
            ShareChannel wbItem = new ShareChannel(context, R.drawable.ico_share_article_wb,
                    context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
            shareItems.add(wbItem);
        }

        ShareChannel mbItem = new ShareChannel(context, R.drawable.ico_share_article_clipboard,
                context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);

        ShareChannel urlItem = new ShareChannel(context, R.drawable.ico_share_article_browser,
                context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
        shareItems.add(mbItem);
        shareItems.add(urlItem);

        return shareItems;
    }

    /**
     * Like the default list but with QQ and no Qzone; with all keys: wx, wxpy, qq, wb, clipboard,
     * browser.
     */
    public List<ShareChannel> getCompactShareItems() {
        if(null != compactShareItems && compactShareItems.size() > 0)
            return compactShareItems;

        if(hasWeChatKey()){
            ShareChannel wxItem = new ShareChannel(context, R.drawable.ico_share_article_wx,
                    context.getString(R.string.text_share_to_wx_friend), 40, 40, 8, 0);

            ShareChannel wxpyItem = new ShareChannel(context,R.drawable.ico_share_article_wxpy,
                    context.getString(R.string.article_share_to_pengyou), 40, 40, 8, 1);

            compactShareItems.add(wxItem);
            compactShareItems.add(wxpyItem);
        }

        if(hasQqKey()){
            ShareChannel qqItem = new ShareChannel(context, R.drawable.ico_share_article_qq,
                    context.getString(R.string.article_share_to_qq), 40, 40, 8, 2);

            compactShareItems.add(qqItem);
        }

        if(hasWeiboKey()){
            ShareChannel wbItem = new ShareChannel(context, R.drawable.ico_share_article_wb,
                    context.getString(R.string.article_share_to_weibo), 40, 40, 8, 4);
            compactShareItems.add(wbItem);
        }

        ShareChannel mbItem = new ShareChannel(context, R.drawable.ico_share_article_clipboard,
                context.getString(R.string.article_share_to_clipboard), 40, 40, 8, 7);

        ShareChannel urlItem = new ShareChannel(context, R.drawable.ico_share_article_browser,
                context.getString(R.string.article_share_to_browser), 40, 40, 8, 8);
        compactShareItems.add(mbItem);
        compactShareItems.add(urlItem);
        return compactShareItems;
    }

    /**
     * With neither a WeChat nor a QQ key this list stays empty and is rebuilt on every call.
     * Entries are ShareTextItem with fixed labels and types 0 and 2.
     */
    public List<ShareChannel> getFriendShareItems() {
        if (null != friendShareItems && friendShareItems.size() > 0)
            return friendShareItems;
        List<ShareChannel> shareItems = friendShareItems;

        if(hasWeChatKey()){
            ShareTextItem wxItem = new ShareTextItem(context, R.drawable.ico_share_article_wx, "分享给微信好友", 40, 40, 8, 0);
            shareItems.add(wxItem);
        }

        if (hasQqKey()) {
            ShareTextItem qqItem = new ShareTextItem(context, R.drawable.ico_share_article_qq, "分享给QQ好友", 40, 40, 8, 2);
            shareItems.add(qqItem);
        }
        return shareItems;
    }

    /** The channels of a share of the app: the QR code first, then the default ones. */
    public List<ShareChannel> getAppChannels() {
        // Returns the cached QR list object itself, the same one getQrShareItems gives.
        return getQrShareItems();
    }

    /** The channels of a share of an article: the default ones. */
    public List<ShareChannel> getArticleChannels() {
        // Returns the one cached default list, so changes made to it through this call also show
        // through getChannels.
        return getDefaultShareItems();
    }

    /** The channels of the share panel of a screen: the default ones. */
    public List<ShareChannel> getChannels() {
        return getDefaultShareItems();
    }
}
