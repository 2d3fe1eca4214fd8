/*
 * One page of experts plus a list of fields that uses the same item type; next is a long cursor,
 * unlike the String cursors used elsewhere.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;
import java.util.List;

public class ExpertsMetaMainData implements Serializable {
	private List<ExpertsMetaMainImp> experts;
	private List<ExpertsMetaMainImp> fields;
	private long next;

	public List<ExpertsMetaMainImp> getExperts() {
		return experts;
	}

	public List<ExpertsMetaMainImp> getFields() {
		return fields;
	}

	public long getNext() {
		return next;
	}
}
