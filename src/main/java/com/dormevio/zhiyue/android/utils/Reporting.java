package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.utils.analytics.Analytics;

/**
 * Reports of the caches: a cached copy that could not be written or read, sent to the analytics
 * with the provider's hint (which data it was).
 */
public class Reporting {

    public static class ErrorReporter {

        public static void reportStoreError(String hint) {
            Analytics.trackWriteProviderIoException(hint);
        }

        public static void reportReadError(String hint) {
            Analytics.trackReadProviderIoException(hint);
        }
    }
}
