/*
 * A plain mutable holder whose two public fields stay unset until assigned.
 */
package com.dormevio.zhiyue.android.qncamera.edit;

/**
 * One thumbnail of the trimming strip: the saved frame's file and the time (ms) it was taken at.
 */
public class VideoItem {
    public String path;
    public long time;
}
