// Replacement of the share SDK's style table (cn.veltelio): the colours of the share pop-up for a
// style name ("dark" or the default light one).
package cn.veltelio;

public final class CustomStyle {

    private CustomStyle() {
    }

    public static boolean isDark(String styleName) {
        return "dark".equalsIgnoreCase(styleName) || "black".equalsIgnoreCase(styleName);
    }

    public static int getSocialPopUpBg(String styleName) {
        return isDark(styleName) ? 0xEE333333 : 0xF2FFFFFF;
    }

    public static int getSocialTextColor(String styleName) {
        return isDark(styleName) ? 0xFFFFFFFF : 0xFF333333;
    }
}
