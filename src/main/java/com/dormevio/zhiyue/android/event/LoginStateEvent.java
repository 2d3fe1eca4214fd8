package com.dormevio.zhiyue.android.event;

/**
 * The user signed in or out. Only its type carries meaning.
 */
public class LoginStateEvent {
}
