/*
 * These static tables are indexed directly, so any stored index must stay below the matching
 * array's length; an index past the end throws ArrayIndexOutOfBoundsException.
 */
package com.dormevio.zhiyue.android.qncamera.config;

import com.qiniu.pili.droid.shortvideo.e_2;

/**
 * The choices offered for recording: speeds, preview ratios and sizes, audio channel counts and
 * encoding bit rates (bits per second). Callers pick entries by index.
 */
public class RecordConfig {

    /**
     * These are speed multipliers, with 1.0 at index 2 as normal speed; values below it are slower
     * and values above it are faster.
     */
    public static final double[] RECORD_SPEEDS = {0.5, 0.75, 1.0, 1.5, 2.0};

    public static final e_2.b_2[] PREVIEW_SIZE_RATIOS = {e_2.b_2.RATIO_4_3, e_2.b_2.RATIO_16_9};

    public static final e_2.c_2[] PREVIEW_SIZE_LEVELS = {
            e_2.c_2.PREVIEW_SIZE_LEVEL_240P,
            e_2.c_2.PREVIEW_SIZE_LEVEL_360P,
            e_2.c_2.PREVIEW_SIZE_LEVEL_480P,
            e_2.c_2.PREVIEW_SIZE_LEVEL_720P,
            e_2.c_2.PREVIEW_SIZE_LEVEL_960P,
            e_2.c_2.PREVIEW_SIZE_LEVEL_1080P
    };

    public static final int[] AUDIO_CHANNEL_NUMS = {1, 2};

    /**
     * Each product is in bits per second, so index 0 is 500000 and index 8 is 8000000, well within
     * int range.
     */
    public static final int[] ENCODING_BITRATES = {
            500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000,
            2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000
    };
}
