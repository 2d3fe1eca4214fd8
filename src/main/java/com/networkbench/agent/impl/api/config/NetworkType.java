/*
 * String constants naming connection kinds; "Other" alone is capitalized, so comparisons must
 * match case exactly.
 */
package com.networkbench.agent.impl.api.config;

public interface NetworkType {
    public static final String NONE = "none";
    public static final String WIFI = "wifi";
    public static final String CELLULAR = "cellular";
    public static final String ETHERNET = "ethernet";
    public static final String BLUETOOTH = "bluetooth";
    public static final String OTHER = "Other";
    public static final String UNKNOWN = "unknown";
}
