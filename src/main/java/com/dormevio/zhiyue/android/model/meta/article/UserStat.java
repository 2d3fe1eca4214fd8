/*
 * A user's state on an item, held as one flag that starts false until set.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class UserStat implements Serializable {
	private boolean agreed;

	public boolean isAgreed() {
		return agreed;
	}

	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}
}
