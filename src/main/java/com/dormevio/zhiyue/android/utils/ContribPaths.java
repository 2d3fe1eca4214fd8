/*
 * Relative paths, built with the platform separator, for the contribution gallery and video
 * directories.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.File;

/**
 * 投稿相关文件路径设定
 */
public class ContribPaths {

    public static final String GALLERY_DIR = "contribs" + File.separator + "gallery";

    public static final String VIDEO_DIR = "contribs" + File.separator + "video";
}
