/*
 * Shared numeric defaults whose suffixes give the unit (_MS milliseconds, _S seconds);
 * ReportConfig's default uses six of them.
 */
package com.networkbench.agent.impl.api.event;

public interface ConfigDefaults {
    public static final long ONE_SECOND_MS = 1000;
    public static final long TEN_MINUTES_S = 600;
    public static final long ONE_MINUTE_S = 60;
    public static final long BATCH_LIMIT = 50;
    public static final long DELAY_MS = 400;
    public static final boolean ENABLED = true;
    public static final int RETRY_COUNT = 10;
    public static final int BUFFER_SIZE = 1024;
    public static final int MAX_ITEMS = 50;
    public static final float RATIO = 0.3f;
}
