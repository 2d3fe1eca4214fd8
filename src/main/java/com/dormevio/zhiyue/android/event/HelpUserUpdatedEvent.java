package com.dormevio.zhiyue.android.event;

/**
 * The signed-in user's helper profile changed (signed up or edited). Only its type carries meaning.
 */
public class HelpUserUpdatedEvent {
}
