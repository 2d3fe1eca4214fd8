/*
 * Holds a parsed reply whose data carries a list of suggested search keys; both levels are
 * Serializable, so the whole object can be serialized at once.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult.Data;
import java.io.Serializable;
import java.util.List;

public class ExpertSearchSuggestionBean implements Serializable {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private List<String> keys;

		public List<String> getKeys() {
			return keys;
		}
	}
}
