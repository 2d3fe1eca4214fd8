/*
 * Has public fields and no accessors, so callers set and read userId, follow and cPostion
 * directly.
 */
package com.dormevio.zhiyue.android.model.meta.userfollow;

import java.io.Serializable;

/**
 * Which user a feed's follow button changed, to what, and at which position.
 */
public class MixFeedClickMeta implements Serializable {
	public String userId;
	public int follow;
	public int cPostion;
}
