/*
 * Carries an action's int result, a code string, a message, a data string and a Reward;
 * PayInfoResult and VoActionResultWithToken add their own fields on top of these.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;
import java.io.Serializable;

/**
 * The server's answer to an action: result 0 is success.
 */
public class VoActionResult implements Serializable {
	private int result;
	private String code;
	private String message;
	private String data;
	private Reward reward;

	public int getResult() {
		return result;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getData() {
		return data;
	}

	public Reward getReward() {
		return reward;
	}
}
