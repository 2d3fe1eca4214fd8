/*
 * Wraps the server's action message returned after posting an image; that message is its only
 * state, and the setter can replace it.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import java.io.Serializable;

public class ImagePostResult implements Serializable {
	private ActionMessage actionMessage;

	public ActionMessage getActionMessage() {
		return actionMessage;
	}

	public void setActionMessage(ActionMessage actionMessage) {
		this.actionMessage = actionMessage;
	}
}
