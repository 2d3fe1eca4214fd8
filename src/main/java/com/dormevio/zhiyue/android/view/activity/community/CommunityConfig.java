/*
 * Holds the community's share icon as a pair: its server URL and a cache file path derived from
 * that URL.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import java.io.File;

/**
 * The share settings of the app's community: the share icon, at its server address and in the
 * local file it is cached in.
 */
public class CommunityConfig {

    /** An image both on the server and in a local file. */
    public static class CachedImage {
        public final String remoteUrl;
        public final String localPath;

        public CachedImage(String remoteUrl, String localPath) {
            this.remoteUrl = remoteUrl;
            this.localPath = localPath;
        }
    }

    public final CachedImage shareIcon;

    public CommunityConfig(String shareIconUrl, File cacheDir) {
        // The file name is "share-icon-" plus the hex hash of the URL, inside cacheDir. A null URL
        // hashes the text "null", and two URLs with equal hashes map to the same file.
        this.shareIcon = new CachedImage(shareIconUrl,
                new File(cacheDir, "share-icon-" + Integer.toHexString(String.valueOf(shareIconUrl).hashCode()))
                        .getAbsolutePath());
    }
}
