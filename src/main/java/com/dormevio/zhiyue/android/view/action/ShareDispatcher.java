/*
 * Each gate decides only from the model's anonymous flag, the user object and the role argument,
 * then calls exactly one method of the given callback. A null callback makes every gate return at
 * once. The callback interfaces use default methods that forward to a second name, so an
 * implementer overrides whichever name it uses.
 */
package com.dormevio.zhiyue.android.view.action;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastHelper;

/**
 * The gates in front of member-only actions. dispatch with an ActionCallback runs the action for a
 * signed-in user and asks for the sign-in otherwise; dispatch with a VendorResultHandler does the
 * same for an action on an item and opens the sign-in screen with the handler's request code; the
 * Callback form checks for an administrator. isUserRestricted / isBlocked keep a user without a
 * bound phone from posting. share picks between the app's own share screen and the fallback.
 */
public class ShareDispatcher {

    /**
     * The sign-in screen.
     */
    static final Class<?> LOGIN_ACTIVITY = com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity.class;

    /**
     * A member-only action. Each name hands over to its synonym, so an implementation supplies
     * the pair it knows.
     */
    public interface ActionCallback {
        /** Somebody is signed in: run the action with arg. */
        default void onLoggedIn(Object arg) {
            // Overriding neither onLoggedIn nor onConfirm makes a signed-in dispatch do nothing.
            onConfirm(arg);
        }

        default void onConfirm(Object arg) {
        }

        /** Nobody is signed in: ask for the sign-in. */
        default void onLoginRequired(Object arg) {
            // Likewise the sign-in request does nothing unless onLoginRequired or openVipLogin is
            // overridden.
            openVipLogin(arg);
        }

        default void openVipLogin(Object arg) {
        }
    }

    /** A member-only action on an item. */
    public interface VendorResultHandler {
        default void onAllowed(Object item) {
            onResult(item);
        }

        default void onResult(Object item) {
        }

        /** Nobody is signed in: the request code for the sign-in screen (0 or less opens none). */
        default int onDenied(Object item) {
            // By default getType gives 0, so a handler that overrides neither method opens no
            // sign-in screen.
            return getType(item);
        }

        default int getType(Object item) {
            return 0;
        }
    }

    /** An administrator-only action on an item. */
    public interface Callback {
        void onGranted(Object item);

        void onDenied(Object item);
    }

    /** Told when a community item is removed from a list. */
    public interface ShareListener {
        void onItemRemove(Object item);

        void removeByUser(String userId);
    }

    /** The result of share: the app's share screen, or the fallback. */
    public interface ResultListener {
        void onShareTarget(Object shareResult);

        void onShareFallback(Object urlConnection);
    }

    static boolean isSignedIn(ZhiyueModel model) {
        // A null model counts as nobody signed in, so every gate then takes its signed-out branch.
        return model != null && !model.isUserAnonymous();
    }

    /**
     * The sign-in gate: callback.onLoggedIn(arg) for a signed-in user, onLoginRequired(arg)
     * otherwise. The load strategy, keepState and loginOption are the caller's settings for the
     * screen that follows; the gate itself only needs the model.
     */
    public static void dispatch(ZhiyueModel model, Object loadStrategy, int mode, ActionCallback callback, Object arg,
                                boolean keepState, Object loginOption) {
        if (callback == null) {
            return;
        }
        if (isSignedIn(model)) {
            // Exactly one of the two methods runs, on the caller's thread, before dispatch
            // returns.
            callback.onLoggedIn(arg);
        } else {
            callback.onLoginRequired(arg);
        }
    }

    /**
     * The sign-in gate for an action on item: onAllowed for a signed-in user; otherwise the
     * handler's onDenied gives the request code, and the sign-in screen opens with it.
     */
    public static void dispatch(ZhiyueModel model, Activity activity, VendorResultHandler handler, Object item,
                                boolean keepState, Object loginOption) {
        gate(model, activity, handler, item);
    }

    public static void dispatch(ZhiyueModel model, Activity activity, VendorResultHandler handler, Object item,
                                String userId, int userRole) {
        // This overload goes through the same gate as the one above; the outcome depends on the
        // model and the handler alone.
        gate(model, activity, handler, item);
    }

    static void gate(ZhiyueModel model, Activity activity, VendorResultHandler handler, Object item) {
        if (handler == null) {
            return;
        }
        if (isSignedIn(model)) {
            handler.onAllowed(item);
            return;
        }
        int requestCode = handler.onDenied(item);
        // Example: onDenied returns 5 and activity is set, so the sign-in screen starts and its
        // result returns to that activity's onActivityResult with code 5. A code of 0, or a null
        // activity, opens nothing.
        if (requestCode > 0 && activity != null) {
            activity.startActivityForResult(new Intent(activity, LOGIN_ACTIVITY), requestCode);
        }
    }

    /**
     * The administrator gate: granted for a signed-in administrator or a user whose role is above
     * the plain member's (0), denied otherwise.
     */
    public static void dispatch(ZhiyueModel model, Callback callback, Object item, String userId, int userRole) {
        if (callback == null) {
            return;
        }
        User user = model != null ? model.getUser() : null;
        // Examples: signed in with userRole 2 is granted; signed in with role 0 and a user whose
        // isAdmin is false is denied; signed out is denied whatever the role.
        boolean admin = isSignedIn(model) && (userRole > 0 || (user != null && user.isAdmin()));
        if (admin) {
            callback.onGranted(item);
        } else {
            callback.onDenied(item);
        }
    }

    /**
     * True when user may not post or comment: nobody, or a user without a bound phone. Such a
     * user is told to bind one first.
     */
    public static boolean isUserRestricted(User user, Activity activity) {
        if (user != null && user.isBinded()) {
            return false;
        }
        if (activity != null) {
            // The toast text differs for a missing user and for an unbound one. With a null
            // activity no toast appears, but the result is still true.
            ToastHelper.showToastIfNotNull(activity, user == null ? "请先登录" : "请先绑定手机号");
        }
        return true;
    }

    public static boolean isBlocked(User user, Activity activity) {
        // The same check and the same toast as isUserRestricted.
        return isUserRestricted(user, activity);
    }

    /**
     * Shares content (a ShareContent) to vendor: a signed-in user goes to the app's share screen
     * (onShareTarget with the vendor), anybody else to the fallback (onShareFallback).
     */
    public static void share(ZhiyueModel model, String vendor, CachedProvider.LoadMode mode, int type,
                             ResultListener listener, Object content, int width, int height) {
        if (listener == null) {
            return;
        }
        // A null content sends even a signed-in user to the fallback. onShareTarget receives the
        // vendor string and onShareFallback always receives null.
        if (isSignedIn(model) && content != null) {
            listener.onShareTarget(vendor);
        } else {
            listener.onShareFallback(null);
        }
    }
}
