package com.dormevio.zhiyue.android.utils;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.analytics.Analytics;

/**
 * Sends what went wrong (and a few outcomes worth counting) to the analytics agent: app update
 * steps, a splash that timed out, caught errors, the end of the start-up, and draft uploads.
 */
public class ErrorReporter {

    private ErrorReporter() {
    }

    /**
     * Something that went wrong (or a step worth counting, as those of the app update), e.g.
     * "splash time out" or "install fail"; sent as an error with that message.
     */
    public static void report(Context context, String message) {
        Analytics.reportError(context, new Exception(message));
    }

    /**
     * The start-up ended; reported under the package name.
     */
    public static void report(Context context) {
        Analytics.trackStartupSuccess(context, context.getPackageName());
    }

    public static void reportError(Context context, Throwable error) {
        Analytics.reportError(context, error);
    }

    /**
     * A draft whose text was copied to the clipboard before it is sent again.
     */
    public static void reportCopyText(Context context, String postText) {
        Analytics.trackDraftRetry(context, postText);
    }

    public static void reportUploadFailed(Context context, String reason) {
        Analytics.trackDraftFailed(context, reason);
    }

    public static void reportUploadSuccess(Context context, String postText) {
        Analytics.trackDraftSuccess(context, postText);
    }
}
