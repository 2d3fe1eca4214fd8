/*
 * Offers three queryUser entry points that differ only in how the outcome is reported: a listener
 * for a given user key, an ActionCallback, or a single handler call. Each one builds an anonymous
 * UserQueryTask whose done() runs on the main thread with the task's captured error and the loaded
 * user. A null user with retries left goes to a retry step through onVendorsLoaded(null);
 * otherwise the outcome goes straight to the caller. The tag, forceRefresh and allowCache values
 * travel with the retry step.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Loads the signed-in user (or the user of a key) in the background and tells the caller. A load
 * that fails is tried again while retries are left: the retry step runs the same query with one
 * retry less; when none are left the failure is told.
 */
public class VendorUserQuery {

    /** Runs the query again once the sign-in accounts were read anew. */
    public interface VendorRetryStep {
        void onVendorsLoaded(Vendors vendors);
    }

    /** The ActionCallback variant: the loaded user, or the failure. */
    public interface ActionCallback {
        void onSuccess(Object r);

        void onFailure(Object r);
    }

    /** The userKey variant: the user of the key, or the failure. */
    public interface VendorRetryListener {
        void onUserLoaded(User user);

        void onFailure(Exception e);
    }

    /** The handler variant: the user or the failure, in one call. */
    public interface VendorResultHandler {
        void handle(Exception e, User user);
    }

    /** Turns a loaded user into the request code of the sign-in screen, or takes the failure. */
    public interface VipLoginDelegate {
        int getLoginRequest(Object r);

        void onFailure(Object r);
    }

    /**
     * A non-null user wins even if an error was captured. For example, with retries at 2 a failed
     * load goes to the retry step, while with retries at 0 or below onFailure gets the error,
     * which is null when the load returned no user without throwing.
     */
    public static void queryUser(final ZhiyueModel model, final String userKey, final CachedProvider.LoadMode queryType,
            final int retries, final VendorRetryListener listener, final Object tag, final boolean forceRefresh,
            final boolean allowCache) {
        new UserQueryTask(model, userKey, queryType, forceRefresh, allowCache) {
            @Override
            void done(Exception e, User user) {
                if (user != null) {
                    listener.onUserLoaded(user);
                } else if (retries > 0) {
                    new VendorRetryWithEndpoint(model, userKey, queryType, retries, listener, tag, forceRefresh,
                            allowCache).onVendorsLoaded(null);
                } else {
                    listener.onFailure(e);
                }
            }
        }.execute();
    }

    /**
     * No key is given, so the signed-in user is loaded using forceRefresh and allowCache; both the
     * user and the error reach the callback typed as Object.
     */
    public static void queryUser(final ZhiyueModel model, final CachedProvider.LoadMode queryType, final int retries,
            final ActionCallback callback, final Object tag, final boolean forceRefresh, final boolean allowCache) {
        new UserQueryTask(model, null, queryType, forceRefresh, allowCache) {
            @Override
            void done(Exception e, User user) {
                if (user != null) {
                    callback.onSuccess(user);
                } else if (retries > 0) {
                    new VendorRetryWithCallback(model, queryType, retries, callback, tag, forceRefresh, allowCache)
                            .onVendorsLoaded(null);
                } else {
                    callback.onFailure(e);
                }
            }
        }.execute();
    }

    /**
     * The handler is called exactly once per final outcome: a null error with the user, or the
     * error (possibly null) with a null user once retries are spent.
     */
    public static void queryUser(final ZhiyueModel model, final CachedProvider.LoadMode queryType, final int retries,
            final VendorResultHandler handler, final Object tag, final boolean forceRefresh, final boolean allowCache) {
        new UserQueryTask(model, null, queryType, forceRefresh, allowCache) {
            @Override
            void done(Exception e, User user) {
                if (user == null && retries > 0) {
                    new VendorRetryWithHandler(model, queryType, retries, handler, tag, forceRefresh, allowCache)
                            .onVendorsLoaded(null);
                } else {
                    // The error is dropped whenever a user came back, so a handler can decide on
                    // the user alone.
                    handler.handle(user == null ? e : null, user);
                }
            }
        }.execute();
    }

    /** The user of userKey, or with no key the signed-in user. */
    abstract static class UserQueryTask extends BaseAsyncTask<Void, Void, User> {
        final ZhiyueModel model;
        final String userKey;
        final CachedProvider.LoadMode queryType;
        final boolean forceRefresh;
        final boolean allowCache;

        UserQueryTask(ZhiyueModel model, String userKey, CachedProvider.LoadMode queryType, boolean forceRefresh,
                boolean allowCache) {
            this.model = model;
            this.userKey = userKey;
            this.queryType = queryType;
            this.forceRefresh = forceRefresh;
            this.allowCache = allowCache;
        }

        @Override
        protected User doInBackground(Void... params) throws Exception {
            // With a key, the keyed query runs and forceRefresh and allowCache are ignored;
            // without one, the three-argument query is used.
            return userKey != null ? model.queryUser(userKey, queryType)
                    : model.queryUser(queryType, forceRefresh, allowCache);
        }

        @Override
        protected void onPostExecute(User user) {
            // The error that BaseAsyncTask captured is passed along with the user; each done()
            // checks the user first.
            done(getError(), user);
        }

        abstract void done(Exception e, User user);
    }
}
