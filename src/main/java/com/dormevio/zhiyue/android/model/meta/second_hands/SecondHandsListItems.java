/*
 * Items and next come from the response, while params is set only on the client, through
 * setParams.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.io.Serializable;
import java.util.List;
import org.apache.http.NameValuePair;

/**
 * A page of second-hand posts, with the query that loaded it (to load the next page alike).
 */
public class SecondHandsListItems implements Serializable {
	private List<ArticleBvo> items;
	private String next;

	public List<ArticleBvo> getItems() {
		return items;
	}

	public String getNext() {
		return next;
	}

	/**
	 * Both markers keep params out: Jackson skips it in JSON, and Java serialization skips it as
	 * transient, so a restored instance has null params until they are set again.
	 */
	@JsonIgnore
	private transient List<NameValuePair> params;

	public List<NameValuePair> getParams() {
	    return params;
	}

	public void setParams(List<NameValuePair> params) {
	    this.params = params;
	}
}
