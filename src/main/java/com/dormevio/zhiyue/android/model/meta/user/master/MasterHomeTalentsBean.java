/*
 * One talent entry of the home data. Every field, including isTalent and expire, is kept as a
 * string, so callers must parse any flag or time themselves.
 */
package com.dormevio.zhiyue.android.model.meta.user.master;

import java.io.Serializable;

public class MasterHomeTalentsBean implements Serializable {
	private String name;
	private String icon;
	private String isTalent;
	private String expire;
	private String wPosition;
	private String type;

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getIsTalent() {
		return isTalent;
	}

	public String getExpire() {
		return expire;
	}

	public String getwPosition() {
		return wPosition;
	}

	public String getType() {
		return type;
	}
}
