/*
 * An empty package-private class with no fields or methods.
 */
package com.dormevio.zhiyue.android.appupdate;

class VersionSupport {
}
