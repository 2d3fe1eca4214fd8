/*
 * Declares a package-private class with no fields or methods.
 */
package com.dormevio.zhiyue.android.view.action;

class EmptyHolder2 {
}
