/*
 * A wrapper whose only content is a read-only AppResource.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AppResourceBvo implements Serializable {
	private AppResource resource;

	public AppResource getResource() {
		return resource;
	}
}
