/*
 * Sends one failure to two places: to Logger2 with the throwable, and to Analytics as a line of
 * text.
 */
package com.dormevio.zhiyue.android.utils.log;

import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.analytics.Analytics;

/**
 * Reports an item whose data could not be read (parsed) from the server's answer: logged with the
 * item's id and sent to the analytics as an error.
 */
public class ParseErrorLog {

    static final String TAG = "ParseErrorLog";

    public static void report(String itemId, Throwable error) {
        Logger2.error(TAG, "parse error of item " + itemId, error);
        // A null error gives "parse 7: " with nothing after it, and a null itemId prints as
        // "null".
        Analytics.trackReadCommonIoException("parse " + itemId + ": "
                + (error == null ? "" : error.getMessage()));
    }
}
