/*
 * An empty package-private class with no fields, methods or behaviour.
 */
package com.dormevio.zhiyue.android.view.action;

class ActionPlaceholder {
}
