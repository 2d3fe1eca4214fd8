/*
 * Holds a list of Sticker entries under the name tasks, read through a getter only.
 */
package com.dormevio.zhiyue.android.model.meta.chatting;

import java.io.Serializable;
import java.util.List;

public class ChattingTasksWithDiscover implements Serializable {
	private List<Sticker> tasks;

	public List<Sticker> getTasks() {
		return tasks;
	}
}
