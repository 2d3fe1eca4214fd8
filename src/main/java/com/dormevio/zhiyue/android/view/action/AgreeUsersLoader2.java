/*
 * Starts a background query for the users who agreed with a subject, handing the model and both
 * refresh flags to AgreeUsersQueryTask2, which reports through the given callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class AgreeUsersLoader2 {

	ZhiyueModel zhiyueModel;

	public AgreeUsersLoader2(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public void loadAgreeUsers(String subjectid, boolean reflashAll,
			boolean reflashNew, QueryTask.QueryCallback<AgreeUsersMeta> callback) {
		new AgreeUsersQueryTask2(this, reflashAll, reflashNew, subjectid)
				.setCallback(callback).execute(new Void[0]);
	}

}
