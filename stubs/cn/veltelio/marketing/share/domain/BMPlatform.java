// Replacement of the share SDK's platform list (cn.veltelio.marketing.share.domain): each share
// target with its shown name; getOpenedShare() lists the targets the share dialog offers here.
package cn.veltelio.marketing.share.domain;

import java.util.ArrayList;
import java.util.List;

public enum BMPlatform {
    PLATFORM_WXSESSION("微信好友"),
    PLATFORM_WXTIMELINE("微信朋友圈"),
    PLATFORM_TENCENTWEIBO("腾讯微博"),
    PLATFORM_EMAIL("邮件"),
    PLATFORM_MESSAGE("短信"),
    PLATFORM_COPYLINK("复制链接"),
    PLATFORM_SINAWEIBO("新浪微博"),
    PLATFORM_RENN("人人网"),
    PLATFORM_QQ("QQ好友"),
    PLATFORM_QZONE("QQ空间"),
    PLATFORM_MORE_SHARE("更多");

    private final String displayName;

    BMPlatform(String displayName) {
        this.displayName = displayName;
    }

    public static List<BMPlatform> getOpenedShare() {
        List<BMPlatform> list = new ArrayList<BMPlatform>();
        list.add(PLATFORM_WXSESSION);
        list.add(PLATFORM_WXTIMELINE);
        list.add(PLATFORM_QQ);
        list.add(PLATFORM_QZONE);
        list.add(PLATFORM_MESSAGE);
        list.add(PLATFORM_COPYLINK);
        return list;
    }

    public static String getPlatformName(BMPlatform platform) {
        return platform.displayName;
    }

    public static BMPlatform getBMPlatformByName(String name) {
        for (BMPlatform p : values()) {
            if (p.displayName.equals(name)) return p;
        }
        return null;
    }
}
