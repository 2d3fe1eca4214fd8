/*
 * Declares an empty package-private class that has no members or behavior.
 */
package com.dormevio.zhiyue.android.utils;

class PlaceholderHolder {
}
