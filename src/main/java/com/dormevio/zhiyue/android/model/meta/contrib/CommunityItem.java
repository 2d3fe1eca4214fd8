/*
 * Anything listed as a community entry, which only has to supply a string id.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

public interface CommunityItem {

	String getId();
}
