/*
 * Plain two-value switch with no fields or behaviour of its own.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

/**
 * The mode the phone steps screen runs in: binding a phone to the signed-in account, or changing
 * the phone already bound.
 */
enum BindType {
    BIND, CHANGEBIND
}
