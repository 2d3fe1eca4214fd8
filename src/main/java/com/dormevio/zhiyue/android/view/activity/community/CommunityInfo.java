/*
 * Holds a community's id and name with its share data. The constructor wraps the QR code address
 * and link into a nested ShareInfo, which is a different type from the package's top-level
 * ShareInfo share content.
 */
package com.dormevio.zhiyue.android.view.activity.community;

/**
 * A community (the app itself or the one chosen in portal mode): its id, name and share info,
 * whose QR code the share panel shows.
 */
public class CommunityInfo {

    /** What sharing the community uses: the address of its QR code picture and its link. */
    public static class ShareInfo {
        public final String qrCodeUrl;
        public final String url;

        public ShareInfo(String qrCodeUrl, String url) {
            this.qrCodeUrl = qrCodeUrl;
            this.url = url;
        }
    }

    public final String id;
    public final String name;
    public final ShareInfo shareInfo;

    public CommunityInfo(String id, String name, String qrCodeUrl, String url) {
        this.id = id;
        this.name = name;
        this.shareInfo = new ShareInfo(qrCodeUrl, url);
    }
}
