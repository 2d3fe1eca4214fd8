/*
 * Pairs a sort name with its list of users; with getters only, its fields are filled through
 * serialization or reflection.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual.bean;

import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import java.io.Serializable;
import java.util.List;

public class MutualMainUserClazz implements Serializable {
	private String sortName;
	private List<VoUserMe> sorts;

	public String getSortName() {
		return sortName;
	}

	public List<VoUserMe> getSorts() {
		return sorts;
	}
}
