/*
 * Outer wrapper whose data holds the winners and doers boards.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import java.io.Serializable;

public class GrabWinDetailMeta implements Serializable {
	private GrabWinDetailDataMeta data;

	public GrabWinDetailDataMeta getData() {
		return data;
	}
}
