/*
 * Extends ActionMessage with a data payload of an article id and an item id; inside this class the
 * name Data means the nested class, which shadows the imported VoRedPackageAddResult.Data.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult.Data;
import java.io.Serializable;

public class TougaoActionMessage extends ActionMessage implements Serializable {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data implements Serializable {
		private String articleId;
		private String itemId;

		public String getArticleId() {
			return articleId;
		}

		public String getItemId() {
			return itemId;
		}
	}
}
