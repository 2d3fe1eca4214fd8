/*
 * A mutable record of one push message: pid and aid are ints, qmid is a long, type is an int, and
 * msg, taskid, articleContent and ct are strings. Unlike the read-only response types around it,
 * every field has a setter, so code can fill an instance one field at a time and then store or
 * pass it whole through Serializable.
 */
package com.dormevio.zhiyue.android.model.meta.push;

import java.io.Serializable;

/**
 * A push message as the push receivers record it.
 */
public class PushVO implements Serializable {
	private int pid;
	private int aid;
	private long qmid;
	private int type;
	private String msg;
	private String taskid;
	private String articleContent;
	private String ct;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getAid() {
		return aid;
	}

	public void setAid(int aid) {
		this.aid = aid;
	}

	public long getQmid() {
		return qmid;
	}

	public void setQmid(long qmid) {
		this.qmid = qmid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getArticleContent() {
		return articleContent;
	}

	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
	}

	public String getCt() {
		return ct;
	}

	public void setCt(String ct) {
		this.ct = ct;
	}
}
