/*
 * Static helpers that turn count events into BadgeManager updates and clear flags in the model's
 * AppCountsManager, both reached through the ZhiyueApplication behind any Context. The load
 * methods first show badges from the counts already held. They then start a background reload of
 * the user's counts and show the badges again on the main thread.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

/**
 * Raises and clears the new-count badges: counts go to the app's BadgeManager under their type
 * (and column); what the user has seen is cleared there and in the model's AppCountsManager.
 * Types: 3 the bar's action icon, 4 user messages, 9 contributions, 35-37 who viewed me, 38 a
 * column's new posts, 39 new friends, 40 unanswered help.
 */
public class ClipActionHelper {

    static final int TYPE_ACTION_ICON = 3;
    static final int TYPE_USER_MESSAGE = 4;
    public static final int TYPE_CLIP_NEW = 38;
    static final int TYPE_VIEW_ME_DOT = 36;
    static final int TYPE_NEW_FRIENDS = 39;
    static final int TYPE_HELP_UNREAD = 40;
    /** The AppCountsManager key of the help column's unanswered questions. */
    static final String HELP_WAIT_REPLY = "helpWaitReply";
    static final int BUTTON_MAX = 99;

    /**
     * Each Context is turned into its application context, so every screen shares the same
     * BadgeManager.
     */
    static BadgeManager badges(Context context) {
        return ((ZhiyueApplication) context.getApplicationContext()).getBadgeManager();
    }

    static ZhiyueModel model(Context context) {
        return ((ZhiyueApplication) context.getApplicationContext()).getZhiyueModel();
    }

    /** A count of the type for every badge of that type. */
    public static void notifyCount(Context context, int style, int count, int type, boolean persist) {
        // A null clipId stores the type-wide count, and under KeyedCountDecorator's matching rule
        // it reaches the badges registered without a column.
        badges(context).update(type, null, count);
    }

    public static void notifyUserMessage(Context context, UserMessageCount count, boolean persist) {
        // A null UserMessageCount is treated as 0, which hides the message badges.
        badges(context).update(TYPE_USER_MESSAGE, null, count == null ? 0 : count.getCount());
    }

    /** A count of the type for one column's badges. */
    public static void markClipUpdated(Context context, int style, int count, int type, String clipId,
                                       boolean persist) {
        badges(context).update(type, clipId, count);
    }

    public static void updateUnreadCount(Context context, int style, int count, int type, String clipId,
                                         boolean persist) {
        badges(context).update(type, clipId, count);
    }

    /** The column's feed was loaded: the user has seen its new posts. */
    public static void onClipLoaded(Context context, String clipId) {
        clearClipBadge(context, clipId);
    }

    /** The user opened the column. */
    public static void trackClip(Context context, String clipId) {
        clearClipBadge(context, clipId);
    }

    public static void clearClipBadge(Context context, String clipId) {
        // Both stores are cleared: the model's modified flag and the BadgeManager count, whose 0
        // hides the column's badges.
        model(context).getAppCountsManager().setClipModified(clipId, false);
        badges(context).update(TYPE_CLIP_NEW, clipId, 0);
    }

    /** The column's "new" tab was shown: its new-message flag goes. */
    public static void clearNewTabBadge(Context context, String clipId) {
        ZhiyueModel model = model(context);
        // Only the model flag is cleared; no BadgeManager count changes here, so badges already on
        // screen keep their state until another update.
        model.getAppCountsManager().clearNewMsgFlag(model.getUserId(), clipId);
    }

    /** The column is shown newest first: its new-posts badge goes. */
    public static void clearSortBadge(Context context, String clipId) {
        badges(context).update(TYPE_CLIP_NEW, clipId, 0);
    }

