package com.dormevio.zhiyue.android.event;

/**
 * The signed-in user stopped being a warm (helping) user. Only its type carries meaning.
 */
public class CancelWarmUserEvent {
}
