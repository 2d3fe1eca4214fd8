package com.dormevio.zhiyue.android.qncamera.view;

/**
 * Has no fields or methods, and nothing in these files refers to it.
 */
class FocusPlaceholder {
}
