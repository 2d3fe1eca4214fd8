/*
 * Empty class without state; an instance carries nothing but its type.
 */
package com.dormevio.zhiyue.android.event;

public class SignalEvent {
}
