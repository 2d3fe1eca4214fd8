/*
 * A serializable item with an id, a name and a times count; only times can be changed after
 * loading.
 */
package com.dormevio.zhiyue.android.model.meta.sp;

import java.io.Serializable;

public class SpItem implements Serializable {
	private String id;
	private String name;
	private int times;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}
}
