/*
 * Carries a single int following value with a getter and setter; it reads 0 when never set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class NormalResultCodeData implements Serializable {

	int following;

	public int getFollowing() {
		return following;
	}

	public void setFollowing(int following) {
		this.following = following;
	}

}
