/*
 * Immutable bundle of reporting settings. DEFAULT is built from ConfigDefaults, and the public
 * constructor takes every field explicitly. Interval and max wait are stored with their own
 * TimeUnit, and the getters convert them to seconds or milliseconds on each call.
 */
package com.networkbench.agent.impl.api.config;

import com.networkbench.agent.impl.api.event.ConfigDefaults;

import java.util.concurrent.TimeUnit;

public final class ReportConfig {
    /**
     * Null target and label, no start delay, a 60 s interval, a 600 s max wait, a poll interval of
     * 1000, 50 items, a 1024 buffer, enabled, and 10 retries.
     */
    public static final ReportConfig DEFAULT = new ReportConfig();
    private final Object target;
    private final String label;
    private final long startDelay;
    private final long interval;
    private final TimeUnit intervalUnit;
    private final long maxWait;
    private final TimeUnit maxWaitUnit;
    /**
     * Stored without a unit; the default comes from ONE_SECOND_MS, and getPollInterval returns it
     * unconverted.
     */
    private final long pollInterval;
    private final int maxItems;
    private final int bufferSize;
    private final boolean enabled;
    private final int retryCount;

    private ReportConfig() {
        this.target = null;
        this.label = null;
        this.startDelay = 0L;
        this.interval = ConfigDefaults.ONE_MINUTE_S;
        this.intervalUnit = TimeUnit.SECONDS;
        this.maxWait = ConfigDefaults.TEN_MINUTES_S;
        this.maxWaitUnit = TimeUnit.SECONDS;
        this.pollInterval = ConfigDefaults.ONE_SECOND_MS;
        this.maxItems = ConfigDefaults.MAX_ITEMS;
        this.bufferSize = ConfigDefaults.BUFFER_SIZE;
        this.enabled = true;
        this.retryCount = ConfigDefaults.RETRY_COUNT;
    }

    public ReportConfig(Object target, String label, long startDelay, long interval, TimeUnit intervalUnit, long maxWait, TimeUnit maxWaitUnit, long pollInterval, int maxItems, int bufferSize, boolean enabled, int retryCount) {
        this.target = target;
        this.label = label;
        this.startDelay = startDelay;
        this.interval = interval;
        this.intervalUnit = intervalUnit;
        this.maxWait = maxWait;
        this.maxWaitUnit = maxWaitUnit;
        this.pollInterval = pollInterval;
        this.maxItems = maxItems;
        this.bufferSize = bufferSize;
        this.enabled = enabled;
        this.retryCount = retryCount;
    }

    public Object getTarget() {
        return this.target;
    }

    public String getLabel() {
        return this.label;
    }

    public long getStartDelay() {
        return this.startDelay;
    }

    public long getIntervalSeconds() {
        // TimeUnit.convert truncates, e.g. an interval of 1500 ms gives 1 s, and it saturates at
        // Long.MAX_VALUE instead of overflowing.
        return TimeUnit.SECONDS.convert(this.interval, this.intervalUnit);
    }

    public long getIntervalMillis() {
        // Converting up can saturate, e.g. Long.MAX_VALUE seconds returns Long.MAX_VALUE ms.
        return TimeUnit.MILLISECONDS.convert(this.interval, this.intervalUnit);
    }

    public long getMaxWaitSeconds() {
        return TimeUnit.SECONDS.convert(this.maxWait, this.maxWaitUnit);
    }

    public long getMaxWaitMillis() {
        return TimeUnit.MILLISECONDS.convert(this.maxWait, this.maxWaitUnit);
    }

    public long getPollInterval() {
        return this.pollInterval;
    }

    public int getMaxItems() {
        return this.maxItems;
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public String toString() {
        // Gives "null" when the target is null.
        return "" + this.target;
    }
}
