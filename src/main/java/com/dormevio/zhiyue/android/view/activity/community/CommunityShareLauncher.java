/*
 * Carries a vendor share across a login round trip. launch stores the target and source type in
 * static fields and starts the login screen. The host activity's result must then be passed to
 * handleResult (or to onShareResult, which only forwards it), which takes the stored target and
 * starts ShareActivity. The pending state is static, so only one share is pending at a time and a
 * second launch replaces the first.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.ShareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The way to a vendor share for a user who is not signed in yet: launch() sends the user to the
 * login screen and keeps the vendor; once the login comes back signed in, handleResult() opens
 * the vendor's share screen for the content.
 */
public class CommunityShareLauncher {

    /** Hears a vote of a card of the community list. */
    public interface VoteListener {
        void onVote(String articleId, int option);
    }

    /**
     * Set by launch and consumed by handleResult; null means no share is waiting.
     */
    static String pendingTarget;
    static int pendingSource;

    public static void launch(Activity activity, String target, int sourceType, int requestCode,
                              int requestCodeAlt) {
        pendingTarget = target;
        pendingSource = sourceType;
        VipLoginActivity.startForResult(activity, requestCode);
    }

    /**
     * Only results of the three request codes count; a signed-in result opens the share screen of
     * the vendor kept by launch(), once.
     */
    public static boolean handleResult(int requestCode, int resultCode, Intent data, Activity activity,
                                       ShareContent content, int requestCode1, int requestCode2,
                                       int requestCode3) {
        if (requestCode != requestCode1 && requestCode != requestCode2 && requestCode != requestCode3) {
            return false;
        }
        // The target is cleared as soon as one of the three codes arrives, even when the login
        // failed, so a cancelled login never opens a share on a later result.
        String target = pendingTarget;
        pendingTarget = null;
        if (resultCode != VipLoginActivity.RESULT_LOGGED_IN || target == null || content == null) {
            return false;
        }
        // App shares (type -1 or 98) go through the app-share screen with the text, picture
        // address, type and area. All others pass the article ids, tags, images and the source
        // kept by launch.
        if (content.isAppShare()) {
            ShareActivity.startAppShare(activity, target, content.getShareText(), content.getImageUrl(),
                    content.getShareType(), content.getAreaId());
        } else {
            ShareActivity.startWithSource(activity, target, content.getArticleId(), content.getArticleItemId(),
                    content.getShareType(), content.getShareText(), content.getShareTags(), content.getImages(),
                    content.getImageUrl(), pendingSource, content.getAreaId());
        }
        return true;
    }

    public static boolean onShareResult(int requestCode, int resultCode, Intent data, Activity activity,
                                        ShareContent content, int requestCode1, int requestCode2,
                                        int requestCode3) {
        return handleResult(requestCode, resultCode, data, activity, content, requestCode1, requestCode2,
                requestCode3);
    }
}