    /** The help column's unanswered questions were seen. */
    public static void markHelpClipRead(Context context, String clipId) {
        // The model flag is cleared under the fixed HELP_WAIT_REPLY key, not under the clipId,
        // while the badge count is cleared for this column.
        model(context).getAppCountsManager().setClipModified(HELP_WAIT_REPLY, false);
        badges(context).update(TYPE_HELP_UNREAD, clipId, 0);
    }

    /** The help column's active users were seen: its new-message flag goes. */
    public static void markHelpUsersRead(Context context, String clipId) {
        ZhiyueModel model = model(context);
        model.getAppCountsManager().clearNewMsgFlag(model.getUserId(), clipId);
    }

    /** The button shows the user's message count of messageType. */
    public static void loadButtonBadgeCount(Activity activity, Button button, int messageType) {
        // The updater is run directly, not posted, so it runs on the calling thread.
        new UserMessageButtonUpdater(activity, button, messageType).run();
    }

    /** The button shows the count of the type (for example 11, who likes me). */
    public static void loadButtonBadgeValue(Activity activity, Button button, int type) {
        // Registering shows the stored count at once and later type-wide updates after it; counts
        // above BUTTON_MAX show as "99+".
        badges(activity).register(new KeyedCountDecorator(new CappedButtonBadge(button, BUTTON_MAX), type));
    }

    /**
     * Who viewed my profile: the total, a dot while there are visits I haven't looked at, and
     * their avatars; shown from the counts at hand, then again from the server's.
     */
    public static void loadViewMeBadges(final Activity activity, final TextView countView, final ImageView dotView,
                                        final AvatarPileUpView avatarView) {
        final Runnable show = new Runnable() {
            @Override
            public void run() {
                // Type 35 is read from the BadgeManager each time show runs; it is not captured
                // once.
                new ViewMeCountUpdater(activity, countView, badges(activity).getCount(35, null)).run();
                new ViewMeDotUpdater(activity, dotView).run();
                new ViewMeAvatarsUpdater(activity, avatarView).run();
            }
        };
        // Shown once now from what is at hand and again after the reload finishes; an anonymous
        // user gets only this first run.
        show.run();
        loadAppCounts(activity, show);
    }

    /** I opened who viewed my profile: the dot goes. */
    public static void markViewMeRead(Context context) {
        model(context).getAppCountsManager().clearViewMeLast();
        badges(context).update(TYPE_VIEW_ME_DOT, null, 0);
    }

    /** A dot while somebody followed me since I last looked at my new friends. */
    public static void loadNewFriendsDot(final Activity activity, final ImageView dotView) {
        Runnable show = new NewFriendsDotUpdater(activity, dotView);
        show.run();
        loadAppCounts(activity, show);
    }

    /** I opened my new friends: the dot goes. */
    public static void markNewFriendsRead(Context context) {
        model(context).getAppCountsManager().clearNewFriends();
        badges(context).update(TYPE_NEW_FRIENDS, null, 0);
    }

    /** The feedback on my contributions (type 9), from the counts at hand, then the server's. */
    public static void loadContribCount(final Activity activity, final TextView countView) {
        Runnable show = new ContribCountUpdater(activity, countView);
        show.run();
        loadAppCounts(activity, show);
    }

    /** Loads the signed-in user's counts in the background, then runs show on the main thread. */
    static void loadAppCounts(final Activity activity, final Runnable show) {
        final ZhiyueModel model = model(activity);
        // Anonymous users have no counts to load, so show is not run a second time.
        if (model.isUserAnonymous()) {
            return;
        }
        final String userId = model.getUserId();
        // A plain thread per call keeps the counts load off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    model.getAppCountsManager().loadAppCounts(userId);
                    // Views may only be touched on the main thread, so show is posted there; it
                    // runs only if the load did not throw.
                    activity.runOnUiThread(show);
                } catch (Exception e) {
                    // A failed load is logged and show is skipped, which leaves the first display
                    // in place.
                    Logger2.error("ClipActionHelper", e);
                }
            }
        }).start();
    }
}
